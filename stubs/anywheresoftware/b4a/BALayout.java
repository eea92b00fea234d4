// Stand-in for the B4A runtime library (this project's own code, written from main.java's calls):
// a ViewGroup that places each child at its left, top, width and height.
package anywheresoftware.b4a;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.keywords.Common;

public class BALayout extends ViewGroup {
    // sorted by id, as obtainStyledAttributes needs them
    private static final int[] POSITION = {android.R.attr.layout_width, android.R.attr.layout_height,
            android.R.attr.layout_x, android.R.attr.layout_y};

    public BALayout(Context context) {
        super(context);
    }

    public BALayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void setDeviceScale(float scale) {
        Common.Density = scale;
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int left, top;

        public LayoutParams(int left, int top, int width, int height) {
            super(width, height);
            this.left = left;
            this.top = top;
        }
    }

    /** Reads android:layout_x, layout_y, layout_width and layout_height of a view in a layout file. */
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, POSITION);
        try {
            return new LayoutParams(a.getDimensionPixelOffset(2, 0), a.getDimensionPixelOffset(3, 0),
                    a.getLayoutDimension(0, 0), a.getLayoutDimension(1, 0));
        } finally {
            a.recycle();
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(0, 0, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec), height = MeasureSpec.getSize(heightSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams p = child.getLayoutParams();
            child.measure(spec(p.width, width), spec(p.height, height));
        }
        setMeasuredDimension(width, height);
    }

    private static int spec(int size, int parentSize) {
        if (size >= 0)
            return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        return MeasureSpec.makeMeasureSpec(parentSize, size == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams p = (LayoutParams) child.getLayoutParams();
            child.layout(p.left, p.top, p.left + child.getMeasuredWidth(), p.top + child.getMeasuredHeight());
        }
    }
}
