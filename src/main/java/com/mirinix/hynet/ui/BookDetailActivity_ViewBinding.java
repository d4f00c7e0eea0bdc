/*
 * Wires views from the BookDetailActivity layout into that activity's fields, and sends clicks on
 * two views to its nowBuy and close methods. The one-argument constructor searches the window's
 * decor view, and the two-argument one does the lookups. The clicked views are kept so that unbind
 * can detach their listeners. unbind may run only once per binding, and a second call throws.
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

public class BookDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null so that a repeated unbind is detected.
   */
  private BookDetailActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View nowBuyView;
  private View flBackView;

  @UiThread
  public BookDetailActivity_ViewBinding(BookDetailActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public BookDetailActivity_ViewBinding(final BookDetailActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView_select, "field 'mRecyclerView'", LRecyclerView.class);
    // One lookup serves both the field and the click listener, so the view is found once and then
    // cast to TextView. The message names both uses in the error thrown when the id is missing.
    View view = Utils.findRequiredView(source, R.id.tv_now_buy, "field 'tv_now_buy' and method 'nowBuy'");
    target.tv_now_buy = Utils.castView(view, R.id.tv_now_buy, "field 'tv_now_buy'", TextView.class);
    nowBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nowBuy();
      }
    });
    // fl_back has no matching field and is only a click target, so the plain findRequiredView is
    // enough.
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
    BookDetailActivity target = this.target;
    // Fails fast on a second call instead of touching the already cleared listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.mRecyclerView = null;
    target.tv_now_buy = null;

    nowBuyView.setOnClickListener(null);
    nowBuyView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
  }
}
