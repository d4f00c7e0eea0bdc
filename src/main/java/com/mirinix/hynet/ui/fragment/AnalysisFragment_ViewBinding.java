/*
 * Connects AnalysisFragment's two list fields and the add-button click to views found in a given
 * root view, and releases them in unbind. The constructor looks up each view by id and fails when
 * one is missing; the button click reaches selectLabel through a debouncing listener. unbind may
 * run once, and a second call throws IllegalStateException.
 */
package com.mirinix.hynet.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class AnalysisFragment_ViewBinding implements Unbinder {
  private AnalysisFragment target;

  /**
   * Kept so unbind can remove the click listener from the add button.
   */
  private View view2131755767;

  @UiThread
  public AnalysisFragment_ViewBinding(final AnalysisFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_finance_add, "method 'selectLabel'");
    view2131755767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLabel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call fail at the check above.
    this.target = null;

    target.recyclerView = null;
    target.mRecyclerView = null;

    view2131755767.setOnClickListener(null);
    view2131755767 = null;
  }
}
