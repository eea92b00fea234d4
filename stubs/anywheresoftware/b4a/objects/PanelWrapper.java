// Stand-in for the B4A runtime library (this project's own code, written from main.java's calls).
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
    public void LoadLayout(String layout, BA ba) throws Exception {
        LayoutBuilder.loadLayout(getObject(), layout, ba);
    }

    public void RemoveAllViews() {
        getObject().removeAllViews();
    }

    public void setColor(int color) {
        getObject().setBackgroundColor(color);
    }
}
