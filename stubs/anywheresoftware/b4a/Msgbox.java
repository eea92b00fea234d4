// Stand-in for the B4A runtime library (this project's own code, written from main.java's calls):
// the modal dialog that Common.Msgbox and Msgbox2 show, closed when the activity pauses.
package anywheresoftware.b4a;

import android.app.AlertDialog;

public class Msgbox {
    public static boolean isDismissing;
    public static AlertDialog current;

    public static void dismiss(boolean pausing) {
        if (current != null)
            current.dismiss();
    }
}
