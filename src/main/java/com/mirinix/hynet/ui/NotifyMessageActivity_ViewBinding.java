/*
 * Binds NotifyMessageActivity's title, right-title and list fields and sends clicks on the back
 * container to its close method. The single clicked view is kept so unbind can detach its
 * listener; unbind then clears all three fields and throws if called again.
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

public class NotifyMessageActivity_ViewBinding implements Unbinder {
  private NotifyMessageActivity target;

  private View view2131755315;

  @UiThread
  public NotifyMessageActivity_ViewBinding(NotifyMessageActivity target) {
    // Uses the decor view, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotifyMessageActivity_ViewBinding(final NotifyMessageActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    // The lookup checks the view against LRecyclerView and throws if the type differs.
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
    NotifyMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.mRecyclerView = null;

    // Detaching the listener drops its captured reference to the activity.
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
  }
}
