/*
 * Connects FollowFragment's two view fields to views found by id in the inflated layout, and
 * clears them on unbind. findRequiredViewAsType makes construction fail if either id is missing or
 * has the wrong type.
 */
package com.mirinix.hynet.ui.fragment.v7;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class FollowFragment_ViewBinding implements Unbinder {
    private FollowFragment target;

    @UiThread
    public FollowFragment_ViewBinding(FollowFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView,
                "field 'mRecyclerView'", LRecyclerView.class);
        target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error,"field 'll_error'", LinearLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        FollowFragment target = this.target;
        // unbind works once: target is nulled on the first call, so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.ll_error = null;

    }
}
