/*
 * Wires IntroduceActivity's views and click handlers for ButterKnife.bind. The constructor looks
 * up each required view in the decor view or a given root, assigns it to the activity's fields and
 * sets debounced click listeners that call submit and close. unbind clears those fields and
 * listeners.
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

public class IntroduceActivity_ViewBinding implements Unbinder {
  private IntroduceActivity target;

  private View tvRightTitleView;
  private View flBackView;

  @UiThread
  public IntroduceActivity_ViewBinding(IntroduceActivity target) {
    // Without an explicit root, views are found from the window's decor view, which holds the
    // content from setContentView, so binding must come after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroduceActivity_ViewBinding(final IntroduceActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // tv_right_title is both a bound field and a click target, so it is looked up once and kept in
    // tvRightTitleView for unbind to detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title' and method 'submit'");
    target.tv_right_title = Utils.castView(view, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    tvRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.id_editor_detail_font_count = Utils.findRequiredViewAsType(source, R.id.id_editor_detail_font_count, "field 'id_editor_detail_font_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    flBackView = view;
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
    IntroduceActivity target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.et_content = null;
    target.id_editor_detail_font_count = null;

    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
  }
}
