/*
 * Connects the release button to CircleActivity.onViewClicked through a debouncing click listener;
 * unbind removes that listener and drops the held references.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class CircleActivity_ViewBinding implements Unbinder {
  private CircleActivity target;

  private View tvReleaseView;

  @UiThread
  public CircleActivity_ViewBinding(CircleActivity target) {
    // Uses the activity's decor view as the root in which to find the button.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleActivity_ViewBinding(final CircleActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the text names the method in that error.
    view = Utils.findRequiredView(source, R.id.tvRelease, "method 'onViewClicked'");
    tvReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleActivity target = this.target;
    // A second unbind throws, since the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvReleaseView.setOnClickListener(null);
    tvReleaseView = null;
  }
}
