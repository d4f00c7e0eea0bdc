/*
 * Connects the QR-code activity's five views to its fields and gives fl_back a debounced click
 * that calls close(). unbind() runs once, clearing the fields, the listener and the activity
 * reference.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.mirinix.hynet.widget.RoundImageView;

public class MyUserQrActivity_ViewBinding implements Unbinder {
  private MyUserQrActivity target;

  /**
   * Kept only so unbind() can detach the back button's listener, since fl_back has no field on the
   * activity.
   */
  private View flBackView;

  @UiThread
  public MyUserQrActivity_ViewBinding(MyUserQrActivity target) {
    // Looks views up under the window's decor view, so it must follow setContentView; each
    // required lookup throws if its id is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyUserQrActivity_ViewBinding(final MyUserQrActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.img_user_head = Utils.findRequiredViewAsType(source, R.id.img_user_head, "field 'img_user_head'", RoundImageView.class);
    target.tv_show_content_nickName = Utils.findRequiredViewAsType(source, R.id.tv_show_content_nickName, "field 'tv_show_content_nickName'", TextView.class);
    target.img_user_qr_code = Utils.findRequiredViewAsType(source, R.id.img_user_qr_code, "field 'img_user_qr_code'", ImageView.class);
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
    MyUserQrActivity target = this.target;
    // A second unbind() throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.img_user_head = null;
    target.tv_show_content_nickName = null;
    target.img_user_qr_code = null;

    // Removing the listener releases the anonymous class that holds the activity.
    flBackView.setOnClickListener(null);
    flBackView = null;
  }
}
