/*
 * Binds the list and the error layout of ContentFragmentV5s from a root view and clears both again
 * on unbind. findRequiredViewAsType fails when an id is missing or has the wrong view type.
 */
package com.mirinix.hynet.ui.fragment.v5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class ContentFragmentV5s_ViewBinding implements Unbinder {
  private ContentFragmentV5s target;

  @UiThread
  public ContentFragmentV5s_ViewBinding(ContentFragmentV5s target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentFragmentV5s target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ll_error = null;
  }
}
