/*
 * Wires the five views of one ContentFunctionAdapter row into its ViewHolder, and clears them
 * again. The constructor looks up each view by id in the row layout and casts it to the field's
 * type. unbind sets the same fields to null and can run only once.
 */
package com.mirinix.hynet.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class ContentFunctionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContentFunctionAdapter.ViewHolder target;

  @UiThread
  public ContentFunctionAdapter$ViewHolder_ViewBinding(ContentFunctionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view has another type, so the layout and the holder must agree.
    target.img_platform_head = Utils.findRequiredViewAsType(source, R.id.img_platform_head, "field 'img_platform_head'", ImageView.class);
    target.tv_platform_label = Utils.findRequiredViewAsType(source, R.id.tv_platform_label, "field 'tv_platform_label'", TextView.class);
    target.ll_platform_layout = Utils.findRequiredViewAsType(source, R.id.ll_platform_layout, "field 'll_platform_layout'", LinearLayout.class);
    target.tv_right_line = Utils.findRequiredViewAsType(source, R.id.tv_right_line, "field 'tv_right_line'", TextView.class);
    target.tv_bottom_line = Utils.findRequiredViewAsType(source, R.id.tv_bottom_line, "field 'tv_bottom_line'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentFunctionAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_platform_head = null;
    target.tv_platform_label = null;
    target.ll_platform_layout = null;
    target.tv_right_line = null;
    target.tv_bottom_line = null;
  }
}
