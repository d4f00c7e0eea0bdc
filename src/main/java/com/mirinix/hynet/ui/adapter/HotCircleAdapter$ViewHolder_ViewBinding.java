/*
 * Attaches the four row views of a HotCircleAdapter.ViewHolder by id and releases them on unbind.
 * The head image is looked up as a RoundImageView, so the style-1 row layout must hold that widget
 * under that id.
 */
package com.mirinix.hynet.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.mirinix.hynet.widget.RoundImageView;

public class HotCircleAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HotCircleAdapter.ViewHolder target;

    @UiThread
    public HotCircleAdapter$ViewHolder_ViewBinding(HotCircleAdapter.ViewHolder target, View source) {
        this.target = target;

        // Views are searched only within the given row view, and a missing or wrongly typed view
        // fails at construction.
        target.mRLayout = Utils.findRequiredViewAsType(source, R.id.mRLayout, "field 'mRLayout'", RelativeLayout.class);
        target.mIvHead = Utils.findRequiredViewAsType(source, R.id.mIvHead, "field 'mIvHead'", RoundImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TextView.class);
        target.mTvJoin = Utils.findRequiredViewAsType(source, R.id.mTvJoin, "field 'mTvJoin'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HotCircleAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes a second unbind call throw instead of nulling the fields
        // twice.
        this.target = null;

        target.mRLayout = null;
        target.mIvHead = null;
        target.mTvName = null;
        target.mTvJoin = null;
    }
}
