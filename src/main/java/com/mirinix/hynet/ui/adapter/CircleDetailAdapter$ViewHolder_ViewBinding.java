/*
 * Copies view references out of one inflated row into the fields of a
 * CircleDetailAdapter.ViewHolder, and later clears them. The constructor looks up each view in
 * source by its layout id, casts it to the field's type and assigns it. unbind nulls the same
 * fields and drops the holder reference. Construction must come first, and unbind may run at most
 * once afterwards.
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
import com.mirinix.hynet.widget.ScrollRecyclerView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class CircleDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in. It becomes null once unbind has run, which is how a second
   * unbind is detected.
   */
  private CircleDetailAdapter.ViewHolder target;

  /**
   * Every lookup is required. A missing id, or a view of another type, throws
   * IllegalStateException carrying the quoted field description, so the row layout must contain
   * all 23 views.
   */
  @UiThread
  public CircleDetailAdapter$ViewHolder_ViewBinding(CircleDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.logoi = Utils.findRequiredViewAsType(source, R.id.logoi, "field 'logoi'", RoundImageView.class);
    target.titleV = Utils.findRequiredViewAsType(source, R.id.titleV, "field 'titleV'", TextView.class);
    target.timeV = Utils.findRequiredViewAsType(source, R.id.timeV, "field 'timeV'", TextView.class);
    target.gzButton = Utils.findRequiredViewAsType(source, R.id.gzButton, "field 'gzButton'", TextView.class);
    target.circleTitleL = Utils.findRequiredViewAsType(source, R.id.circleTitleL, "field 'circleTitleL'", LinearLayout.class);
    // The layout ids text_detail here and video_item_player below differ from their field names,
    // so renaming either side must keep each id paired with its field.
    target.textDetail = Utils.findRequiredViewAsType(source, R.id.text_detail, "field 'textDetail'", TextView.class);
    target.gsyVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_item_player, "field 'gsyVideoPlayer'", StandardGSYVideoPlayer.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", ScrollRecyclerView.class);
    target.circleL = Utils.findRequiredViewAsType(source, R.id.circleL, "field 'circleL'", LinearLayout.class);
    target.mLayDz = Utils.findRequiredViewAsType(source, R.id.mLayDz, "field 'mLayDz'", LinearLayout.class);
    target.mIvDz = Utils.findRequiredViewAsType(source, R.id.mIvDz, "field 'mIvDz'", ImageView.class);
    target.mTvDz = Utils.findRequiredViewAsType(source, R.id.mTvDz, "field 'mTvDz'", TextView.class);
    target.mLayPl = Utils.findRequiredViewAsType(source, R.id.mLayPl, "field 'mLayPl'", LinearLayout.class);
    target.mIvPl = Utils.findRequiredViewAsType(source, R.id.mIvPl, "field 'mIvPl'", ImageView.class);
    target.mTvPl = Utils.findRequiredViewAsType(source, R.id.mTvPl, "field 'mTvPl'", TextView.class);
    target.mLayZf = Utils.findRequiredViewAsType(source, R.id.mLayZf, "field 'mLayZf'", LinearLayout.class);
    target.mTvZf = Utils.findRequiredViewAsType(source, R.id.mTvZf, "field 'mTvZf'", TextView.class);
    target.mTvCommunityName = Utils.findRequiredViewAsType(source, R.id.mTvCommunityName, "field 'mTvCommunityName'", TextView.class);
    target.mLayNotQuestion = Utils.findRequiredViewAsType(source, R.id.mLayNotQuestion, "field 'mLayNotQuestion'", LinearLayout.class);
    target.mLayIsQuestion = Utils.findRequiredViewAsType(source, R.id.mLayIsQuestion, "field 'mLayIsQuestion'", LinearLayout.class);
    target.mTvSolveStatus = Utils.findRequiredViewAsType(source, R.id.mTvSolveStatus, "field 'mTvSolveStatus'", TextView.class);
    target.mTvAnswerNum = Utils.findRequiredViewAsType(source, R.id.mTvAnswerNum, "field 'mTvAnswerNum'", TextView.class);
    target.mTvRewardAmount = Utils.findRequiredViewAsType(source, R.id.mTvRewardAmount, "field 'mTvRewardAmount'", TextView.class);
  }

  /**
   * Nulling every field releases the row's views from the holder. The fields listed here must stay
   * in step with the ones the constructor assigns.
   */
  @Override
  @CallSuper
  public void unbind() {
    CircleDetailAdapter.ViewHolder target = this.target;
    // The reference is already null on a second call, so the call fails loudly instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call reaches the guard above.
    this.target = null;

    target.logoi = null;
    target.titleV = null;
    target.timeV = null;
    target.gzButton = null;
    target.circleTitleL = null;
    target.textDetail = null;
    target.gsyVideoPlayer = null;
    target.mRecyclerView = null;
    target.circleL = null;
    target.mLayDz = null;
    target.mIvDz = null;
    target.mTvDz = null;
    target.mLayPl = null;
    target.mIvPl = null;
    target.mTvPl = null;
    target.mLayZf = null;
    target.mTvZf = null;
    target.mTvCommunityName = null;
    target.mLayNotQuestion = null;
    target.mLayIsQuestion = null;
    target.mTvSolveStatus = null;
    target.mTvAnswerNum = null;
    target.mTvRewardAmount = null;
  }
}
