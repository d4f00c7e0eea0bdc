/*
 * Connects BookListMoreActivity's title, right-title and list fields to views under a source view,
 * and forwards fl_back clicks to close through a debouncing listener. unbind clears the fields and
 * the listener, and throws if called a second time.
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

public class BookListMoreActivity_ViewBinding implements Unbinder {
  private BookListMoreActivity target;

  /**
   * Kept only so unbind can remove the back button's listener.
   */
  private View view2131755315;

  @UiThread
  public BookListMoreActivity_ViewBinding(BookListMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookListMoreActivity_ViewBinding(final BookListMoreActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    // fl_back has a method binding only, so no field is assigned for it.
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
    BookListMoreActivity target = this.target;
    // The target is nulled first, so a second unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.mRecyclerView = null;

    // Detaching the listener keeps a late back tap from calling close on the released activity.
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
  }
}
