/*
 * Fills ContentFragmentV5's two bound view fields from the given root view when ButterKnife.bind
 * runs, and sets them back to null on unbind.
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

public class ContentFragmentV5_ViewBinding implements Unbinder {
  private ContentFragmentV5 target;

  @UiThread
  public ContentFragmentV5_ViewBinding(ContentFragmentV5 target, View source) {
    this.target = target;

    // Throws if either id is missing or holds a different view type. The quoted text names the
    // field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentFragmentV5 target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ll_error = null;
  }
}
