/*
 * Binds FinanceFragment's views by resource id and wires its click handlers. The constructor looks
 * up each required view, stores it in the fragment's fields, and attaches debouncing click
 * listeners that call add or onViewClicked. The four view fields keep each clicked view so that
 * unbind can detach its listener. unbind clears the fragment's fields and throws if it is called a
 * second time.
 */
package com.mirinix.hynet.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class FinanceFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, which uses a null value to detect a second
     * call.
     */
    private FinanceFragment target;

    private View view7f080380;
    private View view7f0803b1;
    private View view7f0802c5;
    private View view7f080353;

    @UiThread
    public FinanceFragment_ViewBinding(final FinanceFragment target, View source) {
        this.target = target;

        View view;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewPage, "field 'viewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
        // The view is found once, then cast and assigned to the fragment field while also keeping
        // the click binding.
        view = Utils.findRequiredView(source, R.id.tv_finance_add, "field 'tv_finance_add' and method 'add'");
        target.tv_finance_add = Utils.castView(view, R.id.tv_finance_add, "field 'tv_finance_add'", ImageView.class);
        view7f080380 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.add();
            }
        });
        // Search, circle and release all call the same onViewClicked, which tells them apart by
        // view id.
        view = Utils.findRequiredView(source, R.id.tvSearch, "method 'onViewClicked'");
        view7f0803b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCircle, "method 'onViewClicked'");
        view7f0802c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvRelease, "method 'onViewClicked'");
        view7f080353 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FinanceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the field first makes any later call fail the check above.
        this.target = null;

        target.viewPager = null;
        target.mTabLayout = null;
        target.tv_finance_add = null;

        // Each stored view has its listener removed, so it no longer holds a reference to the
        // fragment.
        view7f080380.setOnClickListener(null);
        view7f080380 = null;
        view7f0803b1.setOnClickListener(null);
        view7f0803b1 = null;
        view7f0802c5.setOnClickListener(null);
        view7f0802c5 = null;
        view7f080353.setOnClickListener(null);
        view7f080353 = null;
    }
}
