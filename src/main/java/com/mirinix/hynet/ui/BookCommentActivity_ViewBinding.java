/*
 * Binds BookCommentActivity's title, right-hand title and list views by resource id and routes two
 * clicks, the right title to tv_right_title() and the back view to close(), as a ButterKnife
 * Unbinder. Both clicked views are kept in fields so unbind() can detach their listeners after
 * nulling the target's fields, and unbind() may run only once.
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

public class BookCommentActivity_ViewBinding implements Unbinder {
  private BookCommentActivity target;

  private View view2131755315;

  private View view2131755371;

  @UiThread
  public BookCommentActivity_ViewBinding(BookCommentActivity target) {
    // Looks views up from the window's decor view, the root of all the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookCommentActivity_ViewBinding(final BookCommentActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    View view;
    // A single lookup serves both the field and the click method, so the view is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title' and method 'tv_right_title'");
    // castView throws IllegalStateException naming the field if the view is not a TextView.
    target.tv_right_title = Utils.castView(view, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    view2131755371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_right_title();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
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
    BookCommentActivity target = this.target;
    // A second unbind() throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.mRecyclerView = null;

    // Removing each listener drops its reference to the activity held by the anonymous class.
    view2131755371.setOnClickListener(null);
    view2131755371 = null;
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
  }
}
