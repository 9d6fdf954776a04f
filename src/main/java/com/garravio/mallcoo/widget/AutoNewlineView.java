/*
 * A flow layout. onMeasure and onLayout both call layout(width, place), which walks the children
 * left to right with a 6dp gap between them. It wraps to a new row when the next child would cross
 * the right padding. The measuring pass measures each child and returns the total height; the
 * placing pass positions the children using the sizes measured earlier.
 */
package com.garravio.mallcoo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in rows, starting a new row where the next child does not fit.
 */
public class AutoNewlineView extends ViewGroup {
    private final int spacing;

    public AutoNewlineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 6dp in pixels; for example, density 2 gives 12px.
        spacing = (int) (6 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The spec's size is taken whatever its mode, so the view always fills the width it is
        // offered.
        int height = layout(width, false);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layout(r - l, true);
    }

    /** Places (or only measures) the children; returns the height they take. */
    private int layout(int width, boolean place) {
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!place) child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.UNSPECIFIED);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // The x > left-padding test keeps a child that is wider than a whole row at the start
            // of its own row, instead of leaving an empty row above it. For example, with width
            // 300, no padding and a 12px gap, children 100 wide sit at x 0, 112 and 224; the third
            // crosses 300, so it moves to x 0 on the next row.
            if (x + w > width - getPaddingRight() && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            if (place) child.layout(x, y, x + w, y + h);
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
        // The last row's top plus its height plus the bottom padding; with no children, this is
        // just the two paddings.
        return y + rowHeight + getPaddingBottom();
    }
}
