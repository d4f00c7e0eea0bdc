/*
 * ButterKnife binding for MicroCircleFragment. The constructor finds the pager, the tab strip and
 * the add icon by id in the inflated view and assigns them to the fragment's fields, failing if
 * any of them is missing or of the wrong type.
 */
package com.mirinix.hynet.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.mirinix.hynet.widget.PagerSlidingTabStrip;

public class MicroCircleFragment_ViewBinding implements Unbinder {
  private MicroCircleFragment target;

  @UiThread
  public MicroCircleFragment_ViewBinding(MicroCircleFragment target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewPage, "field 'viewPager'", ViewPager.class);
    target.mPagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mPagerSlidingTabStrip'", PagerSlidingTabStrip.class);
    target.tv_finance_add = Utils.findRequiredViewAsType(source, R.id.tv_finance_add, "field 'tv_finance_add'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MicroCircleFragment target = this.target;
    // unbind() works only once: a second call throws because the target was already cleared.
    // Nulling the fields stops the fragment from holding on to the old views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.mPagerSlidingTabStrip = null;
    target.tv_finance_add = null;
  }
}
