/*
 * Connects BlacklistActivity's title, right-hand title and list fields to its layout and routes
 * back-button clicks to close. unbind clears those fields and the listener and may run only once.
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

public class BlacklistActivity_ViewBinding implements Unbinder {
  private BlacklistActivity target;

  private View view2131755315;

  /**
   * Uses the window's decor view as the root, so each id may sit anywhere in the activity's
   * window.
   */
  @UiThread
  public BlacklistActivity_ViewBinding(BlacklistActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlacklistActivity_ViewBinding(final BlacklistActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    // The back button has no activity field; its view is kept only so unbind can remove its
    // listener.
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
    BlacklistActivity target = this.target;
    // Nulling target after the check makes a second unbind throw instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.mRecyclerView = null;

    // Removing the listener drops its captured reference to the activity.
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
  }
}
