/*
 * Binds MyCircleActivity's list, title and error views from a root view and sends back-button
 * clicks to close() through a debouncing listener. unbind clears those fields and the listener,
 * and throws if it is called a second time.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class MyCircleActivity_ViewBinding implements Unbinder {
  private MyCircleActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view.
   */
  private View view2131755402;

  @UiThread
  public MyCircleActivity_ViewBinding(MyCircleActivity target) {
    // The window's decor view is the root searched for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCircleActivity_ViewBinding(final MyCircleActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws when the id is missing or has another type, so a layout
    // mismatch shows up when the screen opens.
    target.hotCircleList = Utils.findRequiredViewAsType(source, R.id.hotCircleList, "field 'hotCircleList'", LRecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mIvBack, "method 'close'");
    view2131755402 = view;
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
    MyCircleActivity target = this.target;
    // target doubles as the bound flag; clearing it first makes a second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotCircleList = null;
    target.tvTitle = null;
    target.ll_error = null;

    view2131755402.setOnClickListener(null);
    view2131755402 = null;
  }
}
