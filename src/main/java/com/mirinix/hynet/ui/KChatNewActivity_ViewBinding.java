/*
 * Connects KChatNewActivity's annotated view fields to the views with matching ids and routes
 * clicks on fl_back to close() through a debounced listener. unbind reverses this once, by
 * clearing the fields and removing the listener.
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
import com.mirinix.hynet.chart.KChartNewTopLayout;
import com.mirinix.hynet.widget.CusFlingLayout;
import com.mirinix.hynet.widget.PagerClickTabLayout;

/**
 * K线
 */
public class KChatNewActivity_ViewBinding implements Unbinder {
    private KChatNewActivity target;

    @UiThread
    public KChatNewActivity_ViewBinding(KChatNewActivity target) {
        // This constructor searches the whole decor view of the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public KChatNewActivity_ViewBinding(final KChatNewActivity target, View source) {
        this.target = target;

        // If the id is missing or has another type, the lookup fails with an error naming the
        // field given in the description string.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.fling_layout = Utils.findRequiredViewAsType(source, R.id.fling_layout, "field 'fling_layout'", CusFlingLayout.class);
        target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
        target.chart_top_layout = Utils.findRequiredViewAsType(source, R.id.chart_top_layout, "field 'chart_top_layout'", KChartNewTopLayout.class);
        target.pager_click_tab_layout = Utils.findRequiredViewAsType(source, R.id.pager_click_tab_layout, "field 'pager_click_tab_layout'", PagerClickTabLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
        flBackView = view;
        // Repeat clicks that arrive in quick succession are dropped, so close() runs once per tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }
    private View flBackView;

    /**
     * May run only once, and a second call throws. Afterwards the activity's view fields are null,
     * which its chart_top_layout null checks guard against.
     */
    @Override
    @CallSuper
    public void unbind() {
        KChatNewActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tv_title = null;
        target.fling_layout = null;
        target.tv_right_title = null;
        target.chart_top_layout = null;
        target.pager_click_tab_layout = null;

       // The listener is removed before the reference is dropped, so the view no longer calls back
       // into the activity.
       flBackView.setOnClickListener(null);
       flBackView=null;
    }
}
