/*
 * Binds the book-city screen's views and back button to MyBookCityActivity's fields and close
 * method, and undoes this in unbind. The one-argument constructor looks the views up in the
 * activity's window decor view. unbind may run only once; after it runs, the fields are null.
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

public class MyBookCityActivity_ViewBinding implements Unbinder {
  private MyBookCityActivity target;

  /**
   * Kept so that unbind can remove the click listener set here.
   */
  private View backView;

  @UiThread
  public MyBookCityActivity_ViewBinding(MyBookCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBookCityActivity_ViewBinding(final MyBookCityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or the view has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.tv_no_book_tips = Utils.findRequiredViewAsType(source, R.id.tv_no_book_tips, "field 'tv_no_book_tips'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    backView = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap calls close once.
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
    MyBookCityActivity target = this.target;
    // A second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.tv_no_book_tips = null;
    target.mRecyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
