/*
 * Connects MicroMoreCommentActivity's title, tv_right_title and mRecyclerView fields, and its
 * tv_right_title and close handlers, to views found under a root view. unbind reverses that. The
 * one-argument constructor uses the activity window's decor view as that root.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class MicroMoreCommentActivity_ViewBinding implements Unbinder {
  private MicroMoreCommentActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners.
   */
  private View view2131755315;

  private View view2131755371;

  @UiThread
  public MicroMoreCommentActivity_ViewBinding(MicroMoreCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MicroMoreCommentActivity_ViewBinding(final MicroMoreCommentActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title' and method 'tv_right_title'");
    target.tv_right_title = Utils.castView(view, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    view2131755371 = view;
    // A debouncing listener forwards clicks to the activity method of the same name, filtering out
    // rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_right_title();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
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
    MicroMoreCommentActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what makes the activity's complete() skip its refresh call after
    // unbinding.
    target.title = null;
    target.tv_right_title = null;
    target.mRecyclerView = null;

    view2131755371.setOnClickListener(null);
    view2131755371 = null;
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
  }
}
