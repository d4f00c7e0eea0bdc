/*
 * Binds MyUserDetailEditActivity's title, right title, brand field, industry label and
 * introduction field by id. It connects the right title to enter, the industry label to industry
 * and the back frame to close. The three clicked views are kept in fields so unbind can remove
 * their listeners. unbind clears target first, so a second call throws.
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

public class MyUserDetailEditActivity_ViewBinding implements Unbinder {
  private MyUserDetailEditActivity target;

  /**
   * The three view fields hold views that received click listeners, so unbind can detach them.
   */
  private View view2131755371;

  private View view2131755665;

  private View view2131755315;

  @UiThread
  public MyUserDetailEditActivity_ViewBinding(MyUserDetailEditActivity target) {
    // The decor view is used as the lookup root for the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyUserDetailEditActivity_ViewBinding(final MyUserDetailEditActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // The view is looked up once, then cast for the field and reused as the click source.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title' and method 'enter'");
    target.tv_right_title = Utils.castView(view, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    view2131755371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enter();
      }
    });
    target.et_brand = Utils.findRequiredViewAsType(source, R.id.et_brand, "field 'et_brand'", EditText.class);
    // The industry label is both a field and a click target that calls industry.
    view = Utils.findRequiredView(source, R.id.tv_industry, "field 'tv_industry' and method 'industry'");
    target.tv_industry = Utils.castView(view, R.id.tv_industry, "field 'tv_industry'", TextView.class);
    view2131755665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.industry();
      }
    });
    target.et_introduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'et_introduce'", EditText.class);
    // The back frame only needs a click listener, so it gets no field on the activity.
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
    MyUserDetailEditActivity target = this.target;
    // A null target means the bindings were already cleared, and unbinding twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields stops it from holding these views after unbinding.
    target.title = null;
    target.tv_right_title = null;
    target.et_brand = null;
    target.tv_industry = null;
    target.et_introduce = null;

    view2131755371.setOnClickListener(null);
    view2131755371 = null;
    view2131755665.setOnClickListener(null);
    view2131755665 = null;
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
  }
}
