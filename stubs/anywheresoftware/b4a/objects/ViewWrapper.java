// Stand-in for the B4A runtime library (this project's own code, written from main.java's calls):
// holds a view and raises its click event under the view's name.
package anywheresoftware.b4a.objects;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.ObjectWrapper;

public class ViewWrapper<T extends View> extends ObjectWrapper<T> {
    public static int lastId;
    protected BA ba;
    protected String eventName;

    public void innerInitialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName;
        // Only NAME_click is hooked up here, while B4A's views also raise NAME_longclick when that
        // sub exists.
        if (ba.subExists(eventName + "_click"))
            getObject().setOnClickListener(v -> ba.raiseEvent(getObject(), eventName + "_click"));
    }

    public boolean getVisible() {
        return getObject().getVisibility() == View.VISIBLE;
    }

    public void setVisible(boolean visible) {
        getObject().setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setEnabled(boolean enabled) {
        getObject().setEnabled(enabled);
    }

    public void RequestFocus() {
        getObject().requestFocus();
    }

    public int getTop() {
        return params().top;
    }

    public int getWidth() {
        return getObject().getLayoutParams().width;
    }

    public int getHeight() {
        return getObject().getLayoutParams().height;
    }

    public void setLeft(int left) {
        params().left = left;
        getObject().requestLayout();
    }

    public void setTop(int top) {
        params().top = top;
        getObject().requestLayout();
    }

    public void setHeight(int height) {
        params().height = height;
        getObject().requestLayout();
    }

    private BALayout.LayoutParams params() {
        if (!(getObject().getLayoutParams() instanceof BALayout.LayoutParams))
            getObject().setLayoutParams(new BALayout.LayoutParams(0, 0, BALayout.LayoutParams.WRAP_CONTENT, BALayout.LayoutParams.WRAP_CONTENT));
        return (BALayout.LayoutParams) getObject().getLayoutParams();
    }
}
