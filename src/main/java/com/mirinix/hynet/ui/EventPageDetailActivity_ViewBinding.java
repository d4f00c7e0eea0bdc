/*
 * Connects EventPageDetailActivity's bound fields to views found under a root view and routes
 * clicks on six views to its handler methods; unbind undoes all of it. The one-argument
 * constructor uses the activity window's decor view as that root. Every lookup is a required one,
 * so a missing id or a view of the wrong type stops binding with an error built from the
 * description string. References to the six clickable views are kept only so unbind can remove
 * their listeners.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class EventPageDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind and used there to detect a second unbind call.
     */
    private EventPageDetailActivity target;

    /**
     * Held only so unbind can detach the click listeners; the back and buy views have no matching
     * field on the activity.
     */
    private View tvOneView;
    private View tvTwoView;
    private View tvThreeView;
    private View tvFourView;
    private View closeView;
    private View buyView;

    @UiThread
    public EventPageDetailActivity_ViewBinding(EventPageDetailActivity target) {
        // Defaults the search root to the window's decor view, which contains the inflated content
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EventPageDetailActivity_ViewBinding(final EventPageDetailActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
        target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
        // Each of the four tab labels is both a field and a click source. It is found once
        // untyped, cast for the field, and then given a listener that calls the handler of the
        // same name.
        view = Utils.findRequiredView(source, R.id.tv_one, "field 'tv_one' and method 'tv_one'");
        target.tv_one = Utils.castView(view, R.id.tv_one, "field 'tv_one'", TextView.class);
        tvOneView = view;
        // ButterKnife's debouncing listener ignores further clicks, on any view that uses it,
        // until a runnable it posts to the main thread has run, so a quick double tap calls the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_one();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_two, "field 'tv_two' and method 'tv_two'");
        target.tv_two = Utils.castView(view, R.id.tv_two, "field 'tv_two'", TextView.class);
        tvTwoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_two();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_three, "field 'tv_three' and method 'tv_three'");
        target.tv_three = Utils.castView(view, R.id.tv_three, "field 'tv_three'", TextView.class);
        tvThreeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_three();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_four, "field 'tv_four' and method 'tv_four'");
        target.tv_four = Utils.castView(view, R.id.tv_four, "field 'tv_four'", TextView.class);
        tvFourView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_four();
            }
        });
        target.tv_des_content = Utils.findRequiredViewAsType(source, R.id.tv_des_content, "field 'tv_des_content'", TextView.class);
        target.re_RecyclerView = Utils.findRequiredViewAsType(source, R.id.re_RecyclerView, "field 're_RecyclerView'", RecyclerView.class);
        target.re_person = Utils.findRequiredViewAsType(source, R.id.re_person, "field 're_person'", RelativeLayout.class);
        target.re_RecyclerView2 = Utils.findRequiredViewAsType(source, R.id.re_RecyclerView2, "field 're_RecyclerView2'", RecyclerView.class);
        target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", LinearLayout.class);
        target.ll_2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll_2'", LinearLayout.class);
        target.ll_3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll_3'", LinearLayout.class);
        target.ll_4 = Utils.findRequiredViewAsType(source, R.id.ll_4, "field 'll_4'", LinearLayout.class);
        // The back and buy views are only click sources, so no field is assigned.
        view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_now_buy, "method 'buy'");
        buyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buy();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is cleared before anything else, so a second unbind fails fast with the
        // exception instead of running on cleared state.
        EventPageDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the view hierarchy.
        target.title = null;
        target.tv_right_title = null;
        target.img_head = null;
        target.tv_one = null;
        target.tv_two = null;
        target.tv_three = null;
        target.tv_four = null;
        target.tv_des_content = null;
        target.re_RecyclerView = null;
        target.re_person = null;
        target.re_RecyclerView2 = null;
        target.ll_1 = null;
        target.ll_2 = null;
        target.ll_3 = null;
        target.ll_4 = null;

        // Removing the listeners breaks the link from each view back to the activity, which the
        // anonymous listener holds.
        tvOneView.setOnClickListener(null);
        tvOneView = null;
        tvTwoView.setOnClickListener(null);
        tvTwoView = null;
        tvThreeView.setOnClickListener(null);
        tvThreeView = null;
        tvFourView.setOnClickListener(null);
        tvFourView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        buyView.setOnClickListener(null);
        buyView = null;
    }
}
