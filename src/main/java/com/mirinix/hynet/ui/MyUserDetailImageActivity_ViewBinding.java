/*
 * Binds MyUserDetailImageActivity's zoomable image view and two title views by id, and connects
 * the back frame's click to close. The back frame is kept in a field so unbind can remove its
 * listener. unbind clears target first and throws if it finds target already null.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.mirinix.hynet.R;

public class MyUserDetailImageActivity_ViewBinding implements Unbinder {
  private MyUserDetailImageActivity target;

  /**
   * Holds the back frame, the only view given a listener, so unbind can detach it.
   */
  private View view2131755315;

  @UiThread
  public MyUserDetailImageActivity_ViewBinding(MyUserDetailImageActivity target) {
    // Looks up views from the window's decor view, which contains the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyUserDetailImageActivity_ViewBinding(final MyUserDetailImageActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description if the id is missing or the
    // type does not match.
    target.img_big_content = Utils.findRequiredViewAsType(source, R.id.img_big_content, "field 'img_big_content'", SubsamplingScaleImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    view2131755315 = view;
    // A debouncing listener keeps quick repeat taps from each running close.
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
    MyUserDetailImageActivity target = this.target;
    // target acts as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields keeps it from referring to these views after unbinding.
    target.img_big_content = null;
    target.tv_title = null;
    target.tv_right_title = null;

    view2131755315.setOnClickListener(null);
    view2131755315 = null;
  }
}
