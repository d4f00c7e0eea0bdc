/*
 * Wires MyUserDetailEditActivity2's fields and click methods to its layout with ButterKnife, and
 * removes that wiring in unbind. The text views are looked up by id and stored on the activity.
 * tv_right_title, fl_back and tv_sex_choose get debouncing listeners that call enter, close and
 * chooseSex. tv_sex is only a display field, while tv_sex_choose is the view whose click opens the
 * dialog.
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

public class MyUserDetailEditActivity2_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone, and a second unbind then
   * throws.
   */
  private MyUserDetailEditActivity2 target;

  private View rightTitleView;
  private View backView;
  private View sexChooseView;

  @UiThread
  public MyUserDetailEditActivity2_ViewBinding(MyUserDetailEditActivity2 target) {
    // Using the decor view as the root means the activity's layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyUserDetailEditActivity2_ViewBinding(final MyUserDetailEditActivity2 target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title' and method 'enter'");
    target.tv_right_title = Utils.castView(view, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enter();
      }
    });
    target.et_nickName = Utils.findRequiredViewAsType(source, R.id.et_nickName, "field 'et_nickName'", EditText.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.et_introduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'et_introduce'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // tv_sex_choose is bound only for its click, so no activity field is set and sexChooseView
    // holds the reference.
    view = Utils.findRequiredView(source, R.id.tv_sex_choose, "method 'chooseSex'");
    sexChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseSex();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyUserDetailEditActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.et_nickName = null;
    target.tv_sex = null;
    target.et_introduce = null;

    // The listeners are removed so these views no longer hold the anonymous handlers that capture
    // the activity.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    backView.setOnClickListener(null);
    backView = null;
    sexChooseView.setOnClickListener(null);
    sexChooseView = null;
  }
}
