/*
 * Connects the eight views of one answer item to EvaluateOrAnswerAdapter.ViewHolder, and releases
 * them again. The constructor finds each view by id in the item layout and casts it to the field's
 * type. unbind sets the same fields to null, after which the holder must not be used. unbind
 * itself may be called only once.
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
import com.mirinix.hynet.widget.RoundImageView;

public class EvaluateOrAnswerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private EvaluateOrAnswerAdapter.ViewHolder target;

  @UiThread
  public EvaluateOrAnswerAdapter$ViewHolder_ViewBinding(EvaluateOrAnswerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // mIvHead is looked up as RoundImageView, so the layout must use that widget for this id. Any
    // missing id or mismatched type throws an exception carrying the quoted field name.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.mIvHead, "field 'mIvHead'", RoundImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName, "field 'mTvName'", TextView.class);
    target.mLayDz = Utils.findRequiredViewAsType(source, R.id.mLayDz, "field 'mLayDz'", LinearLayout.class);
    target.mIvDz = Utils.findRequiredViewAsType(source, R.id.mIvDz, "field 'mIvDz'", ImageView.class);
    target.mTvDz = Utils.findRequiredViewAsType(source, R.id.mTvDz, "field 'mTvDz'", TextView.class);
    target.mTvEvaluate = Utils.findRequiredViewAsType(source, R.id.mTvEvaluate, "field 'mTvEvaluate'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.mTvTime, "field 'mTvTime'", TextView.class);
    target.mTvReply = Utils.findRequiredViewAsType(source, R.id.mTvReply, "field 'mTvReply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateOrAnswerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated call hit the check above.
    this.target = null;

    target.mIvHead = null;
    target.mTvName = null;
    target.mLayDz = null;
    target.mIvDz = null;
    target.mTvDz = null;
    target.mTvEvaluate = null;
    target.mTvTime = null;
    target.mTvReply = null;
  }
}
