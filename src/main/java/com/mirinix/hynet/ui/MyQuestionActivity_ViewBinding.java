/*
 * Connects MyQuestionActivity to its layout. Starting from a root view, each required view is
 * looked up by id, cast and stored in the activity's fields. Click listeners are attached that
 * call jumpMyComment, jump or close on the activity. The clicked views are also kept here so
 * unbind can detach them. unbind may run only once, and it clears both the fields and the
 * listeners.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class MyQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MyQuestionActivity target;

  private View view7f0803ec;

  private View view7f080403;

  private View view7f080116;

  @UiThread
  public MyQuestionActivity_ViewBinding(MyQuestionActivity target) {
    // With no root given, the window's decor view is searched, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQuestionActivity_ViewBinding(final MyQuestionActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title' and method 'jumpMyComment'");
    target.tv_right_title = Utils.castView(view, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    view7f0803ec = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap calls
    // jumpMyComment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpMyComment();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_quiz, "field 'tv_quiz' and method 'jump'");
    target.tv_quiz = Utils.castView(view, R.id.tv_quiz, "field 'tv_quiz'", TextView.class);
    view7f080403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump();
      }
    });
    // fl_back has no matching field on the activity; it is held only in view7f080116 so its
    // listener can be removed.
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
    MyQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.mRecyclerView = null;
    target.ll_error = null;
    target.tv_quiz = null;

    view7f0803ec.setOnClickListener(null);
    view7f0803ec = null;
    view7f080403.setOnClickListener(null);
    view7f080403 = null;
    view7f080116.setOnClickListener(null);
    view7f080116 = null;
  }
}
