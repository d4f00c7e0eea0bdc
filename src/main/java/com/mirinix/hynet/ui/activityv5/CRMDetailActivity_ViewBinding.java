/*
 * Binds CRMDetailActivity's view fields to views under a root view and sends the back button's
 * click to close(); unbind undoes all of it. The one-argument constructor uses the window's decor
 * view as the root. findRequiredViewAsType throws if an id is missing or its view has the wrong
 * type.
 */
package com.mirinix.hynet.ui.activityv5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class CRMDetailActivity_ViewBinding implements Unbinder {
  private CRMDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view.
   */
  private View view7f0901aa;

  @UiThread
  public CRMDetailActivity_ViewBinding(CRMDetailActivity target) {
    // The decor view works as the root only after setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CRMDetailActivity_ViewBinding(final CRMDetailActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    view7f0901aa = view;
    // DebouncingOnClickListener filters out rapid repeat taps before calling close.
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
    CRMDetailActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.mRecyclerView = null;

    // Removing the listener stops the view from holding the activity through this callback.
    view7f0901aa.setOnClickListener(null);
    view7f0901aa = null;
  }
}
