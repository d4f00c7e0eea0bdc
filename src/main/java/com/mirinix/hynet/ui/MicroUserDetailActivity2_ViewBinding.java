/*
 * Fills MicroUserDetailActivity2's mRecyclerView from the layout and clears it on unbind. The
 * one-argument constructor searches the window's decor view, so setContentView must already have
 * run.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class MicroUserDetailActivity2_ViewBinding implements Unbinder {
  private MicroUserDetailActivity2 target;

  @UiThread
  public MicroUserDetailActivity2_ViewBinding(MicroUserDetailActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MicroUserDetailActivity2_ViewBinding(MicroUserDetailActivity2 target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView_micro_user_detail, "field 'mRecyclerView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MicroUserDetailActivity2 target = this.target;
    // target is cleared by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
