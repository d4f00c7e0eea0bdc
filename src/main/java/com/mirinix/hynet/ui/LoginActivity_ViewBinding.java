/*
 * Wires LoginActivity's views from a root view and undoes that wiring on unbind. The constructor
 * looks up each required view by id and stores four of them (the phone and password inputs, the
 * visibility toggle and the country code view) in the activity's fields. It attaches a debouncing
 * click listener to eleven views, each forwarding to one activity method, and keeps each of those
 * views in its own field so unbind can detach the listener later. unbind is single-use: it clears
 * the activity fields and listeners, and a second call throws.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null value to mean the bindings were
   * already cleared.
   */
  private LoginActivity target;

  /**
   * Each view field holds a view that got a click listener, so unbind can remove that listener
   * without looking the view up again.
   */
  private View view2131755398;

  private View view2131755396;

  private View view2131755315;

  private View view2131755532;

  private View view2131755534;

  private View view2131755535;

  private View view2131755321;

  private View view2131755533;

  private View view2131755493;

  private View view2131755291;

  private View view2131755292;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout; this
    // only works after the activity has called setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The string argument is only a description for the exception thrown when the view is absent
    // from the layout or has the wrong type.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    // Fetched as a plain View first because it is needed twice: cast to ImageView for the field
    // and used as the click target.
    view = Utils.findRequiredView(source, R.id.tv_password_visibility, "field 'tv_password_visibility' and method 'passwordVisibility'");
    target.tv_password_visibility = Utils.castView(view, R.id.tv_password_visibility, "field 'tv_password_visibility'", ImageView.class);
    view2131755398 = view;
    // Butter Knife's debouncing listener ignores a repeat click that arrives before the previous
    // one has been handled, so a double tap calls passwordVisibility() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.passwordVisibility();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_country_num, "field 'tv_country_num' and method 'selectCountryNum'");
    target.tv_country_num = Utils.castView(view, R.id.tv_country_num, "field 'tv_country_num'", TextView.class);
    view2131755396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCountryNum();
      }
    });
    // Bound only for its click method, with no activity field, so this view field is the sole
    // reference unbind uses to detach it.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    view2131755315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_no_password, "method 'noPasswordLogin'");
    view2131755532 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.noPasswordLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_weixin_login, "method 'weXinLogin'");
    view2131755534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weXinLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_weibo_login, "method 'weiBoLogin'");
    view2131755535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.weiBoLogin();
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
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'register'");
    view2131755533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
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
    view = Utils.findRequiredView(source, R.id.tvPrivacy, "method 'privacy'");
    view2131755291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvServiceTerms, "method 'serviceTerms'");
    view2131755292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serviceTerms();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on already-nulled view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_password = null;
    target.tv_password_visibility = null;
    target.tv_country_num = null;

    // Removing each listener drops the anonymous listener, which captures the activity, from the
    // view; each view field is then nulled in turn.
    view2131755398.setOnClickListener(null);
    view2131755398 = null;
    view2131755396.setOnClickListener(null);
    view2131755396 = null;
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
    view2131755532.setOnClickListener(null);
    view2131755532 = null;
    view2131755534.setOnClickListener(null);
    view2131755534 = null;
    view2131755535.setOnClickListener(null);
    view2131755535 = null;
    view2131755321.setOnClickListener(null);
    view2131755321 = null;
    view2131755533.setOnClickListener(null);
    view2131755533 = null;
    view2131755493.setOnClickListener(null);
    view2131755493 = null;
    view2131755291.setOnClickListener(null);
    view2131755291 = null;
    view2131755292.setOnClickListener(null);
    view2131755292 = null;
  }
}
