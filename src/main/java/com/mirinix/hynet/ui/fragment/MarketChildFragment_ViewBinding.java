/*
 * ButterKnife binding for MarketChildFragment. The constructor finds R.id.xRecyclerView in the
 * inflated view and assigns it to mRecyclerView, failing if the view is missing or is not an
 * LRecyclerView. unbind() clears the field and the target, and a second call throws.
 */
package com.mirinix.hynet.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class MarketChildFragment_ViewBinding implements Unbinder {
  private MarketChildFragment target;

  @UiThread
  public MarketChildFragment_ViewBinding(MarketChildFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MarketChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
