// Stand-in for the B4A runtime library (this project's own code, written from main.java's calls).
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Color;

public class Colors {
    public static final int Black = Color.BLACK;

    public static int RGB(int red, int green, int blue) {
        return Color.rgb(red, green, blue);
    }
}
