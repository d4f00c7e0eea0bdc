// Stands in for the LRecyclerView library's list without pull-to-refresh; written from this project's callers.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An {@link LRecyclerView} that only loads more: pull-to-refresh is off. Used with an
 * {@link LuRecyclerViewAdapter}.
 */
public class LuRecyclerView extends LRecyclerView {

    public LuRecyclerView(Context context) {
        this(context, null);
    }

    public LuRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setPullRefreshEnabled(false);
    }
}
