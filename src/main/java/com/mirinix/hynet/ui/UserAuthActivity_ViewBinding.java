/*
 * Connects UserAuthActivity's fields to its layout and its click handlers to views. tv_right_title
 * and img_user_auth are each both a field and a click target, so each is found once and then cast
 * to its type. fl_back only gets a listener, which calls close(). Every listener is debounced and
 * calls the matching activity method. unbind nulls the eight fields, clears the three listeners
 * and throws IllegalStateException if run twice.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class UserAuthActivity_ViewBinding implements Unbinder {
  private UserAuthActivity target;

  /**
   * Each of these three fields keeps a clicked view only so unbind can remove its listener.
   */
  private View view2131755371;

  private View view2131755870;

  private View view2131755315;

  @UiThread
  public UserAuthActivity_ViewBinding(UserAuthActivity target) {
    // Binds against the decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAuthActivity_ViewBinding(final UserAuthActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // Looked up once as a plain View and then cast, because the same view is both stored and given
    // a click listener.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title' and method 'submit'");
    target.tv_right_title = Utils.castView(view, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    view2131755371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.et_user_auth_name = Utils.findRequiredViewAsType(source, R.id.et_user_auth_name, "field 'et_user_auth_name'", EditText.class);
    target.et_user_auth_job = Utils.findRequiredViewAsType(source, R.id.et_user_auth_job, "field 'et_user_auth_job'", EditText.class);
    target.et_user_auth_company = Utils.findRequiredViewAsType(source, R.id.et_user_auth_company, "field 'et_user_auth_company'", EditText.class);
    // Bound as a TextView, not an EditText; the activity only sets and reads its text.
    target.et_user_auth_label = Utils.findRequiredViewAsType(source, R.id.et_user_auth_label, "field 'et_user_auth_label'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_user_auth, "field 'img_user_auth' and method 'img_user_auth'");
    target.img_user_auth = Utils.castView(view, R.id.img_user_auth, "field 'img_user_auth'", ImageView.class);
    view2131755870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_user_auth();
      }
    });
    // Stored as a plain View with no cast, because the activity only changes its visibility.
    target.vv_null_line = Utils.findRequiredView(source, R.id.vv_null_line, "field 'vv_null_line'");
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
    UserAuthActivity target = this.target;
    // target doubles as the "still bound" flag and is cleared first, so a repeated unbind fails
    // fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.et_user_auth_name = null;
    target.et_user_auth_job = null;
    target.et_user_auth_company = null;
    target.et_user_auth_label = null;
    target.img_user_auth = null;
    target.vv_null_line = null;

    // Removing the listeners stops any late click from calling into the unbound activity.
    view2131755371.setOnClickListener(null);
    view2131755371 = null;
    view2131755870.setOnClickListener(null);
    view2131755870 = null;
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
  }
}
