/*
 * Binds TradeActivity's title, right-title and RecyclerView fields from the given root view and
 * routes debounced clicks on the back view to close(). unbind nulls those fields and detaches the
 * listener; it can be called only once, and a second call throws IllegalStateException.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class TradeActivity_ViewBinding implements Unbinder {
  private TradeActivity target;

  /**
   * Holds the back view only so unbind can remove its click listener.
   */
  private View view2131755315;

  @UiThread
  public TradeActivity_ViewBinding(TradeActivity target) {
    // Uses the window's decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeActivity_ViewBinding(final TradeActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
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
    TradeActivity target = this.target;
    // target doubles as the "still bound" flag; it is cleared before the fields so repeated calls
    // fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.recyclerView = null;

    view2131755315.setOnClickListener(null);
    view2131755315 = null;
  }
}
