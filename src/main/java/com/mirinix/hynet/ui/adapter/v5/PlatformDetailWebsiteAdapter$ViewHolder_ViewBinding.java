/*
 * Binds the three views of a PlatformDetailWebsiteAdapter.ViewHolder row by id and releases them
 * again on unbind. Once unbind has run, the holder reference is null and any further unbind call
 * throws.
 */
package com.mirinix.hynet.ui.adapter.v5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class PlatformDetailWebsiteAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; null after unbind.
   */
  private PlatformDetailWebsiteAdapter.ViewHolder target;

  @UiThread
  public PlatformDetailWebsiteAdapter$ViewHolder_ViewBinding(PlatformDetailWebsiteAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_item_key = Utils.findRequiredViewAsType(source, R.id.tv_item_key, "field 'tv_item_key'", TextView.class);
    target.tv_item_content_2 = Utils.findRequiredViewAsType(source, R.id.tv_item_content_2, "field 'tv_item_content_2'", TextView.class);
    // The ImageView is assigned to a field named tv_item_right; the lookup checks the view against
    // ImageView, not TextView.
    target.tv_item_right = Utils.findRequiredViewAsType(source, R.id.tv_item_right, "field 'tv_item_right'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformDetailWebsiteAdapter.ViewHolder target = this.target;
    // Detects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_item_key = null;
    target.tv_item_content_2 = null;
    // Nulling the fields lets the row's views be released even if the holder itself stays alive.
    target.tv_item_right = null;
  }
}
