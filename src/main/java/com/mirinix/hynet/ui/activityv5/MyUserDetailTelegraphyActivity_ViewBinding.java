/*
 * Binds MyUserDetailTelegraphyActivity's fields to views in its layout and wires three clicks: the
 * right title to tv_right_title(), the delete view to onDelete() and the back area to close().
 * Every lookup is required, so if the layout lacks one of the ids, binding fails with an error
 * that uses the description string passed with that id. unbind clears the fields and listeners and
 * may only run once.
 */
package com.mirinix.hynet.ui.activityv5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class MyUserDetailTelegraphyActivity_ViewBinding implements Unbinder {
  private MyUserDetailTelegraphyActivity target;

  /**
   * The three View fields keep the click targets only so unbind can remove their listeners.
   */
  private View view2131755371;

  private View view2131755684;

  private View view2131755315;

  @UiThread
  public MyUserDetailTelegraphyActivity_ViewBinding(MyUserDetailTelegraphyActivity target) {
    // Searches from the window's decor view, so the activity must call setContentView before
    // binding, as its onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyUserDetailTelegraphyActivity_ViewBinding(final MyUserDetailTelegraphyActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // The lookup names both the field and the method it feeds, and that text appears in the error
    // if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title' and method 'tv_right_title'");
    target.tv_right_title = Utils.castView(view, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    view2131755371 = view;
    // The debouncing listener drops quick repeat clicks before tv_right_title() sends a save
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_right_title();
      }
    });
    target.et_bank = Utils.findRequiredViewAsType(source, R.id.et_bank, "field 'et_bank'", EditText.class);
    target.et_receive_money_person_name = Utils.findRequiredViewAsType(source, R.id.et_receive_money_person_name, "field 'et_receive_money_person_name'", EditText.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", EditText.class);
    target.et_bank_swift = Utils.findRequiredViewAsType(source, R.id.et_bank_swift, "field 'et_bank_swift'", EditText.class);
    target.et_receive_money_person_address = Utils.findRequiredViewAsType(source, R.id.et_receive_money_person_address, "field 'et_receive_money_person_address'", EditText.class);
    // The delete view is both a field, whose visibility request() changes, and the click target
    // for onDelete.
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onDelete'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
    view2131755684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
    // The back area has no field and is only bound to close().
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
    MyUserDetailTelegraphyActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity release its views after unbinding.
    target.title = null;
    target.tv_right_title = null;
    target.et_bank = null;
    target.et_receive_money_person_name = null;
    target.et_address = null;
    target.et_bank_swift = null;
    target.et_receive_money_person_address = null;
    target.delete = null;

    // Removing each listener drops its reference to the activity.
    view2131755371.setOnClickListener(null);
    view2131755371 = null;
    view2131755684.setOnClickListener(null);
    view2131755684 = null;
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
  }
}
