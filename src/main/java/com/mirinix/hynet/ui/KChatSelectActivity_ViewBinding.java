/*
 * Connects KChatSelectActivity to its layout: it looks up the LRecyclerView with id xRecyclerView
 * and puts it into the activity's field, and sends clicks on fl_back to close() through a
 * DebouncingOnClickListener. unbind undoes both.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class KChatSelectActivity_ViewBinding implements Unbinder {
    private KChatSelectActivity target;

    private View flBackView;

    @UiThread
    public KChatSelectActivity_ViewBinding(KChatSelectActivity target) {
        // With no source view given, the window's decor view is used as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KChatSelectActivity_ViewBinding(final KChatSelectActivity target, View source) {
        this.target = target;

        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", LRecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
        flBackView = view;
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
        KChatSelectActivity target = this.target;
        // Calling unbind a second time throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xRecyclerView = null;

        // Removing the listener before dropping the reference means a later click can no longer
        // call close() on the activity.
        flBackView.setOnClickListener(null);
        flBackView = null;
    }
}
