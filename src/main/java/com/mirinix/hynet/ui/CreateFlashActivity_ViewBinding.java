/*
 * Connects CreateFlashActivity's annotated fields to views in its layout and routes clicks on the
 * three tag labels, the back area and the submit button to the matching activity methods. Each
 * clickable view is stored in one of the view2131755xxx fields, so unbind can detach its
 * DebouncingOnClickListener later. unbind clears the activity's view fields and listeners and may
 * be called only once.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class CreateFlashActivity_ViewBinding implements Unbinder {
  private CreateFlashActivity target;

  private View view2131755315;

  private View view2131755424;

  private View view2131755425;

  private View view2131755426;

  private View view2131755430;

  @UiThread
  public CreateFlashActivity_ViewBinding(CreateFlashActivity target) {
    // Uses the window's decor view as the search root. The layout must already be set, which the
    // activity ensures by calling setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateFlashActivity_ViewBinding(final CreateFlashActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different type. The
    // description string names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.img_RecyclerView = Utils.findRequiredViewAsType(source, R.id.img_RecyclerView, "field 'img_RecyclerView'", RecyclerView.class);
    // Each tag label is both a bound field and a click target. It is looked up once, cast to
    // TextView, kept for unbind, and given a listener that calls the handler of the same name.
    view = Utils.findRequiredView(source, R.id.tv_label_type, "field 'tv_label_type' and method 'tv_label_type'");
    target.tv_label_type = Utils.castView(view, R.id.tv_label_type, "field 'tv_label_type'", TextView.class);
    view2131755424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_label_type();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_label_type2, "field 'tv_label_type2' and method 'tv_label_type2'");
    target.tv_label_type2 = Utils.castView(view, R.id.tv_label_type2, "field 'tv_label_type2'", TextView.class);
    view2131755425 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_label_type2();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_label_type3, "field 'tv_label_type3' and method 'tv_label_type3'");
    target.tv_label_type3 = Utils.castView(view, R.id.tv_label_type3, "field 'tv_label_type3'", TextView.class);
    view2131755426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_label_type3();
      }
    });
    target.et_article_title = Utils.findRequiredViewAsType(source, R.id.et_article_title, "field 'et_article_title'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.et_link = Utils.findRequiredViewAsType(source, R.id.et_link, "field 'et_link'", EditText.class);
    // The back area and the submit button have click bindings only, with no activity field.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    view2131755315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enter, "method 'tv_enter'");
    view2131755430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_enter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateFlashActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.img_RecyclerView = null;
    target.tv_label_type = null;
    target.tv_label_type2 = null;
    target.tv_label_type3 = null;
    target.et_article_title = null;
    target.et_content = null;
    target.et_link = null;

    // Removing the listeners drops their references to the activity held through target.
    view2131755424.setOnClickListener(null);
    view2131755424 = null;
    view2131755425.setOnClickListener(null);
    view2131755425 = null;
    view2131755426.setOnClickListener(null);
    view2131755426 = null;
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
    view2131755430.setOnClickListener(null);
    view2131755430 = null;
  }
}
