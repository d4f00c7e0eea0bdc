/*
 * Binds the comment row's views to a PlatformDetailCommentAdapter.ViewHolder and later releases
 * them. The constructor looks up each view by id inside the inflated row and assigns it to the
 * holder's matching field. unbind then clears the holder reference and nulls those fields, so it
 * can succeed only once per binding.
 */
package com.mirinix.hynet.ui.adapter.v5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.mirinix.hynet.widget.ReadMoreTextView;
import com.mirinix.hynet.widget.RoundImageView;

public class PlatformDetailCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; becomes null after unbind, which is how a repeated unbind is detected.
   */
  private PlatformDetailCommentAdapter.ViewHolder target;

  @UiThread
  public PlatformDetailCommentAdapter$ViewHolder_ViewBinding(PlatformDetailCommentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field when the id is absent from the
    // row or the view is not of the requested class, so a layout mismatch surfaces here rather
    // than later as a null field.
    target.img_user_head = Utils.findRequiredViewAsType(source, R.id.img_user_head, "field 'img_user_head'", RoundImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_good_content = Utils.findRequiredViewAsType(source, R.id.tv_good_content, "field 'tv_good_content'", ReadMoreTextView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.layout_container = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layout_container'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformDetailCommentAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first so the binding no longer holds the holder even while its
    // fields are being nulled.
    this.target = null;

    target.img_user_head = null;
    target.tv_username = null;
    target.tv_good_content = null;
    target.tv_score = null;
    target.tv_time = null;
    target.layout_container = null;
  }
}
