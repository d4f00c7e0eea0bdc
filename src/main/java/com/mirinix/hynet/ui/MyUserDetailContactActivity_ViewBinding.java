/*
 * Connects MyUserDetailContactActivity's fields and click methods to its layout through
 * ButterKnife, and reverses that wiring in unbind. Each view is found by id under the source view
 * and assigned to the matching activity field. The four clickable views get a
 * DebouncingOnClickListener that forwards to enter, selectCountry, selectCountry2 or close. Those
 * four are held in private fields because unbind must remove their listeners, while the other
 * fields only need nulling. Two phone rows are bound, and each has its own clickable view and
 * handler.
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

public class MyUserDetailContactActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it and uses that to reject a repeat call.
   */
  private MyUserDetailContactActivity target;

  private View rightTitleView;
  private View phoneAddNumView;
  private View phoneAddNum2View;
  private View backView;

  @UiThread
  public MyUserDetailContactActivity_ViewBinding(MyUserDetailContactActivity target) {
    // Searches from the decor view, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyUserDetailContactActivity_ViewBinding(final MyUserDetailContactActivity target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title' and method 'enter'");
    // castView throws if the view found is not a TextView, and the message names the field.
    target.tv_right_title = Utils.castView(view, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    rightTitleView = view;
    // Repeat clicks that arrive in quick succession are dropped by the debouncing listener, and
    // each accepted click calls target.enter().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enter();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_phone_add_num, "field 'et_phone_add_num' and method 'selectCountry'");
    target.et_phone_add_num = Utils.castView(view, R.id.et_phone_add_num, "field 'et_phone_add_num'", TextView.class);
    phoneAddNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCountry();
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    // Follows the same pattern as the first phone row but routes to selectCountry2, so the
    // activity can tell which row was tapped.
    view = Utils.findRequiredView(source, R.id.et_phone_add_num2, "field 'et_phone_add_num2' and method 'selectCountry2'");
    target.et_phone_add_num2 = Utils.castView(view, R.id.et_phone_add_num2, "field 'et_phone_add_num2'", TextView.class);
    phoneAddNum2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectCountry2();
      }
    });
    target.et_phone2 = Utils.findRequiredViewAsType(source, R.id.et_phone2, "field 'et_phone2'", EditText.class);
    target.et_weixin_number = Utils.findRequiredViewAsType(source, R.id.et_weixin_number, "field 'et_weixin_number'", EditText.class);
    target.et_mail_address = Utils.findRequiredViewAsType(source, R.id.et_mail_address, "field 'et_mail_address'", EditText.class);
    // fl_back is bound only for its click; the activity has no field for it, so backView holds the
    // only reference here.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    backView = view;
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
    MyUserDetailContactActivity target = this.target;
    // Throws on a second unbind because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.et_phone_add_num = null;
    target.et_phone = null;
    target.et_phone_add_num2 = null;
    target.et_phone2 = null;
    target.et_weixin_number = null;
    target.et_mail_address = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so these views no
    // longer keep it reachable.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    phoneAddNumView.setOnClickListener(null);
    phoneAddNumView = null;
    phoneAddNum2View.setOnClickListener(null);
    phoneAddNum2View = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
