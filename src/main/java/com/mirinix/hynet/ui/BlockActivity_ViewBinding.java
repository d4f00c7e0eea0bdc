/*
 * Connects BlockActivity's annotated view fields and its back-button handler to the views of its
 * layout, and undoes both in unbind.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.mirinix.hynet.widget.PagerSlidingTabStrip2;

public class BlockActivity_ViewBinding implements Unbinder {
  private BlockActivity target;

  /**
   * Holds the back view so that unbind can remove the click listener set on it.
   */
  private View view2131755315;

  @UiThread
  public BlockActivity_ViewBinding(BlockActivity target) {
    // When no root is given, the views are searched for in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlockActivity_ViewBinding(final BlockActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.mPagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mPagerSlidingTabStrip'", PagerSlidingTabStrip2.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewPage, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    view2131755315 = view;
    // DebouncingOnClickListener ignores repeat clicks that come before the previous one has been
    // handled, so a fast double tap calls close once.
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
    BlockActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.mPagerSlidingTabStrip = null;
    target.viewPager = null;

    view2131755315.setOnClickListener(null);
    view2131755315 = null;
  }
}
