/*
 * Connects a MyUserDetailActivity to its views and undoes that link. The constructor looks up
 * three required views in the source view, stores them in the activity's fields, and gives the
 * back view a debouncing click listener that calls close(). unbind() clears those fields and
 * removes that listener.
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

public class MyUserDetailActivity_ViewBinding implements Unbinder {
  private MyUserDetailActivity target;

  private View view2131755315;

  @UiThread
  public MyUserDetailActivity_ViewBinding(MyUserDetailActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up in the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyUserDetailActivity_ViewBinding(final MyUserDetailActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    // The back view is kept here only so unbind() can detach its listener.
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
    MyUserDetailActivity target = this.target;
    // target is nulled by the first call, so a second unbind() always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.mRecyclerView = null;

    view2131755315.setOnClickListener(null);
    view2131755315 = null;
  }
}
