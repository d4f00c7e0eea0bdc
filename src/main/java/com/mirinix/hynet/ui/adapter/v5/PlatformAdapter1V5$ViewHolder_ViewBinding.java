/*
 * Looks up the four views of a PlatformAdapter1V5 item by resource id and stores them in the given
 * ViewHolder's fields, and unbind later sets those fields back to null. The three typed lookups
 * also check each view's class. Each lookup fails when its id is absent from the inflated layout.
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

public class PlatformAdapter1V5$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields the constructor filled. Unbind sets this to null, which is how a second
   * unbind call is detected and rejected.
   */
  private PlatformAdapter1V5.ViewHolder target;

  @UiThread
  public PlatformAdapter1V5$ViewHolder_ViewBinding(PlatformAdapter1V5.ViewHolder target,
      View view) {
    this.target = target;

    target.img_platform_head = Utils.findRequiredViewAsType(view, R.id.img_platform_head, "field 'img_platform_head'", ImageView.class);
    target.tv_platform_label = Utils.findRequiredViewAsType(view, R.id.tv_platform_label, "field 'tv_platform_label'", TextView.class);
    target.ll_platform_layout = Utils.findRequiredViewAsType(view, R.id.ll_platform_layout, "field 'll_platform_layout'", LinearLayout.class);
    target.item_layout = Utils.findRequiredView(view, R.id.item_layout, "field 'item_layout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformAdapter1V5.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_platform_head = null;
    target.tv_platform_label = null;
    target.ll_platform_layout = null;
    target.item_layout = null;
  }
}
