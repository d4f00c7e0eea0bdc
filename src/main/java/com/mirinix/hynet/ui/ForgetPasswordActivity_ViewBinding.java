/*
 * Binds ForgetPasswordActivity's three input fields and three clickable views into its fields, and
 * routes clicks on five views to its handlers: send code, toggle password visibility, pick
 * country, close and submit. Each clickable view is kept in its own field so that unbind() can
 * detach every listener. unbind() then nulls the activity's fields and works only once.
 * Construction must follow setContentView, since each required lookup fails when its id is
 * missing.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View view2131755491;

  private View view2131755398;

  private View view2131755489;

  private View view2131755315;

  private View view2131755494;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Without an explicit root, the decor view is searched, which covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.et_forget_phone = Utils.findRequiredViewAsType(source, R.id.et_forget_phone, "field 'et_forget_phone'", EditText.class);
    target.et_forget_verify_code = Utils.findRequiredViewAsType(source, R.id.et_forget_verify_code, "field 'et_forget_verify_code'", EditText.class);
    target.et_forget_password = Utils.findRequiredViewAsType(source, R.id.et_forget_password, "field 'et_forget_password'", EditText.class);
    // For a view that is both a field and a click target, one lookup serves both: the found view
    // is cast to its field type and then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_get_forget_verify_code, "field 'tv_get_forget_verify_code' and method 'getVerifyCode'");
    target.tv_get_forget_verify_code = Utils.castView(view, R.id.tv_get_forget_verify_code, "field 'tv_get_forget_verify_code'", TextView.class);
    view2131755491 = view;
    // The debouncing listener drops taps that arrive in quick succession after the first, so a
    // double tap on send calls getVerifyCode() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_password_visibility, "field 'tv_password_visibility' and method 'passwordVisibility'");
    target.tv_password_visibility = Utils.castView(view, R.id.tv_password_visibility, "field 'tv_password_visibility'", ImageView.class);
    view2131755398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.passwordVisibility();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_country, "field 'tv_select_country' and method 'selectCountry'");
    target.tv_select_country = Utils.castView(view, R.id.tv_select_country, "field 'tv_select_country'", TextView.class);
    view2131755489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCountry();
      }
    });
    // The back and submit views have no field of their own, so they are looked up only for their
    // clicks.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    view2131755315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_next, "method 'next'");
    view2131755494 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind() fails here because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_forget_phone = null;
    target.et_forget_verify_code = null;
    target.et_forget_password = null;
    target.tv_get_forget_verify_code = null;
    target.tv_password_visibility = null;
    target.tv_select_country = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // the activity through their handlers.
    view2131755491.setOnClickListener(null);
    view2131755491 = null;
    view2131755398.setOnClickListener(null);
    view2131755398 = null;
    view2131755489.setOnClickListener(null);
    view2131755489 = null;
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
    view2131755494.setOnClickListener(null);
    view2131755494 = null;
  }
}
