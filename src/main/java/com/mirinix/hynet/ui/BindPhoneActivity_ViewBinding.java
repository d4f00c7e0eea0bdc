/*
 * Connects BindPhoneActivity's phone field, code field and send-code label to its layout. Clicks
 * on the send-code label, back button and login button go to getVerifyCode, close and login.
 * unbind clears those fields and listeners and may run only once.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View view2131755318;

  private View view2131755315;

  private View view2131755321;

  /**
   * Looks up views under the window's decor view, so each id may sit anywhere in the activity's
   * window.
   */
  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    // The send-code label is both a field, because its text drives the countdown, and a click
    // target. One lookup serves both roles.
    view = Utils.findRequiredView(source, R.id.tv_getVerify_code, "field 'tv_getVerify_code' and method 'getVerifyCode'");
    target.tv_getVerify_code = Utils.castView(view, R.id.tv_getVerify_code, "field 'tv_getVerify_code'", TextView.class);
    view2131755318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCode();
      }
    });
    // The back and login buttons have no activity fields; their views are kept only so unbind can
    // remove their listeners.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    view2131755315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'login'");
    view2131755321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // Nulling target after the check makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_password = null;
    target.tv_getVerify_code = null;

    // Removing the listeners drops their captured reference to the activity.
    view2131755318.setOnClickListener(null);
    view2131755318 = null;
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
    view2131755321.setOnClickListener(null);
    view2131755321 = null;
  }
}
