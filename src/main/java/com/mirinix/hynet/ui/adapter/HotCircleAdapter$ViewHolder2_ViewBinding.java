/*
 * Wires a HotCircleAdapter.ViewHolder2 to the views inside its row layout and later releases them.
 * The constructor looks up six views by id in the given row view and stores each one, typed, in
 * the holder's fields. unbind clears those fields again and works once per binding.
 */
package com.mirinix.hynet.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class HotCircleAdapter$ViewHolder2_ViewBinding implements Unbinder {
    private HotCircleAdapter.ViewHolder2 target;

    @UiThread
    public HotCircleAdapter$ViewHolder2_ViewBinding(HotCircleAdapter.ViewHolder2 target, View source) {
        // The target is kept so that unbind knows which holder's fields to clear.
        this.target = target;

        // Each lookup is required, so a row layout that lacks one of these ids, or holds a view of
        // another type under it, fails here rather than later at bind time.
        target.mRLayout = Utils.findRequiredViewAsType(source, R.id.mRLayout, "field 'mRLayout'", RelativeLayout.class);
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.mIvHead, "field 'mIvHead'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.mTvContent, "field 'mTvContent'", TextView.class);
        target.mTvJoin = Utils.findRequiredViewAsType(source, R.id.mTvJoin, "field 'mTvJoin'", TextView.class);
        target.mIvRight = Utils.findRequiredViewAsType(source, R.id.mIvRight, "field 'mIvRight'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotCircleAdapter.ViewHolder2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes a second unbind call throw instead of nulling the fields
        // twice.
        this.target = null;

        target.mRLayout = null;
        target.mIvHead = null;
        target.mTvName = null;
        target.mTvContent = null;
        target.mTvJoin = null;
        target.mIvRight = null;
    }
}
