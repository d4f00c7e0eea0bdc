/*
 * Connects a LikelyToLikeAdapter.ViewHolder to its row views. The constructor looks up the cover,
 * name, info and follow-button views by id in the source view and stores them in the holder's
 * fields, and unbind sets those fields back to null. A lookup throws, naming the field, if the id
 * is missing or the view has a different type.
 */
package com.mirinix.hynet.ui.adapter.v7;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.mirinix.hynet.widget.RoundImageView;

public class LikelyToLikeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LikelyToLikeAdapter.ViewHolder target;

  @UiThread
  public LikelyToLikeAdapter$ViewHolder_ViewBinding(LikelyToLikeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.ivCover, "field 'mIvCover'", RoundImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'mTvName'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'mTvInfo'", TextView.class);
    target.mGzButton = Utils.findRequiredViewAsType(source, R.id.gzButton, "field 'mGzButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikelyToLikeAdapter.ViewHolder target = this.target;
    // A second call to unbind throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCover = null;
    target.mTvName = null;
    target.mTvInfo = null;
    target.mGzButton = null;
  }
}
