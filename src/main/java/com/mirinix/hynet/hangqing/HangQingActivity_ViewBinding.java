/*
 * Binds the views of a HangQingActivity layout to that activity's fields and wires the back
 * control to close(). Unbinding undoes both. The one-argument constructor uses the window's decor
 * view as the search root, and the two-argument constructor does the actual lookups. unbind clears
 * the stored target first, so a second call throws instead of clearing twice.
 */
package com.mirinix.hynet.hangqing;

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

public class HangQingActivity_ViewBinding implements Unbinder {
    private HangQingActivity target;
    /**
     * Kept so that unbind can remove the click listener it set on this view.
     */
    private View view2131755315;

    @UiThread
    public HangQingActivity_ViewBinding(HangQingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HangQingActivity_ViewBinding(final HangQingActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view is not of the given class. The string
        // names the field in that error message.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.fling_layout = Utils.findRequiredViewAsType(source, R.id.fling_layout, "field 'fling_layout'", CusFlingLayout.class);
        target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);

        target.chart_top_layout = Utils.findRequiredViewAsType(source, R.id.chart_top_layout, "field 'chart_top_layout'", KChartNewTopLayout.class);
        target.pager_click_tab_layout = Utils.findRequiredViewAsType(source, R.id.pager_click_tab_layout, "field 'pager_click_tab_layout'", PagerClickTabLayout.class);

        view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
        view2131755315 = view;
        // Butter Knife's debouncing listener ignores rapid repeat clicks, so a burst of taps calls
        // close() once.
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
        HangQingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the activity's references to its views, so they are not used
        // after unbind.
        target.tv_title = null;
        target.fling_layout = null;
        target.tv_right_title = null;

        target.chart_top_layout = null;
        target.pager_click_tab_layout = null;

        view2131755315.setOnClickListener(null);
        view2131755315 = null;
    }
}
