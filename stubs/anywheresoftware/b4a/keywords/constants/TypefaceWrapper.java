// Stand-in for the B4A runtime library (this project's own code, written from main.java's calls).
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;

public class TypefaceWrapper extends ObjectWrapper<Typeface> {
    public static Typeface LoadFromAssets(String fileName) {
        return Typeface.createFromAsset(BA.applicationContext.getAssets(), fileName);
    }
}
