/*
 * Binds MyCommentActivity's TabLayout and ViewPager from a root view and sends clicks on the back
 * frame to close() through a debouncing listener. unbind clears both fields and the listener, and
 * throws if called again.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class MyCommentActivity_ViewBinding implements Unbinder {
  private MyCommentActivity target;

  private View view2131755315;

  @UiThread
  public MyCommentActivity_ViewBinding(MyCommentActivity target) {
    // The window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCommentActivity_ViewBinding(final MyCommentActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws here, when the activity binds.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.vp_view = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vp_view'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    // Kept so unbind can remove the click listener from this same view.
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
    MyCommentActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.vp_view = null;

    view2131755315.setOnClickListener(null);
    view2131755315 = null;
  }
}
