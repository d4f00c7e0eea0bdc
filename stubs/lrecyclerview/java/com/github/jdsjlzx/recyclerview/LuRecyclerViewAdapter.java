// Stands in for the LRecyclerView library's adapter without a refresh row; written from this project's callers.
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.RecyclerView;

/**
 * An {@link LRecyclerViewAdapter} without the refresh header row: header views start at position 0.
 */
public class LuRecyclerViewAdapter extends LRecyclerViewAdapter {

    public LuRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        super(innerAdapter, false);
    }
}
