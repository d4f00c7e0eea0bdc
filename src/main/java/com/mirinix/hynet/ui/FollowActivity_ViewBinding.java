/*
 * Binds FollowActivity's title, right-hand title and list views into its fields and routes taps on
 * the back button to close(), while unbind() reverses this once. Construction must follow
 * setContentView, since each required lookup fails when its id is missing.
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

public class FollowActivity_ViewBinding implements Unbinder {
  private FollowActivity target;

  private View view2131755315;

  @UiThread
  public FollowActivity_ViewBinding(FollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowActivity_ViewBinding(final FollowActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    // The back view is kept so that unbind() can detach its listener, because the activity holds
    // no field for it.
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
    FollowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeat unbind() fail at the check above instead of touching
    // nulled fields.
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.mRecyclerView = null;

    view2131755315.setOnClickListener(null);
    view2131755315 = null;
  }
}
