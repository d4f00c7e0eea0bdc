/*
 * Binds BookFragment's four view fields: the constructor looks up each id in source and assigns it
 * to the matching field, failing with a message that names the field if a view is missing or has
 * the wrong type. unbind clears those fields and throws if it is called a second time.
 */
package com.mirinix.hynet.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class BookFragment_ViewBinding implements Unbinder {
  private BookFragment target;

  @UiThread
  public BookFragment_ViewBinding(BookFragment target, View source) {
    this.target = target;

    // The quoted field name only appears in the error message when this lookup fails.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView_select, "field 'mRecyclerView'", LRecyclerView.class);
    target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.fl_title_layout = Utils.findRequiredViewAsType(source, R.id.fl_title_layout, "field 'fl_title_layout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ll_error = null;
    target.tv_title = null;
    target.fl_title_layout = null;
  }
}
