/*
 * Connects BookDetailTwoActivity's annotated fields and click methods to views found under a
 * source view, and reverses this in unbind. The one-argument constructor uses the window's decor
 * view as the source. The two-argument constructor looks up each required view, assigns the
 * fields, and installs debouncing listeners that call readBook, shopBook and close. The three
 * clicked views are kept in fields so unbind can detach their listeners.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class BookDetailTwoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value marks the bindings as already released.
   */
  private BookDetailTwoActivity target;

  /**
   * Each of these view fields holds a clicked view only so that unbind can remove its listener
   * later.
   */
  private View view2131755380;

  private View view2131755370;

  private View view2131755315;

  @UiThread
  public BookDetailTwoActivity_ViewBinding(BookDetailTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookDetailTwoActivity_ViewBinding(final BookDetailTwoActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookups throw when the view is missing or has the wrong type, and put
    // the description string in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    // tv_cancel is both a field and a click target, so it is looked up once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'readBook'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    view2131755380 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readBook();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'shopBook'");
    target.tv_sure = Utils.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    view2131755370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shopBook();
      }
    });
    // fl_back has only a method binding, so no field is assigned for it.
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
    BookDetailTwoActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.mRecyclerView = null;
    target.tv_cancel = null;
    target.tv_sure = null;

    // Removing the listeners keeps the views from calling into the activity after unbinding.
    view2131755380.setOnClickListener(null);
    view2131755380 = null;
    view2131755370.setOnClickListener(null);
    view2131755370 = null;
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
  }
}
