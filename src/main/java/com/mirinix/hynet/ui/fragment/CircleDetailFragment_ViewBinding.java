/*
 * Wires a CircleDetailFragment to its inflated layout. Fifteen views are looked up and stored in
 * the fragment's fields, and nine views get a click listener that forwards each click to the
 * fragment's single onViewClicked method, which gets the clicked view to tell them apart. The
 * clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners. The constructor runs once on the UI thread with the inflated view, and unbind may run
 * at most once afterwards, leaving every bound fragment field null.
 */
package com.mirinix.hynet.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class CircleDetailFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment being bound. Unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private CircleDetailFragment target;

  /**
   * These are the views that received a click listener, held only so unbind can reset their
   * listeners. The five mLay views below have no field on the fragment and are reachable only
   * here.
   */
  private View mTvVideoView;
  private View mTvPicView;
  private View mTvQuestionView;
  private View quanziJrView;
  private View mLayCircleView;
  private View mLayNewView;
  private View mLayVideoView;
  private View mLayPicView;
  private View mLayQuestionView;

  @UiThread
  public CircleDetailFragment_ViewBinding(final CircleDetailFragment target, View source) {
    this.target = target;

    // This variable is reused for each clickable view: the view is found once, cast into the
    // fragment's field where it has one, remembered in a field here, then given its listener.
    View view;
    target.mTvNew = Utils.findRequiredViewAsType(source, R.id.mTvNew, "field 'mTvNew'", TextView.class);
    target.mIvNew = Utils.findRequiredViewAsType(source, R.id.mIvNew, "field 'mIvNew'", ImageView.class);
    // The description names both the field and the method, so a missing view reports which binding
    // failed. castView then throws if the view found is not a TextView.
    view = Utils.findRequiredView(source, R.id.mTvVideo, "field 'mTvVideo' and method 'onViewClicked'");
    target.mTvVideo = Utils.castView(view, R.id.mTvVideo, "field 'mTvVideo'", TextView.class);
    mTvVideoView = view;
    // ButterKnife's debouncing listener ignores a further click that arrives before the previous
    // one is released on the next frame, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvPic, "field 'mTvPic' and method 'onViewClicked'");
    target.mTvPic = Utils.castView(view, R.id.mTvPic, "field 'mTvPic'", TextView.class);
    mTvPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvQuestion, "field 'mTvQuestion' and method 'onViewClicked'");
    target.mTvQuestion = Utils.castView(view, R.id.mTvQuestion, "field 'mTvQuestion'", TextView.class);
    mTvQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.circleIcon = Utils.findRequiredViewAsType(source, R.id.circle_icon, "field 'circleIcon'", ImageView.class);
    target.circleName = Utils.findRequiredViewAsType(source, R.id.circle_name, "field 'circleName'", TextView.class);
    target.qianzhu = Utils.findRequiredViewAsType(source, R.id.quanzhu, "field 'qianzhu'", TextView.class);
    target.iconQianzhu = Utils.findRequiredViewAsType(source, R.id.icon_qianzhu, "field 'iconQianzhu'", ImageView.class);
    target.quanziCount = Utils.findRequiredViewAsType(source, R.id.quanzi_count, "field 'quanziCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.quanzi_jr, "field 'quanziJr' and method 'onViewClicked'");
    target.quanziJr = Utils.castView(view, R.id.quanzi_jr, "field 'quanziJr'", TextView.class);
    quanziJrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.quanziJs = Utils.findRequiredViewAsType(source, R.id.quanzi_js, "field 'quanziJs'", TextView.class);
    target.circleList = Utils.findRequiredViewAsType(source, R.id.circleList, "field 'circleList'", LRecyclerView.class);
    target.mHeadList = Utils.findRequiredViewAsType(source, R.id.mHeadList, "field 'mHeadList'", RecyclerView.class);
    target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
    // This view is bound for the click only. No fragment field receives it, so the fragment can
    // react to it solely through the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.mLayCircle, "method 'onViewClicked'");
    mLayCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayNew, "method 'onViewClicked'");
    mLayNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayVideo, "method 'onViewClicked'");
    mLayVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayPic, "method 'onViewClicked'");
    mLayPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayQuestion, "method 'onViewClicked'");
    mLayQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied and then cleared before anything else, so calling unbind a second time
    // throws instead of running on a fragment that was already released.
    CircleDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNew = null;
    target.mIvNew = null;
    target.mTvVideo = null;
    target.mTvPic = null;
    target.mTvQuestion = null;
    target.circleIcon = null;
    target.circleName = null;
    target.qianzhu = null;
    target.iconQianzhu = null;
    target.quanziCount = null;
    target.quanziJr = null;
    target.quanziJs = null;
    target.circleList = null;
    target.mHeadList = null;
    target.ll_error = null;

    // Removing each listener drops the anonymous listener's reference to the fragment. The view
    // field is then nulled so this object holds no views either.
    mTvVideoView.setOnClickListener(null);
    mTvVideoView = null;
    mTvPicView.setOnClickListener(null);
    mTvPicView = null;
    mTvQuestionView.setOnClickListener(null);
    mTvQuestionView = null;
    quanziJrView.setOnClickListener(null);
    quanziJrView = null;
    mLayCircleView.setOnClickListener(null);
    mLayCircleView = null;
    mLayNewView.setOnClickListener(null);
    mLayNewView = null;
    mLayVideoView.setOnClickListener(null);
    mLayVideoView = null;
    mLayPicView.setOnClickListener(null);
    mLayPicView = null;
    mLayQuestionView.setOnClickListener(null);
    mLayQuestionView = null;
  }
}
