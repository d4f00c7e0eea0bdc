/*
 * Connects ChooseBookAddressActivity's title, right-title and recycler fields and its close() and
 * add() handlers to views found under a root view, then releases them in unbind(). The two handler
 * views are kept in fields so their DebouncingOnClickListeners can be removed. unbind() may run
 * only once; a second call throws IllegalStateException.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class ChooseBookAddressActivity_ViewBinding implements Unbinder {
    private ChooseBookAddressActivity target;

    /**
     * Views carrying click listeners, held only so unbind() can detach them, since the activity
     * keeps no field for fl_back or ll_add_address.
     */
    private View view2131755315;
    private View view2131755401;

    @UiThread
    public ChooseBookAddressActivity_ViewBinding(ChooseBookAddressActivity target) {
        // Searches the whole window from its decor view, so the activity's content view must be
        // set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseBookAddressActivity_ViewBinding(final ChooseBookAddressActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or has a different view type; the quoted text
        // names the field in that error.
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
        view2131755315 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add_address, "method 'add'");
        view2131755401 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.add();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseBookAddressActivity target = this.target;
        // A null target means unbind() already ran, so a repeated call fails here instead of
        // touching cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.tv_right_title = null;
        target.mRecyclerView = null;

        // Each listener captures target, so it is removed before the reference is dropped to keep
        // the views from holding the activity.
        view2131755315.setOnClickListener(null);
        view2131755315 = null;
        view2131755401.setOnClickListener(null);
        view2131755401 = null;
    }
}
