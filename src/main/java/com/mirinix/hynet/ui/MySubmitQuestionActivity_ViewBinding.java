/*
 * Connects MySubmitQuestionActivity to its layout. Each @BindView field is filled by looking up
 * its id under a root view. The category row, the sure button and the back button get click
 * listeners that call jump, submit and close. The three clicked views are kept in fields so unbind
 * can detach their listeners; unbind also clears the activity's view fields and may only be called
 * once.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class MySubmitQuestionActivity_ViewBinding implements Unbinder {
  private MySubmitQuestionActivity target;

  private View view7f08014b;

  private View view7f080395;

  private View view7f080116;

  @UiThread
  public MySubmitQuestionActivity_ViewBinding(MySubmitQuestionActivity target) {
    // Uses the window's decor view as the root, so views are found only after setContentView has
    // run, as onCreate does first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySubmitQuestionActivity_ViewBinding(final MySubmitQuestionActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.tv_choose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tv_choose'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.id_editor_detail_font_count = Utils.findRequiredViewAsType(source, R.id.id_editor_detail_font_count, "field 'id_editor_detail_font_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_classify, "field 'll_classify' and method 'jump'");
    target.ll_classify = Utils.castView(view, R.id.ll_classify, "field 'll_classify'", LinearLayout.class);
    view7f08014b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump();
      }
    });
    target.ed_dou_count = Utils.findRequiredViewAsType(source, R.id.ed_dou_count, "field 'ed_dou_count'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'submit'");
    target.tv_sure = Utils.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    view7f080395 = view;
    // The debouncing listener ignores a quick second tap, so one press of tv_sure does not call
    // submit and post the question twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    view7f080116 = view;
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
    MySubmitQuestionActivity target = this.target;
    // A second unbind finds target already null and fails here instead of touching the cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.tv_choose = null;
    target.et_content = null;
    target.id_editor_detail_font_count = null;
    target.ll_classify = null;
    target.ed_dou_count = null;
    target.tv_sure = null;

    // Listeners are removed so the views no longer reference this binding's anonymous classes,
    // which hold the activity as target.
    view7f08014b.setOnClickListener(null);
    view7f08014b = null;
    view7f080395.setOnClickListener(null);
    view7f080395 = null;
    view7f080116.setOnClickListener(null);
    view7f080116 = null;
  }
}
