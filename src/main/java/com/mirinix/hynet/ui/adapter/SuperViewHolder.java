/*
 * A ViewHolder that caches findViewById results by id in a SparseArray, so getView searches the
 * row once per id and afterwards returns the cached view.
 */
package com.mirinix.hynet.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class SuperViewHolder extends RecyclerView.ViewHolder {

    private SparseArray<View> views;

    public SuperViewHolder(View itemView) {
        super(itemView);
        views = new SparseArray<View>();
    }

    public <T extends View> T getView(int id) {
        View view = views.get(id);
        // A lookup that finds nothing stores null, so that id is searched again on the next call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id,view);
        }
        // The cast is unchecked, so asking for the wrong view type fails with a ClassCastException
        // where the result is assigned.
        return (T) view;
    }
}
