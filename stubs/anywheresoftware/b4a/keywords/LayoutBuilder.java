// Stand-in for the B4A runtime library (this project's own code, written from main.java's calls):
// loads a layout file, binds its tagged views to the activity's fields and runs its layout script.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ViewWrapper;

public class LayoutBuilder {
    private static double scaleRate;
    private static int width, height;

    public static class ViewWrapperAndAnchor {
        public final View view;

        ViewWrapperAndAnchor(View view) {
            this.view = view;
        }
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** Scales each view's place and size, and a label's text size, by 1 + rate x ((width + height) / (320dip + 480dip) - 1). */
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        double scale = 1 + scaleRate * ((width + height) / ((320 + 480) * Common.Density) - 1);
        for (ViewWrapperAndAnchor v : views.values()) {
            BALayout.LayoutParams p = (BALayout.LayoutParams) v.view.getLayoutParams();
            p.left = scaled(p.left, scale);
            p.top = scaled(p.top, scale);
            p.width = scaled(p.width, scale);
            p.height = scaled(p.height, scale);
            if (v.view instanceof TextView) {
                TextView t = (TextView) v.view;
                t.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * scale));
            }
        }
    }

    // MATCH_PARENT and WRAP_CONTENT stay as they are
    private static int scaled(int value, double scale) {
        return value < 0 ? value : (int) Math.round(value * scale);
    }

    /** Inflates res/layout/NAME.xml into parent, binds each view tagged X to the activity's field _X and runs LS_NAME. */
    public static void loadLayout(ViewGroup parent, String name, BA ba) throws Exception {
        Context context = parent.getContext();
        // This stub inflates an Android XML layout resource, unlike B4A, which loads a designer
        // .bal file from the assets.
        LayoutInflater.from(context).inflate(context.getResources().getIdentifier(name, "layout", context.getPackageName()), parent, true);
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
        bind((ViewGroup) parent.getChildAt(parent.getChildCount() - 1), ba, views);
        width = ba.vg.getWidth();
        height = ba.vg.getHeight();
        Class.forName(ba.packageName + ".designerscripts.LS_" + name)
                .getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                .invoke(null, views, width, height, Common.Density);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static void bind(ViewGroup group, BA ba, LinkedHashMap<String, ViewWrapperAndAnchor> views) throws Exception {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            String tag = (String) v.getTag();
            if (tag != null) {
                ViewWrapper wrapper;
                try {
                    // Fields are found by view tag here, unlike B4A, which binds by the view name
                    // saved in the layout file.
                    wrapper = (ViewWrapper) ba.activity.getClass().getField("_" + tag).get(ba.activity);
                } catch (NoSuchFieldException e) {
                    wrapper = new ViewWrapper(); // a view that only raises events
                }
                wrapper.setObject(v);
                wrapper.innerInitialize(ba, tag);
            }
            views.put(tag != null ? tag : "view" + views.size(), new ViewWrapperAndAnchor(v));
            if (v instanceof BALayout)
                bind((ViewGroup) v, ba, views);
        }
    }
}
