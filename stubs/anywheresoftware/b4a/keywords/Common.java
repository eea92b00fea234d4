// Stand-in for the B4A runtime library (this project's own code, written from main.java's calls):
// the keywords that main.java calls: math, dialogs, toasts, activities and the message loop.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
    public static final boolean True = true, False = false;
    public static float Density = 1;

    public static class DialogResponse {
        public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE, CANCEL = DialogInterface.BUTTON_NEUTRAL,
                NEGATIVE = DialogInterface.BUTTON_NEGATIVE;
    }

    public static int DipToCurrent(int dip) {
        return (int) (dip * Density);
    }

    public static long Round(double d) {
        return Math.round(d);
    }

    public static double Sqrt(double d) {
        return Math.sqrt(d);
    }

    public static double Floor(double d) {
        return Math.floor(d);
    }

    public static int Asc(char c) {
        return c;
    }

    public static Object LastException(BA ba) {
        return ba.sharedProcessBA.lastException;
    }

    public static ObjectWrapper<Bitmap> LoadBitmap(String dir, String fileName) throws IOException {
        ObjectWrapper<Bitmap> bitmap = new ObjectWrapper<>();
        try (InputStream in = File.OpenInput(dir, fileName)) {
            bitmap.setObject(BitmapFactory.decodeStream(in));
        }
        return bitmap;
    }

    public static void ToastMessageShow(String message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /**
     * This stub accepts only an Intent and starts it at once; B4A's StartActivity also takes an
     * activity or an activity name, and starts the target only once the message queue is free.
     */
    public static void StartActivity(BA ba, Object intent) {
        ba.activity.startActivity((Intent) intent);
    }

    public static void Msgbox(String message, String title, BA ba) {
        Msgbox2(message, title, "OK", "", "", null, ba);
    }

    /** Shows a modal dialog without the buttons whose text is "", and returns the DialogResponse of the one pressed. */
    public static int Msgbox2(String message, String title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
        final int[] response = {DialogResponse.CANCEL};
        DialogInterface.OnClickListener pressed = (dialog, which) -> response[0] = which;
        AlertDialog.Builder builder = new AlertDialog.Builder(ba.activity).setTitle(title).setMessage(message);
        if (icon != null)
            builder.setIcon(new BitmapDrawable(ba.activity.getResources(), icon));
        if (!positive.isEmpty())
            builder.setPositiveButton(positive, pressed);
        if (!cancel.isEmpty())
            builder.setNeutralButton(cancel, pressed);
        if (!negative.isEmpty())
            builder.setNegativeButton(negative, pressed);
        AlertDialog dialog = Msgbox.current = builder.show();
        while (dialog.isShowing())
            dispatch(nextMessage());
        Msgbox.current = null;
        return response[0];
    }

    /** Dispatches the messages already due, without waiting for more. */
    public static void DoEvents() {
        Runnable mark = () -> { };
        BA.handler.post(mark);
        for (Message m = nextMessage(); m.getCallback() != mark; m = nextMessage())
            dispatch(m);
    }

    /** The main looper's next message, waiting for it as Looper.loop does. */
    private static Message nextMessage() {
        try {
            Method next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            return (Message) next.invoke(Looper.myQueue());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private static void dispatch(Message m) {
        m.getTarget().dispatchMessage(m);
    }
}
