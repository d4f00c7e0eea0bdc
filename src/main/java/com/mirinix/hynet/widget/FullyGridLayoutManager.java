package com.mirinix.hynet.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid that shows all its items at full height inside a scrolling list: with a wrap_content
 * height it measures every row, and it does not scroll by itself, so vertical drags go to the
 * enclosing list.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
