/*
 * Connects the fields of Circle1Adapter.Circle1Holder to the views of a row. The constructor looks
 * up each id in the source view and assigns the view with the expected type, and unbind later
 * drops those references. Utils.findRequiredViewAsType fails when a view is missing or has another
 * type, and its message names the field.
 */
package com.mirinix.hynet.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.mirinix.hynet.widget.RoundImageView;

public class Circle1Adapter$Circle1Holder_ViewBinding implements Unbinder {
  private Circle1Adapter.Circle1Holder target;

  @UiThread
  public Circle1Adapter$Circle1Holder_ViewBinding(Circle1Adapter.Circle1Holder target,
      View source) {
    this.target = target;

    target.imgMb = Utils.findRequiredViewAsType(source, R.id.img_circle_mb, "field 'imgMb'", ImageView.class);
    target.circleV = Utils.findRequiredViewAsType(source, R.id.circleV, "field 'circleV'", ImageView.class);
    target.imgCircleHead = Utils.findRequiredViewAsType(source, R.id.img_circle_head, "field 'imgCircleHead'", RoundImageView.class);
    target.tvCricleLabel = Utils.findRequiredViewAsType(source, R.id.tv_cricle_label, "field 'tvCricleLabel'", TextView.class);
    target.circleTitle = Utils.findRequiredViewAsType(source, R.id.circle_title, "field 'circleTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Circle1Adapter.Circle1Holder target = this.target;
    // A second unbind call throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the row's views be released even while the holder itself stays
    // alive.
    target.imgMb = null;
    target.circleV = null;
    target.imgCircleHead = null;
    target.tvCricleLabel = null;
    target.circleTitle = null;
  }
}
