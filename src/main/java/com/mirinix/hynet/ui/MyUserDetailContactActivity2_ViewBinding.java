/*
 * Binds MyUserDetailContactActivity2's view fields and click handlers to views in its layout with
 * ButterKnife, and undoes that binding in unbind. The constructor finds each view by id under the
 * source view and stores it in the matching activity field. The clickable views get a
 * DebouncingOnClickListener that calls enter, selectCountry or close on the activity. Those three
 * views are also kept in private fields so unbind can remove their listeners later.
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

public class MyUserDetailContactActivity2_ViewBinding implements Unbinder {
  private MyUserDetailContactActivity2 target;

  private View rightTitleView;
  private View phoneAddNumView;
  private View backView;

  @UiThread
  public MyUserDetailContactActivity2_ViewBinding(MyUserDetailContactActivity2 target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyUserDetailContactActivity2_ViewBinding(final MyUserDetailContactActivity2 target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    View view;
    // Utils.findRequiredView throws IllegalStateException with this description when the id is
    // absent, so a layout without this view fails at bind time rather than on a later click.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title' and method 'enter'");
    target.tv_right_title = Utils.castView(view, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    rightTitleView = view;
    // The anonymous listener captures target, so this view keeps the activity reachable until
    // unbind clears the listener.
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
    target.et_weixin_number = Utils.findRequiredViewAsType(source, R.id.et_weixin_number, "field 'et_weixin_number'", EditText.class);
    target.et_mail_address = Utils.findRequiredViewAsType(source, R.id.et_mail_address, "field 'et_mail_address'", EditText.class);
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
    MyUserDetailContactActivity2 target = this.target;
    // The first unbind nulls target, so a second call throws here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.et_phone_add_num = null;
    target.et_phone = null;
    target.et_weixin_number = null;
    target.et_mail_address = null;

    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    phoneAddNumView.setOnClickListener(null);
    phoneAddNumView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
