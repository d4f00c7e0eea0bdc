/*
 * Wires the list, error panel and image views into a BlockFragment and releases them. The
 * constructor resolves each view by id with a required, typed lookup, so a missing or wrongly
 * typed view fails at bind time. unbind clears the target reference before nulling the three
 * fields.
 */
package com.mirinix.hynet.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class BlockFragment_ViewBinding implements Unbinder {
    private BlockFragment target;

    @UiThread
    public BlockFragment_ViewBinding(BlockFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
        target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
        target.test_img = Utils.findRequiredViewAsType(source, R.id.test_img, "field 'test_img'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BlockFragment target = this.target;
        // A repeated unbind throws rather than nulling the fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.ll_error = null;
        target.test_img = null;
    }
}
