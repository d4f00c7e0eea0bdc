/*
 * Wires a TopicListActivity to its layout. The constructor looks up the search box, the error
 * layout and the list by id and stores them in the activity's fields. It then attaches debounced
 * click listeners to the back, add and search views, and all three forward to the activity's
 * single onViewClicked(View) method. That method receives the clicked view, so it has to tell the
 * three apart by that view. unbind reverses the whole binding and may run only once; a second call
 * throws IllegalStateException.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class TopicListActivity_ViewBinding implements Unbinder {
  private TopicListActivity target;

  /**
   * Kept only so unbind can detach the back view's listener; the two fields below do the same for
   * the add and search views.
   */
  private View view2131755402;

  private View view2131755861;

  private View view2131755863;

  @UiThread
  public TopicListActivity_ViewBinding(TopicListActivity target) {
    // The one-argument form binds against the window's decor view, so it must run after
    // setContentView, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicListActivity_ViewBinding(final TopicListActivity target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.mEtSearch, "field 'mEtSearch'", EditText.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    // A plain View lookup is enough here because the view is only a click target and is never
    // stored in one of the activity's fields.
    view = Utils.findRequiredView(source, R.id.mIvBack, "method 'onViewClicked'");
    view2131755402 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvAdd, "method 'onViewClicked'");
    view2131755861 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvSearch, "method 'onViewClicked'");
    view2131755863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicListActivity target = this.target;
    // Clearing target before the fields makes any repeated unbind call fail fast instead of
    // detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.llError = null;
    target.mRecyclerView = null;

    view2131755402.setOnClickListener(null);
    view2131755402 = null;
    view2131755861.setOnClickListener(null);
    view2131755861 = null;
    view2131755863.setOnClickListener(null);
    view2131755863 = null;
  }
}
