/*
 * Connects each named child view of one post row to the matching field on a
 * RecommendAdapter.CircleViewHolder, and later disconnects them. The constructor does every lookup
 * at once from the row's root view, so the holder is fully filled before any bind code reads it.
 * unbind then nulls the same set of fields. ButterKnife.bind in the holder's constructor creates
 * this object, and one instance serves one holder for its whole life.
 */
package com.mirinix.hynet.ui.adapter.v7;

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

/**
 * Implements Unbinder so the bind call can return an object whose unbind releases the view
 * references held by the holder.
 */
public class RecommendAdapter$CircleViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled; unbind sets it to null, and that is how a second unbind call is
     * detected.
     */
    private RecommendAdapter.CircleViewHolder target;

    /**
     * Must run on the main thread, as annotated. Each lookup is required: if an id is absent from
     * the inflated layout, or the view has another type, Utils throws and names the field in its
     * message. A layout change that drops or retypes a view therefore fails when the row is
     * created, not later when it is bound.
     */
    @UiThread
    public RecommendAdapter$CircleViewHolder_ViewBinding(RecommendAdapter.CircleViewHolder target, View source) {
        this.target = target;

        target.mIvDel = Utils.findRequiredViewAsType(source, R.id.ivDel, "field 'mIvDel'", ImageView.class);
        target.logoi = Utils.findRequiredViewAsType(source, R.id.logoi, "field 'logoi'", RoundImageView.class);
        target.titleV = Utils.findRequiredViewAsType(source, R.id.titleV, "field 'titleV'", TextView.class);
        target.timeV = Utils.findRequiredViewAsType(source, R.id.timeV, "field 'timeV'", TextView.class);
        target.gzButton = Utils.findRequiredViewAsType(source, R.id.gzButton, "field 'gzButton'", TextView.class);
        target.circleTitleL = Utils.findRequiredViewAsType(source, R.id.circleTitleL, "field 'circleTitleL'", LinearLayout.class);
        target.textDetail = Utils.findRequiredViewAsType(source, R.id.text_detail, "field 'textDetail'", TextView.class);
        // The view is cast to the GSY standard player class, so the layout must declare that class
        // or a subclass for this id.
        target.gsyVideoPlayer = Utils.findRequiredViewAsType(source, R.id.video_item_player, "field 'gsyVideoPlayer'", StandardGSYVideoPlayer.class);
        // The view for this id must be the app's ScrollRecyclerView or a subclass, not a plain
        // RecyclerView.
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

    @Override
    @CallSuper
    public void unbind() {
        RecommendAdapter.CircleViewHolder target = this.target;
        // Guards against a double release: a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the guard trips on any later call even though the local
        // copy is still used below.
        this.target = null;

        // Nulling each field drops the holder's references to this row's views; the holder cannot
        // be bound again without a new binding.
        target.mIvDel = null;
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
