/*
 * Connects, and later disconnects, the single horizontal-list field of
 * RecommendAdapter.FollowViewHolder with the same lookup-then-null pattern as the post holder's
 * binding; the id must resolve to a RecyclerView, or creating the row fails.
 */
package com.mirinix.hynet.ui.adapter.v7;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class RecommendAdapter$FollowViewHolder_ViewBinding implements Unbinder {
    private RecommendAdapter.FollowViewHolder target;

    @UiThread
    public RecommendAdapter$FollowViewHolder_ViewBinding(RecommendAdapter.FollowViewHolder target, View source) {
        this.target = target;

        target.mRecyclerViewAuthor = Utils.findRequiredViewAsType(source, R.id.recyclerViewAuthor, "field 'mRecyclerViewAuthor'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecommendAdapter.FollowViewHolder target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerViewAuthor = null;
    }
}
