/*
 * Binds ScoreCommentActivity's title, right title, score text, seek bar and comment input to its
 * fields, and routes clicks on fl_back and submit to its close and submit methods. The clicked
 * views are kept here so unbind can remove their listeners after clearing the activity's fields.
 * unbind may be called once.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class ScoreCommentActivity_ViewBinding implements Unbinder {
  private ScoreCommentActivity target;

  private View flBackView;
  private View submitView;

  @UiThread
  public ScoreCommentActivity_ViewBinding(ScoreCommentActivity target) {
    // The decor view is the root of the whole window, so the lookups search the full activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoreCommentActivity_ViewBinding(final ScoreCommentActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.score_line = Utils.findRequiredViewAsType(source, R.id.score_line, "field 'score_line'", SeekBar.class);
    target.scoreNum = Utils.findRequiredViewAsType(source, R.id.scoreNum, "field 'scoreNum'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // fl_back and submit trigger methods only and have no fields in the activity, so this binding
    // is the only holder of their views.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreCommentActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.score_line = null;
    target.scoreNum = null;
    target.et_content = null;

    // Detaching the listeners drops the views' references to listeners that capture the activity.
    flBackView.setOnClickListener(null);
    flBackView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
