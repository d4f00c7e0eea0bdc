/*
 * Binds EventPageActivity's pager, tab strip and back button, and sends back-button clicks to
 * close(). Each required lookup throws if the id is missing or the view has the wrong type. unbind
 * clears the fields and listener, and it throws if it is called a second time.
 */
package com.mirinix.hynet.ui;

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

public class EventPageActivity_ViewBinding implements Unbinder {
  private EventPageActivity target;

  /**
   * Held only so unbind can remove the back button's click listener.
   */
  private View flBackView;

  @UiThread
  public EventPageActivity_ViewBinding(EventPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventPageActivity_ViewBinding(final EventPageActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_viewPage, "field 'viewPager'", ViewPager.class);
    target.mPagerSlidingTabStrip = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mPagerSlidingTabStrip'", PagerSlidingTabStrip.class);
    // One lookup fills fl_back and attaches the debounced listener that finishes the activity.
    view = Utils.findRequiredView(source, R.id.fl_back, "field 'fl_back' and method 'close'");
    target.fl_back = Utils.castView(view, R.id.fl_back, "field 'fl_back'", ImageView.class);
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
    EventPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.mPagerSlidingTabStrip = null;
    target.fl_back = null;

    flBackView.setOnClickListener(null);
    flBackView = null;
  }
}
