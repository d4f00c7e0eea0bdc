/*
 * Binds RankingRolloversActivity's five view fields by id and routes clicks on the back button to
 * onClose; unbind clears both.
 */
package com.mirinix.hynet.ui.activityv5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.mirinix.hynet.widget.PagerSlidingTabStrip;
import com.mirinix.hynet.widget.PagerSlidingTabStrip2;

public class RankingRolloversActivity_ViewBinding implements Unbinder {
  private RankingRolloversActivity target;

  /**
   * Held so unbind can detach the listener on the back button.
   */
  private View view2131755315;

  @UiThread
  public RankingRolloversActivity_ViewBinding(RankingRolloversActivity target) {
    // Uses the decor view as the search root, so it works only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankingRolloversActivity_ViewBinding(final RankingRolloversActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a layout without
    // any of these views fails when it is bound.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", PagerSlidingTabStrip2.class);
    target.viewPage2 = Utils.findRequiredViewAsType(source, R.id.viewPage2, "field 'viewPage2'", ViewPager.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewPage, "field 'viewPager'", ViewPager.class);
    target.mPagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mPagerSlidingTabStrip'", PagerSlidingTabStrip.class);
    target.tv_finance_add = Utils.findRequiredViewAsType(source, R.id.tv_finance_add, "field 'tv_finance_add'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClose'");
    view2131755315 = view;
    // The debouncing listener ignores clicks that come in quick succession after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingRolloversActivity target = this.target;
    // target doubles as the bound flag: once it is nulled, another unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPage2 = null;
    target.viewPager = null;
    target.mPagerSlidingTabStrip = null;
    target.tv_finance_add = null;

    // The listener captures target, so removing it stops the back button from holding the
    // activity.
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
  }
}
