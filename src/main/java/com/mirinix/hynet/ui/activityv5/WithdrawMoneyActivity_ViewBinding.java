/*
 * Connects WithdrawMoneyActivity to its layout. The constructor finds each required view under a
 * root view, stores it in the matching activity field, and attaches click listeners that forward
 * to the activity's OnClick or close. The clickable views are also kept here so that unbind() can
 * detach their listeners and clear the activity's fields.
 */
package com.mirinix.hynet.ui.activityv5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class WithdrawMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind call is detected.
   */
  private WithdrawMoneyActivity target;

  private View view2131755873;

  private View view2131755877;

  private View view2131755881;

  /**
   * The view2131755881 and view2131755315 fields hold views that have a click handler but no
   * activity field, kept only so unbind() can remove their listeners.
   */
  private View view2131755315;

  @UiThread
  public WithdrawMoneyActivity_ViewBinding(WithdrawMoneyActivity target) {
    // Searches the window's decor view, so it only finds the views once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawMoneyActivity_ViewBinding(final WithdrawMoneyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field if the id is missing from the
    // layout or the view is of another type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.ll_save_money = Utils.findRequiredViewAsType(source, R.id.ll_save_money, "field 'll_save_money'", LinearLayout.class);
    target.ll_withdraw_money = Utils.findRequiredViewAsType(source, R.id.ll_withdraw_money, "field 'll_withdraw_money'", LinearLayout.class);
    // One lookup serves both the field and the click handler, and the view is saved so its
    // listener can be removed later.
    view = Utils.findRequiredView(source, R.id.rl_save_money, "field 'rl_save_money' and method 'OnClick'");
    target.rl_save_money = Utils.castView(view, R.id.rl_save_money, "field 'rl_save_money'", RelativeLayout.class);
    view2131755873 = view;
    // The debouncing listener ignores a second click that arrives before the first one is handled,
    // so a fast double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_withdraw_money, "field 'rl_withdraw_money' and method 'OnClick'");
    target.rl_withdraw_money = Utils.castView(view, R.id.rl_withdraw_money, "field 'rl_withdraw_money'", RelativeLayout.class);
    view2131755877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.imge_withdraw_up_down = Utils.findRequiredViewAsType(source, R.id.img_withdraw_up_down, "field 'imge_withdraw_up_down'", ImageView.class);
    target.img_save_up_down = Utils.findRequiredViewAsType(source, R.id.img_save_up_down, "field 'img_save_up_down'", ImageView.class);
    target.tv_line1 = Utils.findRequiredViewAsType(source, R.id.tv_line1, "field 'tv_line1'", TextView.class);
    target.tv_line2 = Utils.findRequiredViewAsType(source, R.id.tv_line2, "field 'tv_line2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_telegraphic_transfer, "method 'OnClick'");
    view2131755881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    view2131755315 = view;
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
    WithdrawMoneyActivity target = this.target;
    // A second call throws instead of failing later on the null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity drop its references to the views; any later use of
    // these fields in the activity would throw NullPointerException.
    target.tv_title = null;
    target.tv_right_title = null;
    target.ll_save_money = null;
    target.ll_withdraw_money = null;
    target.rl_save_money = null;
    target.rl_withdraw_money = null;
    target.imge_withdraw_up_down = null;
    target.img_save_up_down = null;
    target.tv_line1 = null;
    target.tv_line2 = null;

    // The listeners capture the activity, so they are removed to break that link.
    view2131755873.setOnClickListener(null);
    view2131755873 = null;
    view2131755877.setOnClickListener(null);
    view2131755877 = null;
    view2131755881.setOnClickListener(null);
    view2131755881 = null;
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
  }
}
