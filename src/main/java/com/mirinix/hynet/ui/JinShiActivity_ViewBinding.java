/*
 * Binds JinShiActivity's title views, error layout and both lists to its fields for
 * ButterKnife.bind, and attaches a debounced back-button listener that calls close. unbind sets
 * those fields to null and detaches that listener.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class JinShiActivity_ViewBinding implements Unbinder {
  private JinShiActivity target;

  private View flBackView;

  @UiThread
  public JinShiActivity_ViewBinding(JinShiActivity target) {
    // With no root given, lookups run against the window's decor view, so setContentView must run
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JinShiActivity_ViewBinding(final JinShiActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // findRequiredViewAsType throws if the id is missing or the view has another type, so every
    // bound field is non-null once construction finishes.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", LRecyclerView.class);
    // Only fl_back has a click handler here, so it alone is kept in a field for unbind.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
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
    JinShiActivity target = this.target;
    // A repeat unbind throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.ll_error = null;
    target.mRecyclerView = null;
    target.xRecyclerView = null;

    flBackView.setOnClickListener(null);
    flBackView = null;
  }
}
