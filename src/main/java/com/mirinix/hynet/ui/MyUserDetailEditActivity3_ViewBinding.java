/*
 * Binds MyUserDetailEditActivity3's views by id into its fields and connects four click targets to
 * its methods. The right title calls enter, both the placeholder layout and the card image call
 * clickImage, and the back frame calls close. Each clicked view is kept in a field so unbind can
 * remove its listener later. unbind clears target first, so calling it a second time throws.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class MyUserDetailEditActivity3_ViewBinding implements Unbinder {
  private MyUserDetailEditActivity3 target;

  /**
   * Each of the four view fields holds a view that received a click listener, so unbind can detach
   * it.
   */
  private View view2131755371;

  private View view2131755655;

  private View view2131755656;

  private View view2131755315;

  @UiThread
  public MyUserDetailEditActivity3_ViewBinding(MyUserDetailEditActivity3 target) {
    // Uses the window's decor view as the root, so the id lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyUserDetailEditActivity3_ViewBinding(final MyUserDetailEditActivity3 target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // The view is looked up once and then serves both as the field value and as the click source.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title' and method 'enter'");
    target.tv_right_title = Utils.castView(view, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    view2131755371 = view;
    // A debouncing listener is used, so rapid repeat taps do not all run enter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enter();
      }
    });
    target.et_personal_name = Utils.findRequiredViewAsType(source, R.id.et_personal_name, "field 'et_personal_name'", EditText.class);
    target.et_personal_job = Utils.findRequiredViewAsType(source, R.id.et_personal_job, "field 'et_personal_job'", EditText.class);
    target.et_personal_company = Utils.findRequiredViewAsType(source, R.id.et_personal_company, "field 'et_personal_company'", EditText.class);
    // The placeholder and the card image below both call clickImage, so either one opens the
    // picker.
    view = Utils.findRequiredView(source, R.id.ll_default_bg, "field 'll_default_bg' and method 'clickImage'");
    target.ll_default_bg = Utils.castView(view, R.id.ll_default_bg, "field 'll_default_bg'", LinearLayout.class);
    view2131755655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_user_auth_bg, "field 'img_user_auth_bg' and method 'clickImage'");
    target.img_user_auth_bg = Utils.castView(view, R.id.img_user_auth_bg, "field 'img_user_auth_bg'", ImageView.class);
    view2131755656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickImage();
      }
    });
    // The back frame is bound only for its click and gets no field on the activity.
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
    MyUserDetailEditActivity3 target = this.target;
    // target doubles as the bound flag, and null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are nulled so the activity no longer refers to these views after unbinding.
    target.title = null;
    target.tv_right_title = null;
    target.et_personal_name = null;
    target.et_personal_job = null;
    target.et_personal_company = null;
    target.ll_default_bg = null;
    target.img_user_auth_bg = null;

    // Listeners are removed from the stored views, and the fields are then cleared.
    view2131755371.setOnClickListener(null);
    view2131755371 = null;
    view2131755655.setOnClickListener(null);
    view2131755655 = null;
    view2131755656.setOnClickListener(null);
    view2131755656 = null;
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
  }
}
