/*
 * Binds BookDetailOneActivity's @BindView fields to views found by id. It connects three clickable
 * views, ll_special_more, fl_back and tv_now_buy, to jumpTwo, close and nowBuy through debouncing
 * listeners. The one-argument constructor uses the window's decor view as the search root, so it
 * must run after setContentView. Each clicked view is remembered in a field so that unbind can
 * clear its listener. unbind nulls every bound field of the activity and its own target, and it
 * throws if called twice.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class BookDetailOneActivity_ViewBinding implements Unbinder {
  private BookDetailOneActivity target;

  /**
   * These three views carry listeners that reference target. unbind clears the listeners so the
   * views stop calling into the activity.
   */
  private View jumpTwoView;
  private View closeView;
  private View nowBuyView;

  @UiThread
  public BookDetailOneActivity_ViewBinding(BookDetailOneActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public BookDetailOneActivity_ViewBinding(final BookDetailOneActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.img_book_head = Utils.findRequiredViewAsType(source, R.id.img_book_head, "field 'img_book_head'", ImageView.class);
    target.tv_title_special = Utils.findRequiredViewAsType(source, R.id.tv_title_special, "field 'tv_title_special'", TextView.class);
    // ll_special_more is both a field and a click target, so one required lookup is cast to
    // LinearLayout and also given the jumpTwo listener.
    View view = Utils.findRequiredView(source, R.id.ll_special_more, "field 'll_special_more' and method 'jumpTwo'");
    target.ll_special_more = Utils.castView(view, R.id.ll_special_more, "field 'll_special_more'", LinearLayout.class);
    jumpTwoView = view;
    // DebouncingOnClickListener forwards to doClick and ignores clicks that arrive before the
    // first one has been handled, so a double tap calls jumpTwo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpTwo();
      }
    });
    target.tv_book_price = Utils.findRequiredViewAsType(source, R.id.tv_book_price, "field 'tv_book_price'", TextView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_describe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tv_describe'", TextView.class);
    target.tv_author = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tv_author'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // tv_now_buy is only a click target here, because the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_now_buy, "method 'nowBuy'");
    nowBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nowBuy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookDetailOneActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching the cleared
    // listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.img_book_head = null;
    target.tv_title_special = null;
    target.ll_special_more = null;
    target.tv_book_price = null;
    target.tv_username = null;
    target.tv_describe = null;
    target.tv_author = null;
    target.tv_time = null;

    jumpTwoView.setOnClickListener(null);
    jumpTwoView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    nowBuyView.setOnClickListener(null);
    nowBuyView = null;
  }
}
