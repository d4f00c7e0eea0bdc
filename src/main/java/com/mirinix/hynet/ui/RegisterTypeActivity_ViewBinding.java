/*
 * Binds RegisterTypeActivity's nickname input and three text views to its fields, and sends clicks
 * on those three views and on fl_close to its trade, label, next and close methods. The
 * constructor does all lookups at once, and unbind undoes them. The clicked views are also kept in
 * this class's own fields, because unbind must detach their listeners after the activity's fields
 * are cleared. A binding can be unbound once.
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

public class RegisterTypeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value marks bindings that are already
   * cleared.
   */
  private RegisterTypeActivity target;

  /**
   * Held only so unbind can remove the listener; fl_close has no field in the activity and is
   * reachable only through flCloseView.
   */
  private View tvTradeView;
  private View tvLabelView;
  private View tvFinishView;
  private View flCloseView;

  @UiThread
  public RegisterTypeActivity_ViewBinding(RegisterTypeActivity target) {
    // The window's decor view is the root of the whole window, so every id in the activity's
    // layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterTypeActivity_ViewBinding(final RegisterTypeActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw with the quoted description when the id is not found,
    // so a layout missing any of these views fails here rather than later.
    target.et_nickName = Utils.findRequiredViewAsType(source, R.id.et_nickName, "field 'et_nickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_trade, "field 'tv_trade' and method 'trade'");
    target.tv_trade = Utils.castView(view, R.id.tv_trade, "field 'tv_trade'", TextView.class);
    tvTradeView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive before the previous click
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.trade();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_label, "field 'tv_label' and method 'label'");
    target.tv_label = Utils.castView(view, R.id.tv_label, "field 'tv_label'", TextView.class);
    tvLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.label();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'next'");
    target.tv_finish = Utils.castView(view, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    tvFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    // fl_close gets a click handler but no field, which is why only its view is stored.
    view = Utils.findRequiredView(source, R.id.fl_close, "method 'close'");
    flCloseView = view;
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
    RegisterTypeActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_nickName = null;
    target.tv_trade = null;
    target.tv_label = null;
    target.tv_finish = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which capture
    // the activity.
    tvTradeView.setOnClickListener(null);
    tvTradeView = null;
    tvLabelView.setOnClickListener(null);
    tvLabelView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
    flCloseView.setOnClickListener(null);
    flCloseView = null;
  }
}
