/*
 * Binds the list view and error panel of an AnswerMeFragment from an inflated view, and releases
 * them again. The constructor looks up both views by id with a typed lookup. unbind clears the
 * stored target before nulling the same fields.
 */
package com.mirinix.hynet.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class AnswerMeFragment_ViewBinding implements Unbinder {
    private AnswerMeFragment target;

    @UiThread
    public AnswerMeFragment_ViewBinding(AnswerMeFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
        target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AnswerMeFragment target = this.target;
        // A second unbind finds the target already cleared and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.ll_error = null;
    }
}
