/*
 * Connects OrderSettlementActivity2's view fields and click methods to its layout. The constructor
 * finds each view by id, assigns it to the matching target field, and wires the fl_back,
 * tv_my_wallet and tv_sure clicks to close, myWallet and tv_sure. Each clickable view is kept in a
 * field so that unbind() can remove its listener. unbind() nulls every target field and listener,
 * and it may run only once.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class OrderSettlementActivity2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null to detect a second call.
   */
  private OrderSettlementActivity2 target;

  private View view2131755315;

  private View view2131755386;

  private View view2131755370;

  @UiThread
  public OrderSettlementActivity2_ViewBinding(OrderSettlementActivity2 target) {
    // Uses the window's decor view as the root, so it must be created after setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSettlementActivity2_ViewBinding(final OrderSettlementActivity2 target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is missing or
    // the view has a different type.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.img_book_head = Utils.findRequiredViewAsType(source, R.id.img_book_head, "field 'img_book_head'", ImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_authName = Utils.findRequiredViewAsType(source, R.id.tv_authName, "field 'tv_authName'", TextView.class);
    target.tv_press = Utils.findRequiredViewAsType(source, R.id.tv_press, "field 'tv_press'", TextView.class);
    target.tv_book_price = Utils.findRequiredViewAsType(source, R.id.tv_book_price, "field 'tv_book_price'", TextView.class);
    target.tv_all_price = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'tv_all_price'", TextView.class);
    target.tv_dou = Utils.findRequiredViewAsType(source, R.id.tv_dou, "field 'tv_dou'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    view2131755315 = view;
    // DebouncingOnClickListener drops a second debounced click arriving before the first one has
    // finished posting, so a quick double tap calls the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_wallet, "method 'myWallet'");
    view2131755386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myWallet();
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
    OrderSettlementActivity2 target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.img_book_head = null;
    target.tv_username = null;
    target.tv_authName = null;
    target.tv_press = null;
    target.tv_book_price = null;
    target.tv_all_price = null;
    target.tv_dou = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the activity is
    // no longer reachable through these views.
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
    view2131755386.setOnClickListener(null);
    view2131755386 = null;
    view2131755370.setOnClickListener(null);
    view2131755370 = null;
  }
}
