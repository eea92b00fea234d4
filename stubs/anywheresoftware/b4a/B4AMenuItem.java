// Stand-in for the B4A runtime library (this project's own code, written from main.java's calls):
// a menu item that an activity adds to its options menu.
package anywheresoftware.b4a;

import android.graphics.drawable.Drawable;

public class B4AMenuItem {
    public String title;
    public Drawable drawable;
    public boolean addToBar;
    public String eventName;
}
