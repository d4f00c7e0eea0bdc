/*
 * Connects MyUserDetailSoftwareActivity's view fields to views in its layout and sends clicks to
 * its methods. The constructor looks up each required view by id, assigns it to the activity, and
 * attaches click listeners that call clickRight for the right title and close for the back area.
 * unbind undoes this. The two View fields keep the clicked views so their listeners can be removed
 * later.
 */
package com.mirinix.hynet.ui.activityv5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class MyUserDetailSoftwareActivity_ViewBinding implements Unbinder {
  private MyUserDetailSoftwareActivity target;

  /**
   * Keeps the right-title view so unbind can remove its click listener.
   */
  private View view2131755371;

  /**
   * Keeps the back view, which has no field in the activity, so its listener can be removed.
   */
  private View view2131755315;

  @UiThread
  public MyUserDetailSoftwareActivity_ViewBinding(MyUserDetailSoftwareActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set;
    // the activity calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyUserDetailSoftwareActivity_ViewBinding(final MyUserDetailSoftwareActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // One lookup serves both as the tv_right_title field and as the target for the clickRight
    // listener; the description string is used in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title' and method 'clickRight'");
    target.tv_right_title = Utils.castView(view, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    view2131755371 = view;
    // DebouncingOnClickListener filters quick repeat clicks, which limits duplicate submits from
    // clickRight.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRight();
      }
    });
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_area = Utils.findRequiredViewAsType(source, R.id.et_area, "field 'et_area'", EditText.class);
    target.et_servername = Utils.findRequiredViewAsType(source, R.id.et_servername, "field 'et_servername'", EditText.class);
    // fl_back is bound only to a method, so the view is kept in this class alone.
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
    MyUserDetailSoftwareActivity target = this.target;
    // target is cleared before any other work, so a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references.
    target.title = null;
    target.tv_right_title = null;
    target.radioGroup = null;
    target.et_name = null;
    target.et_area = null;
    target.et_servername = null;

    // Removing the listeners breaks their link back to the activity.
    view2131755371.setOnClickListener(null);
    view2131755371 = null;
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
  }
}
