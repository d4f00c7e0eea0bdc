/*
 * Connects NoPasswordActivity's four view fields to its layout and routes clicks on six views to
 * its methods: the code button, the country prefix, back, the no-password and forget-password
 * links, and the login button. Each clicked view is kept in its own holder so unbind can remove
 * its listener later. The verify-code and country views serve as both fields and click targets, so
 * each is found once and then cast to TextView.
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

public class NoPasswordActivity_ViewBinding implements Unbinder {
  private NoPasswordActivity target;

  private View view2131755318;

  private View view2131755396;

  private View view2131755315;

  private View view2131755532;

  private View view2131755321;

  private View view2131755493;

  @UiThread
  public NoPasswordActivity_ViewBinding(NoPasswordActivity target) {
    // The one-argument form searches the whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoPasswordActivity_ViewBinding(final NoPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing, so binding fails outright rather than
    // leaving a null field for getVerifyCode or login to read.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_getVerify_code, "field 'tv_getVerify_code' and method 'getVerifyCode'");
    target.tv_getVerify_code = Utils.castView(view, R.id.tv_getVerify_code, "field 'tv_getVerify_code'", TextView.class);
    view2131755318 = view;
    // Clicks go through a debouncing listener, so a second tap that arrives before the main thread
    // re-enables clicks is dropped instead of calling getVerifyCode again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_country_num, "field 'tv_country_num' and method 'selectCountry'");
    target.tv_country_num = Utils.castView(view, R.id.tv_country_num, "field 'tv_country_num'", TextView.class);
    view2131755396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCountry();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    view2131755315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // et_no_password is bound only for its click, which finishes the activity through
    // noPasswordLogin.
    view = Utils.findRequiredView(source, R.id.et_no_password, "method 'noPasswordLogin'");
    view2131755532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noPasswordLogin();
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
    view = Utils.findRequiredView(source, R.id.et_forget_password, "method 'forgetPassword'");
    view2131755493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgetPassword();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoPasswordActivity target = this.target;
    // The first unbind clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_code = null;
    target.tv_getVerify_code = null;
    target.tv_country_num = null;

    // Each listener is removed before its holder is nulled; the anonymous listeners hold the
    // activity through the captured target.
    view2131755318.setOnClickListener(null);
    view2131755318 = null;
    view2131755396.setOnClickListener(null);
    view2131755396 = null;
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
    view2131755532.setOnClickListener(null);
    view2131755532 = null;
    view2131755321.setOnClickListener(null);
    view2131755321 = null;
    view2131755493.setOnClickListener(null);
    view2131755493 = null;
  }
}
