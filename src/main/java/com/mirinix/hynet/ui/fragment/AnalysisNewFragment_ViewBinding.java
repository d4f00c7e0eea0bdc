/*
 * Connects AnalysisNewFragment's list field to the view with id xRecyclerView in a given root
 * view, failing when it is missing, and clears the field in unbind; a second unbind throws
 * IllegalStateException.
 */
package com.mirinix.hynet.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class AnalysisNewFragment_ViewBinding implements Unbinder {
  private AnalysisNewFragment target;

  @UiThread
  public AnalysisNewFragment_ViewBinding(AnalysisNewFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail at the check above.
    this.target = null;

    target.mRecyclerView = null;
  }
}
