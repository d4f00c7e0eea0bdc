/*
 * Binds SelectFragment's views with ButterKnife: the constructor looks up the list and the error
 * layout in the inflated view and assigns them to the fragment's fields. unbind clears those
 * fields and drops the target, so a second unbind throws.
 */
package com.mirinix.hynet.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class SelectFragment_ViewBinding implements Unbinder {
  private SelectFragment target;

  @UiThread
  public SelectFragment_ViewBinding(SelectFragment target, View source) {
    this.target = target;

    // Both lookups are required, so a missing view or one of the wrong type fails binding at once.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView_select, "field 'mRecyclerView'", LRecyclerView.class);
    target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectFragment target = this.target;
    // target is set to null on the first unbind, which is how a repeat call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ll_error = null;
  }
}
