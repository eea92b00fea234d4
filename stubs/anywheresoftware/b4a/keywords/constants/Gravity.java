// Stand-in for the B4A runtime library (this project's own code, written from main.java's calls).
package anywheresoftware.b4a.keywords.constants;

public class Gravity {
    public static final int RIGHT = android.view.Gravity.RIGHT;
}
