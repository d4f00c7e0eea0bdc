/*
 * Connects a PayWayDetailActivity's view fields to views looked up by id under a root view, and
 * attaches a click handler on the back view that calls the activity's close method. The
 * constructor writes each found view directly into the activity's fields. It also keeps the back
 * view so that unbind can detach that view's listener later. unbind clears the stored target first
 * and then nulls every field it set, so the bindings can be undone only once.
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

public class PayWayDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It becomes null after unbind, and the guard in unbind
   * relies on that.
   */
  private PayWayDetailActivity target;

  /**
   * Holds the back view found in the constructor so unbind can remove the click listener attached
   * to it.
   */
  private View view2131755315;

  @UiThread
  public PayWayDetailActivity_ViewBinding(PayWayDetailActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity window.
    // The content view must already be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayWayDetailActivity_ViewBinding(final PayWayDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // given class. The quoted text names the field in that error.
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
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.ll_rate = Utils.findRequiredViewAsType(source, R.id.ll_rate, "field 'll_rate'", LinearLayout.class);
    target.ll_payee = Utils.findRequiredViewAsType(source, R.id.ll_payee, "field 'll_payee'", LinearLayout.class);
    // Only a click listener is attached here, so the back view is fetched as a plain View with no
    // type check.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    view2131755315 = view;
    // The debouncing listener ignores extra clicks that arrive before it re-enables itself, so a
    // quick double tap reaches close only once.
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
    PayWayDetailActivity target = this.target;
    // A second call to unbind throws here instead of clearing fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so the guard above fails on any repeat call.
    this.target = null;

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
    target.ll_time = null;
    target.ll_rate = null;
    target.ll_payee = null;

    // Detaches the listener so the back view no longer holds a callback that references the
    // activity.
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
  }
}
