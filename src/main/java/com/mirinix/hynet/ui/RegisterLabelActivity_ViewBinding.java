/*
 * Binds RegisterLabelActivity's recyclerView and tv_enter_number fields. Through debouncing
 * listeners, clicks on tv_enter_number go to enterLabel and clicks on fl_close go to close. unbind
 * nulls both fields, removes both listeners and throws if it is called a second time.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class RegisterLabelActivity_ViewBinding implements Unbinder {
  private RegisterLabelActivity target;

  private View view7f0800a0;

  private View view7f080115;

  /**
   * The decor view is the search root, so setContentView must have run first.
   */
  @UiThread
  public RegisterLabelActivity_ViewBinding(RegisterLabelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterLabelActivity_ViewBinding(final RegisterLabelActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // tv_enter_number is both a field and a click target, so the same view is cast into the field
    // and also kept in view7f080115.
    view = Utils.findRequiredView(source, R.id.tv_enter_number, "field 'tv_enter_number' and method 'enterLabel'");
    target.tv_enter_number = Utils.castView(view, R.id.tv_enter_number, "field 'tv_enter_number'", TextView.class);
    view7f080115 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterLabel();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_close, "method 'close'");
    view7f0800a0 = view;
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
    RegisterLabelActivity target = this.target;
    // target doubles as the already-unbound flag, because it is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_enter_number = null;

    view7f080115.setOnClickListener(null);
    view7f080115 = null;
    view7f0800a0.setOnClickListener(null);
    view7f0800a0 = null;
  }
}
