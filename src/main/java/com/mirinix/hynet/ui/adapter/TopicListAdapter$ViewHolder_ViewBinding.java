/*
 * Attaches the five views of a TopicListAdapter.ViewHolder from an inflated row and releases them
 * again. The constructor looks up each field by id and fails if a required view is missing or has
 * the wrong type. unbind clears the target and every field, and only the first call succeeds.
 */
package com.mirinix.hynet.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class TopicListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopicListAdapter.ViewHolder target;

  @UiThread
  public TopicListAdapter$ViewHolder_ViewBinding(TopicListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view isn't of the given class, and the error
    // names the quoted field.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.mIvHead, "field 'mIvHead'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.mTvNumber, "field 'mTvNumber'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.mTvContent, "field 'mTvContent'", TextView.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.mLayout, "field 'mLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicListAdapter.ViewHolder target = this.target;
    // The target is nulled on the first unbind, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHead = null;
    target.mTvName = null;
    target.mTvNumber = null;
    target.mTvContent = null;
    target.mLayout = null;
  }
}
