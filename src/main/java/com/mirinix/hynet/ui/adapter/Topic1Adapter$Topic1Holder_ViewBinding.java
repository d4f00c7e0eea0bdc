/*
 * Attaches the four views of a Topic1Adapter.Topic1Holder from an inflated row and later releases
 * them. The constructor assigns each field by id. unbind drops the target and nulls every field,
 * and it can succeed only once per binding.
 */
package com.mirinix.hynet.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.mirinix.hynet.widget.RoundImageView;

public class Topic1Adapter$Topic1Holder_ViewBinding implements Unbinder {
  private Topic1Adapter.Topic1Holder target;

  @UiThread
  public Topic1Adapter$Topic1Holder_ViewBinding(Topic1Adapter.Topic1Holder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view can't be cast, naming the
    // quoted field in the error.
    target.bgImage = Utils.findRequiredViewAsType(source, R.id.bgImage, "field 'bgImage'", RoundImageView.class);
    target.mbView = Utils.findRequiredViewAsType(source, R.id.mbView, "field 'mbView'", ImageView.class);
    target.htTextv = Utils.findRequiredViewAsType(source, R.id.htTextv, "field 'htTextv'", TextView.class);
    target.mRLayout = Utils.findRequiredViewAsType(source, R.id.mRLayout, "field 'mRLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Topic1Adapter.Topic1Holder target = this.target;
    // A second unbind finds the target already null and throws, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgImage = null;
    target.mbView = null;
    target.htTextv = null;
    target.mRLayout = null;
  }
}
