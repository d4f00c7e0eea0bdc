/*
 * Connects EvaluateOrAnswerActivity's view fields to views in its layout and sends clicks on five
 * views to onViewClicked. The one-argument constructor searches from the window's decor view. Each
 * required lookup throws if the id is absent or the view has the wrong type.
 * DebouncingOnClickListener drops rapid repeat taps. unbind reverses all of this and may run only
 * once.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class EvaluateOrAnswerActivity_ViewBinding implements Unbinder {
  private EvaluateOrAnswerActivity target;

  /**
   * Kept only so unbind can remove their listeners. Back, Cancel and Submit have no field in the
   * activity.
   */
  private View mTvAnswerView;
  private View mLayPopupView;
  private View mIvBackView;
  private View mTvCancelView;
  private View mTvSubmitView;

  @UiThread
  public EvaluateOrAnswerActivity_ViewBinding(EvaluateOrAnswerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateOrAnswerActivity_ViewBinding(final EvaluateOrAnswerActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTvTitle'", TextView.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    // One lookup serves both the field and its click listener.
    view = Utils.findRequiredView(source, R.id.mTvAnswer, "field 'mTvAnswer' and method 'onViewClicked'");
    target.mTvAnswer = Utils.castView(view, R.id.mTvAnswer, "field 'mTvAnswer'", TextView.class);
    mTvAnswerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayPopup, "field 'mLayPopup' and method 'onViewClicked'");
    target.mLayPopup = Utils.castView(view, R.id.mLayPopup, "field 'mLayPopup'", LinearLayout.class);
    mLayPopupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtEvaluate = Utils.findRequiredViewAsType(source, R.id.mEtEvaluate, "field 'mEtEvaluate'", EditText.class);
    // Back, Cancel and Submit are looked up only to attach the shared click handler.
    view = Utils.findRequiredView(source, R.id.mIvBack, "method 'onViewClicked'");
    mIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvCancel, "method 'onViewClicked'");
    mTvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvSubmit, "method 'onViewClicked'");
    mTvSubmitView = view;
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
    EvaluateOrAnswerActivity target = this.target;
    // A second unbind fails at once rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.llError = null;
    target.mRecyclerView = null;
    target.mTvAnswer = null;
    target.mLayPopup = null;
    target.mEtEvaluate = null;

    // Removing listeners drops their reference to the activity.
    mTvAnswerView.setOnClickListener(null);
    mTvAnswerView = null;
    mLayPopupView.setOnClickListener(null);
    mLayPopupView = null;
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mTvCancelView.setOnClickListener(null);
    mTvCancelView = null;
    mTvSubmitView.setOnClickListener(null);
    mTvSubmitView = null;
  }
}
