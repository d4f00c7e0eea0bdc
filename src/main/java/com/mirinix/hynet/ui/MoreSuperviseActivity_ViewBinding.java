/*
 * Connects MoreSuperviseActivity's title, right-title and grid fields to their views and routes
 * taps on the back control to close(). The view that holds the click listener is kept in
 * flBackView so unbind can detach the listener. unbind also nulls all three bound fields.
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

public class MoreSuperviseActivity_ViewBinding implements Unbinder {
  private MoreSuperviseActivity target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View flBackView;

  @UiThread
  public MoreSuperviseActivity_ViewBinding(MoreSuperviseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreSuperviseActivity_ViewBinding(final MoreSuperviseActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    flBackView = view;
    // DebouncingOnClickListener ignores taps that arrive right after one it has just handled, so a
    // quick double tap calls close once.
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
    MoreSuperviseActivity target = this.target;
    // The first unbind clears target, so a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_right_title = null;
    target.recyclerView = null;

    // Removing the listener drops its reference to target, so this view no longer calls close on a
    // released Activity.
    flBackView.setOnClickListener(null);
    flBackView = null;
  }
}
