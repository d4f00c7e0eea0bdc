/*
 * Wires RegisterActivity's views and click handlers to the activity through Butter Knife's Utils,
 * and releases them again in unbind. The constructor fills three EditText fields and two fields
 * that also get click handlers. It attaches listeners to three more clickable views that are kept
 * only in the view7f… fields. Each listener forwards to one activity method: getVerifyCode,
 * readRegisterProtocol, close, registerProtocol or next. Binding must happen after the layout is
 * set, and unbind works only once.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Each view7f… field holds a clickable view only so that unbind can remove its listener later.
   */
  private View view7f08009e;

  private View view7f0800b5;

  private View view7f0801d8;

  private View view7f0801d1;

  private View view7f080118;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this runs.
   */
  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the view is missing or of another type, and the quoted
    // text names the field in that error.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_verify_code = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verify_code'", EditText.class);
    target.et_register_password = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'et_register_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verify_code, "field 'tv_get_verify_code' and method 'getVerifyCode'");
    target.tv_get_verify_code = Utils.castView(view, R.id.tv_get_verify_code, "field 'tv_get_verify_code'", TextView.class);
    // The same view is also stored in target.tv_get_verify_code, but keeping it here is what lets
    // unbind clear its listener.
    view7f080118 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one is
    // handled, so a double tap calls getVerifyCode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_isRead, "field 'img_isRead' and method 'readRegisterProtocol'");
    target.img_isRead = Utils.castView(view, R.id.img_isRead, "field 'img_isRead'", ImageView.class);
    view7f0801d1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readRegisterProtocol();
      }
    });
    // fl_close has no field on the activity, so this view is reachable only through view7f08009e.
    view = Utils.findRequiredView(source, R.id.fl_close, "method 'close'");
    view7f08009e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_protocol, "method 'registerProtocol'");
    view7f0801d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerProtocol();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'next'");
    view7f0800b5 = view;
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
    RegisterActivity target = this.target;
    // A second unbind fails here instead of dereferencing the already-nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_verify_code = null;
    target.et_register_password = null;
    target.tv_get_verify_code = null;
    target.img_isRead = null;

    // Removing each listener drops the anonymous class's hold on the target captured in the
    // constructor.
    view7f080118.setOnClickListener(null);
    view7f080118 = null;
    view7f0801d1.setOnClickListener(null);
    view7f0801d1 = null;
    view7f08009e.setOnClickListener(null);
    view7f08009e = null;
    view7f0801d8.setOnClickListener(null);
    view7f0801d8 = null;
    view7f0800b5.setOnClickListener(null);
    view7f0800b5 = null;
  }
}
