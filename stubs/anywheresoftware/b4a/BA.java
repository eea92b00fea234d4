// Stand-in for the B4A runtime library (this project's own code, written from main.java's calls):
// finds an activity module's subs by name and raises events to them.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static final Locale cul = Locale.US;
    public static Handler handler;
    public static Context applicationContext;
    public final Activity activity;
    public final BALayout vg;
    public final String packageName;
    public final SharedProcessBA sharedProcessBA;

    /** What the process BA shares with the activity BAs made from it. */
    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        final HashMap<String, Method> subs = new HashMap<>();
        boolean paused = true;
        public Exception lastException;
    }

    public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
        if (processBA == null) {
            applicationContext = context.getApplicationContext();
            handler = new Handler(Looper.getMainLooper());
        }
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        this.packageName = packageName;
        this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
    }

    /** Maps each method whose name starts with "_" by its lower-case name without the "_". */
    public void loadHtSubs(Class<?> cls) {
        for (Method m : cls.getDeclaredMethods())
            if (m.getName().startsWith("_"))
                sharedProcessBA.subs.put(m.getName().substring(1).toLowerCase(cul), m);
    }

    public boolean subExists(String sub) {
        return sharedProcessBA.subs.containsKey(sub.toLowerCase(cul));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    /** Calls the sub named event with params and returns its result; nothing when there is no such sub or the activity is paused. */
    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
        Method sub = sharedProcessBA.subs.get(event.toLowerCase(cul));
        // sender and throwErrorIfMissing are ignored in this stub, whereas B4A's own BA throws for
        // a missing sub when throwErrorIfMissing is true.
        if (sub == null || (sharedProcessBA.paused && !allowDuringPause))
            return null;
        try {
            return sub.invoke(null, params);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Error)
                throw (Error) e.getCause();
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** Calls the sub of that name, if there is one; true when it returns true. */
    public boolean runHook(String sub, Object target, Object[] args) {
        return subExists(sub) && Boolean.TRUE.equals(raiseEvent2(target, true, sub, false, args));
    }

    public void setActivityPaused(boolean paused) {
        sharedProcessBA.paused = paused;
    }

    public void setLastException(Exception e) {
        sharedProcessBA.lastException = e;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // main starts no activity for a result
    }

    public static void LogInfo(String text) {
        Log.i("B4A", text);
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    /** Whole numbers without ".0". */
    public static String NumberToString(double d) {
        return d == (long) d ? Long.toString((long) d) : Double.toString(d);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static char ObjectToChar(Object o) {
        return o instanceof Character ? (Character) o : o.toString().charAt(0);
    }

    /** The index of the value equal to test, or -1. */
    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++)
            if (values[i].equals(test))
                return i;
        return -1;
    }

    /** main.java casts to byte only. */
    @SuppressWarnings("unchecked")
    public static <T> T numberCast(Class<T> type, Object number) {
        return (T) Byte.valueOf(((Number) number).byteValue());
    }
}
