/*
 * Wires ContentFragment's list and error layout into its fields by view id and clears both fields
 * again in unbind.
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

public class ContentFragment_ViewBinding implements Unbinder {
  private ContentFragment target;

  @UiThread
  public ContentFragment_ViewBinding(ContentFragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws, naming the field, if the view is missing or of
    // another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentFragment target = this.target;
    // unbind can run once: the target is cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ll_error = null;
  }
}
