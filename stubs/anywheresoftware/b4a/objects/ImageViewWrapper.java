// Stand-in for the B4A runtime library (this project's own code, written from main.java's calls).
package anywheresoftware.b4a.objects;

import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
}
