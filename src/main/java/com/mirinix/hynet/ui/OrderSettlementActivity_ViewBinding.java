/*
 * Connects OrderSettlementActivity to the views of its layout and releases them again. The
 * constructor looks up each required view under a root view, stores it in the activity's fields,
 * and attaches debouncing click listeners that call the activity's address, quantity, back and
 * confirm handlers. Views that carry a listener are also kept in private fields so that unbind can
 * detach those listeners later. unbind clears the fields and listeners, and it works only once per
 * binding: a second call throws IllegalStateException.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class OrderSettlementActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private OrderSettlementActivity target;

  /**
   * Only views with click listeners are kept here, so that unbind can remove the listeners; views
   * bound just as fields are reachable through the activity.
   */
  private View view2131755355;

  private View view2131755354;

  private View view2131755315;

  private View view2131755368;

  private View view2131755366;

  private View view2131755370;

  /**
   * Searches the window's decor view, so the activity's content view must already be set or the
   * required lookups fail with an exception naming the field.
   */
  @UiThread
  public OrderSettlementActivity_ViewBinding(OrderSettlementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSettlementActivity_ViewBinding(final OrderSettlementActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    // This view is both a field and a click target, so it is looked up once, cast into the field
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.re_address_edit, "field 're_address_edit' and method 'addressEdit'");
    target.re_address_edit = Utils.castView(view, R.id.re_address_edit, "field 're_address_edit'", RelativeLayout.class);
    view2131755355 = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap runs addressEdit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addressEdit();
      }
    });
    target.re_order_choose_address = Utils.findRequiredViewAsType(source, R.id.re_order_choose_address, "field 're_order_choose_address'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_address, "field 'll_choose_address' and method 'll_choose_address'");
    target.ll_choose_address = Utils.castView(view, R.id.ll_choose_address, "field 'll_choose_address'", LinearLayout.class);
    view2131755354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_choose_address();
      }
    });
    target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.img_book_head = Utils.findRequiredViewAsType(source, R.id.img_book_head, "field 'img_book_head'", ImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_authName = Utils.findRequiredViewAsType(source, R.id.tv_authName, "field 'tv_authName'", TextView.class);
    target.tv_press = Utils.findRequiredViewAsType(source, R.id.tv_press, "field 'tv_press'", TextView.class);
    target.tv_book_price = Utils.findRequiredViewAsType(source, R.id.tv_book_price, "field 'tv_book_price'", TextView.class);
    // The count view is cast to EditText, so the layout must declare it as one or binding fails
    // here.
    target.img_book_order_count = Utils.findRequiredViewAsType(source, R.id.img_book_order_count, "field 'img_book_order_count'", EditText.class);
    target.img_book_order_all_price = Utils.findRequiredViewAsType(source, R.id.img_book_order_all_price, "field 'img_book_order_all_price'", TextView.class);
    // From here on the views are click targets only: they get no activity field, only a stored
    // reference for unbind.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    view2131755315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_book_order_add, "method 'addCount'");
    view2131755368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCount();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_book_order_reduce, "method 'reduceCount'");
    view2131755366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reduceCount();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'tv_sure'");
    view2131755370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_sure();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSettlementActivity target = this.target;
    // Guards against unbinding twice; after the first call target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference before clearing the activity's fields.
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.re_address_edit = null;
    target.re_order_choose_address = null;
    target.ll_choose_address = null;
    target.tv_1 = null;
    target.tv_phone = null;
    target.tv_address = null;
    target.img_book_head = null;
    target.tv_username = null;
    target.tv_authName = null;
    target.tv_press = null;
    target.tv_book_price = null;
    target.img_book_order_count = null;
    target.img_book_order_all_price = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // released activity.
    view2131755355.setOnClickListener(null);
    view2131755355 = null;
    view2131755354.setOnClickListener(null);
    view2131755354 = null;
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
    view2131755368.setOnClickListener(null);
    view2131755368 = null;
    view2131755366.setOnClickListener(null);
    view2131755366 = null;
    view2131755370.setOnClickListener(null);
    view2131755370 = null;
  }
}
