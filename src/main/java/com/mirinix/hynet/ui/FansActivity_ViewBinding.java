/*
 * Binds FansActivity's title, right title and list fields to views found under a root view, which
 * is the window's decor view by default. It also makes the back view call close through a
 * debouncing listener. unbind clears the target first, so a second call throws, then nulls the
 * three fields and removes the back view's listener.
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

public class FansActivity_ViewBinding implements Unbinder {
    private FansActivity target;

    private View closeView;

    @UiThread
    public FansActivity_ViewBinding(FansActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FansActivity_ViewBinding(final FansActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
        // The field is typed as the library's LRecyclerView, so the layout element with this id
        // must be one or binding fails.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FansActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.tv_right_title = null;
        target.mRecyclerView = null;

        // Only the back view gets a listener, so it is the only one to detach.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
