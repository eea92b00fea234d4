// Stand-in for the B4A runtime library (this project's own code, written from main.java's calls):
// files in the app's internal dir, its cache dir and its assets.
package anywheresoftware.b4a.objects.streams;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class File {
    private static final String ASSETS = "AssetsDir";

    public static String getDirAssets() {
        return ASSETS;
    }

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().toString();
    }

    public static String getDirInternalCache() {
        return BA.applicationContext.getCacheDir().toString();
    }

    /**
     * This only checks the disk, so files in DirAssets read as missing; B4A's Exists also looks in
     * the assets.
     */
    public static boolean Exists(String dir, String fileName) {
        return new java.io.File(dir, fileName).exists();
    }

    public static InputStream OpenInput(String dir, String fileName) throws IOException {
        return dir.equals(ASSETS) ? BA.applicationContext.getAssets().open(fileName) : new FileInputStream(new java.io.File(dir, fileName));
    }

    public static OutputStream OpenOutput(String dir, String fileName, boolean append) throws IOException {
        return new FileOutputStream(new java.io.File(dir, fileName), append);
    }

    public static void Copy(String dir1, String fileName1, String dir2, String fileName2) throws IOException {
        try (InputStream in = OpenInput(dir1, fileName1); OutputStream out = OpenOutput(dir2, fileName2, false)) {
            in.transferTo(out);
        }
    }

    public static void WriteString(String dir, String fileName, String text) throws IOException {
        try (OutputStream out = OpenOutput(dir, fileName, false)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    public static List ListFiles(String dir) {
        List names = new List();
        // A folder that cannot be listed makes list() give null, so this throws, where B4A returns
        // an uninitialized List.
        for (String name : new java.io.File(dir).list())
            names.getObject().add(name);
        return names;
    }

    public static boolean Delete(String dir, String fileName) {
        return new java.io.File(dir, fileName).delete();
    }
}
