/*
 * Connects SpecialPageActivity's annotated fields and its back-button click to views in the
 * layout, and unbind detaches them again. The one-argument constructor searches the window's decor
 * view, so the content view must be set first. Every lookup is required, so a missing id fails at
 * bind time rather than leaving a null field.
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

public class SpecialPageActivity_ViewBinding implements Unbinder {
  private SpecialPageActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back view.
   */
  private View view2131755315;

  @UiThread
  public SpecialPageActivity_ViewBinding(SpecialPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialPageActivity_ViewBinding(final SpecialPageActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView_special_list, "field 'mRecyclerView'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    view2131755315 = view;
    // The debouncing listener drops a rapid repeat click, so a quick double tap does not call
    // close twice.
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
    SpecialPageActivity target = this.target;
    // A second unbind throws instead of silently doing nothing. Because target is nulled right
    // after this check, any later call fails it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.mRecyclerView = null;

    view2131755315.setOnClickListener(null);
    view2131755315 = null;
  }
}
