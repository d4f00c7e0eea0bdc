package com.mirinix.hynet.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays the items in one row from the left, each one covering the right third of the item before
 * it (a stack of avatars). Items that would start past the right edge are not shown, and the row
 * does not scroll.
 */
public class OverlapManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int x = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int top = getPaddingTop();
        for (int i = 0; i < state.getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            if (i > 0 && x + width > right) {
                removeAndRecycleView(view, recycler);
                break;
            }
            layoutDecoratedWithMargins(view, x, top, x + width, top + getDecoratedMeasuredHeight(view));
            x += width * 2 / 3;
        }
    }
}
