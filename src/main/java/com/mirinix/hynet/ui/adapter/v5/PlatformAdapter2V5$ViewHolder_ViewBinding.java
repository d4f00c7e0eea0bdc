/*
 * Looks up the seven views of a PlatformAdapter2V5 row and stores them in the given ViewHolder's
 * fields: the image and label of the left and right halves, the two half containers, and the row
 * layout. Unbind sets them back to null. Each lookup fails if its id is missing from the inflated
 * layout.
 */
package com.mirinix.hynet.ui.adapter.v5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class PlatformAdapter2V5$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder filled by the constructor. Unbind clears it, so a second unbind throws instead of
   * touching the holder again.
   */
  private PlatformAdapter2V5.ViewHolder target;

  @UiThread
  public PlatformAdapter2V5$ViewHolder_ViewBinding(PlatformAdapter2V5.ViewHolder target,
      View view) {
    this.target = target;

    target.img_platform_head = Utils.findRequiredViewAsType(view, R.id.img_platform_head, "field 'img_platform_head'", ImageView.class);
    target.tv_platform_label = Utils.findRequiredViewAsType(view, R.id.tv_platform_label, "field 'tv_platform_label'", TextView.class);
    target.img_platform_head2 = Utils.findRequiredViewAsType(view, R.id.img_platform_head2, "field 'img_platform_head2'", ImageView.class);
    target.tv_platform_label2 = Utils.findRequiredViewAsType(view, R.id.tv_platform_label2, "field 'tv_platform_label2'", TextView.class);
    target.ll_1 = Utils.findRequiredViewAsType(view, R.id.ll_1, "field 'll_1'", LinearLayout.class);
    target.ll_2 = Utils.findRequiredViewAsType(view, R.id.ll_2, "field 'll_2'", LinearLayout.class);
    // Fetched as a plain View, with no class check, matching the holder's View-typed field.
    target.item_layout = Utils.findRequiredView(view, R.id.item_layout, "field 'item_layout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformAdapter2V5.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_platform_head = null;
    target.tv_platform_label = null;
    target.img_platform_head2 = null;
    target.tv_platform_label2 = null;
    target.ll_1 = null;
    target.ll_2 = null;
    target.item_layout = null;
  }
}
