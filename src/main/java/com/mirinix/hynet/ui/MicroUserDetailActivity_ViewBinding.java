/*
 * Looks up the list view by id, stores it in MicroUserDetailActivity's mRecyclerView, and sets it
 * back to null on unbind. The decor-view constructor needs the content view to be set already.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class MicroUserDetailActivity_ViewBinding implements Unbinder {
  private MicroUserDetailActivity target;

  @UiThread
  public MicroUserDetailActivity_ViewBinding(MicroUserDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MicroUserDetailActivity_ViewBinding(MicroUserDetailActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView_micro_user_detail, "field 'mRecyclerView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MicroUserDetailActivity target = this.target;
    // Calling unbind twice raises IllegalStateException, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
