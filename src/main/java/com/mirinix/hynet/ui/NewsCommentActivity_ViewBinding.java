/*
 * Fills NewsCommentActivity's tab strip and view pager fields with views found under a source
 * view, and routes clicks on two views to its jumpScore and close methods. The one-argument
 * constructor uses the activity window's decor view as that source. unbind reverses every step and
 * may run only once, leaving the activity's bound fields null.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.mirinix.hynet.widget.PagerSlidingTabStrip2;

public class NewsCommentActivity_ViewBinding implements Unbinder {
  private NewsCommentActivity target;

  private View view2131755371;

  private View view2131755315;

  @UiThread
  public NewsCommentActivity_ViewBinding(NewsCommentActivity target) {
    // Searching from the decor view covers the whole window, so each id below is looked up across
    // the entire activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsCommentActivity_ViewBinding(final NewsCommentActivity target, View source) {
    this.target = target;

    View view;
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip2.class);
    target.vp_viewPage = Utils.findRequiredViewAsType(source, R.id.vp_viewPage, "field 'vp_viewPage'", ViewPager.class);
    // A required lookup throws when the id is absent, so a layout without tv_right_title fails at
    // bind time instead of leaving a missing click target.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "method 'jumpScore'");
    view2131755371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpScore();
      }
    });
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
    NewsCommentActivity target = this.target;
    // Binding is single-use: the first unbind nulls target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.vp_viewPage = null;

    view2131755371.setOnClickListener(null);
    view2131755371 = null;
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
  }
}
