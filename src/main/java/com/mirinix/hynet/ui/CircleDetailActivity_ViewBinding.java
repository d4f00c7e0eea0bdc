/*
 * Connects CircleDetailActivity to its layout: the constructor looks up circleContent and the back
 * button and routes back-button clicks to onViewClicked. unbind reverses both and may be called
 * only once.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class CircleDetailActivity_ViewBinding implements Unbinder {
  private CircleDetailActivity target;

  /**
   * Kept so unbind can detach the back button's click listener.
   */
  private View view2131755402;

  @UiThread
  public CircleDetailActivity_ViewBinding(CircleDetailActivity target) {
    // The window's decor view is the root searched for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleDetailActivity_ViewBinding(final CircleDetailActivity target, View source) {
    this.target = target;

    View view;
    target.circleContent = Utils.findRequiredView(source, R.id.circleContent, "field 'circleContent'");
    view = Utils.findRequiredView(source, R.id.mIvBack, "method 'onViewClicked'");
    view2131755402 = view;
    // The debouncing listener drops rapid repeated clicks before calling doClick.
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
    CircleDetailActivity target = this.target;
    // A second unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleContent = null;

    view2131755402.setOnClickListener(null);
    view2131755402 = null;
  }
}
