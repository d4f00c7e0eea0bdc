/*
 * Binds NewsCommentFragment's mRecyclerView to R.id.xRecyclerView with ButterKnife, throwing if
 * the view is missing, and clears the field again in unbind.
 */
package com.mirinix.hynet.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class NewsCommentFragment_ViewBinding implements Unbinder {
  private NewsCommentFragment target;

  @UiThread
  public NewsCommentFragment_ViewBinding(NewsCommentFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsCommentFragment target = this.target;
    // target is nulled first, so a second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
