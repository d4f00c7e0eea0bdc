/*
 * Connects MyUserDetailAuthActivity's fields to the views in its layout and sends clicks to its
 * methods. The constructor looks up each required view, casts it into the matching field and, for
 * clickable ones, installs a DebouncingOnClickListener that calls the activity's handler. Both
 * default-background views go to clickDefault, the right title goes to tv_right_title, and the
 * back frame goes to close. unbind undoes this once, clearing fields and listeners in the same
 * set.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class MyUserDetailAuthActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings are already
   * released.
   */
  private MyUserDetailAuthActivity target;

  /**
   * These four fields hold the views that got click listeners, so unbind can remove the listeners;
   * fl_back has no activity field and is held only here.
   */
  private View view2131755315;

  private View view2131755655;

  private View view2131755371;

  private View view2131755658;

  @UiThread
  public MyUserDetailAuthActivity_ViewBinding(MyUserDetailAuthActivity target) {
    // This constructor searches the window's decor view, so any id in the activity's whole content
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyUserDetailAuthActivity_ViewBinding(final MyUserDetailAuthActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the layout.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title' and method 'tv_right_title'");
    target.tv_right_title = Utils.castView(view, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    view2131755371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_right_title();
      }
    });
    // ll_default_bg and fl_default_bg both route to clickDefault, so tapping either starts the
    // same image pick.
    view = Utils.findRequiredView(source, R.id.ll_default_bg, "field 'll_default_bg' and method 'clickDefault'");
    target.ll_default_bg = Utils.castView(view, R.id.ll_default_bg, "field 'll_default_bg'", LinearLayout.class);
    view2131755655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDefault();
      }
    });
    target.img_user_auth_bg = Utils.findRequiredViewAsType(source, R.id.img_user_auth_bg, "field 'img_user_auth_bg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_default_bg, "field 'fl_default_bg' and method 'clickDefault'");
    target.fl_default_bg = Utils.castView(view, R.id.fl_default_bg, "field 'fl_default_bg'", FrameLayout.class);
    view2131755658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDefault();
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
    MyUserDetailAuthActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.ll_default_bg = null;
    target.img_user_auth_bg = null;
    target.fl_default_bg = null;

    // Removing the listeners stops these views from calling back into an activity whose bindings
    // are gone.
    view2131755371.setOnClickListener(null);
    view2131755371 = null;
    view2131755655.setOnClickListener(null);
    view2131755655 = null;
    view2131755658.setOnClickListener(null);
    view2131755658 = null;
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
  }
}
