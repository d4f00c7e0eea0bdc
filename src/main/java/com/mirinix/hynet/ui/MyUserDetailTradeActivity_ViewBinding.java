/*
 * Connects the trade-detail activity's layout to its fields and click handlers. The constructor
 * looks up each required view by id from a root view, stores it in the activity's field, and for
 * clickable views attaches a debouncing listener that calls a method on the activity. Both
 * tv_right_title and tv_sure call enter(). unbind() reverses this once: it nulls every field,
 * detaches every listener and drops the activity reference.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class MyUserDetailTradeActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(); a null value marks the binding as already cleared and makes a second
   * unbind() throw.
   */
  private MyUserDetailTradeActivity target;

  /**
   * The clickable views are kept here so unbind() can detach their listeners, including tv_cancel,
   * tv_sure and fl_back, which have no field on the activity.
   */
  private View tvRightTitleView;

  private View tvDeleteInfoView;

  private View tvCancelView;

  private View tvSureView;

  private View flBackView;

  @UiThread
  public MyUserDetailTradeActivity_ViewBinding(MyUserDetailTradeActivity target) {
    // Searches the whole window's decor view, so it must run after the activity's setContentView;
    // otherwise the required lookups fail and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyUserDetailTradeActivity_ViewBinding(final MyUserDetailTradeActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // A single lookup serves both the field and the click handler, and the description string
    // names both so a missing id gives a readable error.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title' and method 'enter'");
    target.tv_right_title = Utils.castView(view, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    tvRightTitleView = view;
    // The ButterKnife debouncing listener suppresses rapid repeated clicks, so a double tap does
    // not call enter() twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enter();
      }
    });
    target.ll_cancel_sure = Utils.findRequiredViewAsType(source, R.id.ll_cancel_sure, "field 'll_cancel_sure'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete_info, "field 'tv_delete_info' and method 'delete'");
    target.tv_delete_info = Utils.castView(view, R.id.tv_delete_info, "field 'tv_delete_info'", TextView.class);
    tvDeleteInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.et_brand = Utils.findRequiredViewAsType(source, R.id.et_brand, "field 'et_brand'", EditText.class);
    target.et_industry = Utils.findRequiredViewAsType(source, R.id.et_industry, "field 'et_industry'", EditText.class);
    target.et_type = Utils.findRequiredViewAsType(source, R.id.et_type, "field 'et_type'", EditText.class);
    target.et_introduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'et_introduce'", EditText.class);
    target.et_min_number = Utils.findRequiredViewAsType(source, R.id.et_min_number, "field 'et_min_number'", EditText.class);
    target.et_min_add_money = Utils.findRequiredViewAsType(source, R.id.et_min_add_money, "field 'et_min_add_money'", EditText.class);
    target.tv_lock_position = Utils.findRequiredViewAsType(source, R.id.tv_lock_position, "field 'tv_lock_position'", TextView.class);
    target.tv_scalp = Utils.findRequiredViewAsType(source, R.id.tv_scalp, "field 'tv_scalp'", TextView.class);
    target.et_min_position = Utils.findRequiredViewAsType(source, R.id.et_min_position, "field 'et_min_position'", EditText.class);
    target.tv_ea = Utils.findRequiredViewAsType(source, R.id.tv_ea, "field 'tv_ea'", TextView.class);
    // tv_cancel has no field on the activity; the view is only kept here so its listener can be
    // removed later.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    // tv_sure routes to the same enter() method as tv_right_title, so either button triggers the
    // same action.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'enter'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enter();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    flBackView = view;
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
    MyUserDetailTradeActivity target = this.target;
    // Calling unbind() twice fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call sees the binding as already released.
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.ll_cancel_sure = null;
    target.tv_delete_info = null;
    target.et_account = null;
    target.et_brand = null;
    target.et_industry = null;
    target.et_type = null;
    target.et_introduce = null;
    target.et_min_number = null;
    target.et_min_add_money = null;
    target.tv_lock_position = null;
    target.tv_scalp = null;
    target.et_min_position = null;
    target.tv_ea = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity along
    // with the views.
    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;
    tvDeleteInfoView.setOnClickListener(null);
    tvDeleteInfoView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
  }
}
