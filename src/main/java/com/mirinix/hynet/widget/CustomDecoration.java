/*
 * getItemOffsets reserves the divider's intrinsic height (vertical) or width (horizontal) after
 * each item, and onDraw paints the drawable into that reserved strip on every draw pass. Both skip
 * the adapter's last item, and both do nothing when the drawable could not be loaded.
 */
package com.mirinix.hynet.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider drawable between the items of a linear list. For a vertical list (orientation
 * 1) the divider runs across under each item; for a horizontal one (0) it stands after each item.
 * The divider is inset by margin pixels at both of its ends.
 */
public class CustomDecoration extends RecyclerView.ItemDecoration {

    /**
     * Any orientation other than VERTICAL takes the horizontal branch.
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final int orientation;
    private final Drawable divider;
    private final int margin;

    public CustomDecoration(Context context, int orientation, int drawableId, int margin) {
        this.orientation = orientation;
        this.divider = ContextCompat.getDrawable(context, drawableId);
        this.margin = margin;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) return;
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            // isLast checks the adapter position, not the child index, so in a scrolled list only
            // the true final item lacks a divider.
            if (isLast(child, parent)) continue;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == VERTICAL) {
                // Starts just below the child's bottom margin; e.g. bottom 200, margin 0 and a 2px
                // drawable give a strip from 200 to 202, inset by margin from the list's padded
                // edges.
                int top = child.getBottom() + lp.bottomMargin;
                divider.setBounds(parent.getPaddingLeft() + margin, top,
                        parent.getWidth() - parent.getPaddingRight() - margin, top + divider.getIntrinsicHeight());
            } else {
                int left = child.getRight() + lp.rightMargin;
                divider.setBounds(left, parent.getPaddingTop() + margin,
                        left + divider.getIntrinsicWidth(), parent.getHeight() - parent.getPaddingBottom() - margin);
            }
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (divider == null || isLast(view, parent)) return;
        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    private static boolean isLast(View view, RecyclerView parent) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // A list with no adapter treats no item as last.
        return adapter != null && parent.getChildAdapterPosition(view) == adapter.getItemCount() - 1;
    }
}
