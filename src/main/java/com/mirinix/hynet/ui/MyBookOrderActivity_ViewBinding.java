/*
 * Connects MyBookOrderActivity's title views, list and back button to the layout, and clears those
 * links in unbind. Views are looked up in the given source view, or in the activity's decor view
 * when the one-argument constructor is used.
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

public class MyBookOrderActivity_ViewBinding implements Unbinder {
  private MyBookOrderActivity target;

  /**
   * Back button reference kept so that unbind can detach its listener.
   */
  private View backView;

  @UiThread
  public MyBookOrderActivity_ViewBinding(MyBookOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBookOrderActivity_ViewBinding(final MyBookOrderActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    backView = view;
    // Clicks call the activity's close, which goes through finishActivity and may post the close
    // event.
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
    MyBookOrderActivity target = this.target;
    // unbind may run once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, the activity's complete() finds mRecyclerView null and does
    // nothing.
    target.title = null;
    target.tv_right_title = null;
    target.mRecyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
