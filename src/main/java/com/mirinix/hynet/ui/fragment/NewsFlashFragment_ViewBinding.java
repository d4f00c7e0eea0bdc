/*
 * Connects a NewsFlashFragment to three views of its layout by resource id and stores them in its
 * fields, and unbind sets those fields back to null. No click handlers are attached, so unbinding
 * only releases view references. A second unbind throws IllegalStateException.
 */
package com.mirinix.hynet.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class NewsFlashFragment_ViewBinding implements Unbinder {
  private NewsFlashFragment target;

  @UiThread
  public NewsFlashFragment_ViewBinding(NewsFlashFragment target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name if source lacks the id, so a layout
    // mismatch shows up at bind time rather than as a later null.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
    target.test_img = Utils.findRequiredViewAsType(source, R.id.test_img, "field 'test_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFlashFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ll_error = null;
    target.test_img = null;
  }
}
