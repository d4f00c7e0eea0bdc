package com.mirinix.hynet.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

/**
 * A LinearLayoutManager for a list whose data are replaced while a layout is pending: the
 * "inconsistency detected" IndexOutOfBoundsException RecyclerView throws then is logged instead of
 * crashing; the next layout pass shows the new data.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.w("WrapContentLinearLayout", "layout skipped: " + e.getMessage());
        }
    }
}
