/*
 * Connects AddLabelActivity2 to its layout: the constructors put both title views and both
 * RecyclerViews into the activity's fields and route clicks on the right title and back views to
 * edit and close. unbind undoes this exactly once, clearing those fields and removing both click
 * listeners.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class AddLabelActivity2_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second unbind is detected.
     */
    private AddLabelActivity2 target;

    /**
     * The clickable views are kept so that unbind can remove their listeners.
     */
    private View view2131755371;
    private View view2131755315;

    @UiThread
    public AddLabelActivity2_ViewBinding(AddLabelActivity2 target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddLabelActivity2_ViewBinding(final AddLabelActivity2 target, View source) {
        this.target = target;

        View view;
        // A required lookup throws, naming the field, when the layout lacks the id.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // One lookup serves both the field and the edit handler, so the view is cast separately.
        view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title' and method 'edit'");
        target.tv_right_title = Utils.castView(view, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
        view2131755371 = view;
        // Debounced listener that forwards the click to edit, which submits the order.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.edit();
            }
        });
        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", RecyclerView.class);
        target.xRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.xRecyclerView1, "field 'xRecyclerView1'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
        view2131755315 = view;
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
        AddLabelActivity2 target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_right_title = null;
        target.xRecyclerView = null;
        target.xRecyclerView1 = null;

        // Removing the listeners drops their references to the activity.
        view2131755371.setOnClickListener(null);
        view2131755371 = null;
        view2131755315.setOnClickListener(null);
        view2131755315 = null;

    }
}
