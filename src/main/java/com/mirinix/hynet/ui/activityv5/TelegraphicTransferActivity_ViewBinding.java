/*
 * Links TelegraphicTransferActivity's nineteen annotated view fields and its close method to views
 * found in a layout, and clears them again in unbind. The one-argument constructor looks in the
 * window's decor view. The two-argument constructor finds each required view by id and assigns it
 * to the matching activity field. It also gives the back button a debouncing click listener that
 * calls close. unbind nulls every field and detaches that listener, and it can run only once.
 */
package com.mirinix.hynet.ui.activityv5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class TelegraphicTransferActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null on unbind, which marks the bindings as cleared.
   */
  private TelegraphicTransferActivity target;

  /**
   * The fl_back view, kept only so that unbind can remove its click listener.
   */
  private View view2131755315;

  @UiThread
  public TelegraphicTransferActivity_ViewBinding(TelegraphicTransferActivity target) {
    // Looks in the whole window, so the bound ids must be present in the activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TelegraphicTransferActivity_ViewBinding(final TelegraphicTransferActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup is made as the view is bound, so a missing id or a wrong view type
    // fails here, before refreshView or request can touch the fields.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.tv_trade_name_text = Utils.findRequiredViewAsType(source, R.id.tv_trade_name_text, "field 'tv_trade_name_text'", TextView.class);
    target.tv_trade_name = Utils.findRequiredViewAsType(source, R.id.tv_trade_name, "field 'tv_trade_name'", TextView.class);
    target.tv_trade_time_text = Utils.findRequiredViewAsType(source, R.id.tv_trade_time_text, "field 'tv_trade_time_text'", TextView.class);
    target.tv_trade_time = Utils.findRequiredViewAsType(source, R.id.tv_trade_time, "field 'tv_trade_time'", TextView.class);
    target.tv_service_charge_text = Utils.findRequiredViewAsType(source, R.id.tv_service_charge_text, "field 'tv_service_charge_text'", TextView.class);
    target.tv_service_charge = Utils.findRequiredViewAsType(source, R.id.tv_service_charge, "field 'tv_service_charge'", TextView.class);
    target.tv_exchange_rate_text = Utils.findRequiredViewAsType(source, R.id.tv_exchange_rate_text, "field 'tv_exchange_rate_text'", TextView.class);
    target.tv_exchange_rate = Utils.findRequiredViewAsType(source, R.id.tv_exchange_rate, "field 'tv_exchange_rate'", TextView.class);
    target.tv_min_mount_text = Utils.findRequiredViewAsType(source, R.id.tv_min_mount_text, "field 'tv_min_mount_text'", TextView.class);
    target.tv_min_mount = Utils.findRequiredViewAsType(source, R.id.tv_min_mount, "field 'tv_min_mount'", TextView.class);
    target.tv_account_currency_text = Utils.findRequiredViewAsType(source, R.id.tv_account_currency_text, "field 'tv_account_currency_text'", TextView.class);
    target.tv_account_currency = Utils.findRequiredViewAsType(source, R.id.tv_account_currency, "field 'tv_account_currency'", TextView.class);
    target.tv_payee_address_text = Utils.findRequiredViewAsType(source, R.id.tv_payee_address_text, "field 'tv_payee_address_text'", TextView.class);
    target.tv_payee_address = Utils.findRequiredViewAsType(source, R.id.tv_payee_address, "field 'tv_payee_address'", TextView.class);
    // The three row containers are bound as LinearLayout so that refreshView can show or hide
    // whole rows.
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.ll_rate = Utils.findRequiredViewAsType(source, R.id.ll_rate, "field 'll_rate'", LinearLayout.class);
    target.ll_payee = Utils.findRequiredViewAsType(source, R.id.ll_payee, "field 'll_payee'", LinearLayout.class);
    // fl_back is found only to receive a click listener; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    view2131755315 = view;
    // The debouncing listener calls close on a click, and rapid repeat taps do not each reach it.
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
    TelegraphicTransferActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null, so code that runs after unbinding must not assume the
    // views still exist.
    target.tv_title = null;
    target.tv_right_title = null;
    target.tv_trade_name_text = null;
    target.tv_trade_name = null;
    target.tv_trade_time_text = null;
    target.tv_trade_time = null;
    target.tv_service_charge_text = null;
    target.tv_service_charge = null;
    target.tv_exchange_rate_text = null;
    target.tv_exchange_rate = null;
    target.tv_min_mount_text = null;
    target.tv_min_mount = null;
    target.tv_account_currency_text = null;
    target.tv_account_currency = null;
    target.tv_payee_address_text = null;
    target.tv_payee_address = null;
    target.ll_time = null;
    target.ll_rate = null;
    target.ll_payee = null;

    // The listener is removed before the view reference is dropped, so the view no longer calls
    // back into the activity.
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
  }
}
