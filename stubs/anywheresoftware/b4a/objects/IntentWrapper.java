// Stand-in for the B4A runtime library (this project's own code, written from main.java's calls).
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.ObjectWrapper;

public class IntentWrapper extends ObjectWrapper<Intent> {
    public static final String ACTION_VIEW = Intent.ACTION_VIEW;

    public void Initialize(String action, String uri) {
        setObject(new Intent(action, Uri.parse(uri)));
    }
}
