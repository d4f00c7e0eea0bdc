/*
 * Finds the four child views of a friend row by id and writes them into the holder's fields, and
 * clears those fields again on unbind. The constructor must run before the holder's fields are
 * read, and unbind can succeed only once per binding.
 */
package com.mirinix.hynet.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.mirinix.hynet.widget.RoundImageView;

public class CircleFriendAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private CircleFriendAdapter.ItemViewHolder target;

  @UiThread
  public CircleFriendAdapter$ItemViewHolder_ViewBinding(CircleFriendAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view is not of the
    // given class. The quoted text names the field in that error.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.mIvHead, "field 'mIvHead'", RoundImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TextView.class);
    target.mTvAttention = Utils.findRequiredViewAsType(source, R.id.mTvAttention, "field 'mTvAttention'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleFriendAdapter.ItemViewHolder target = this.target;
    // The first unbind nulls target, so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvAttention = null;
  }
}
