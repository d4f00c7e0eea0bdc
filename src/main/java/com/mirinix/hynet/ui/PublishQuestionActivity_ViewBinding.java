/*
 * Connects PublishQuestionActivity's annotated fields to views in its layout and sends their
 * clicks to onViewClicked. The constructor finds each id under a root view, casts it to the
 * field's declared type, and for the four clickable views keeps the view and attaches a click
 * listener. unbind reverses this by nulling the fields and removing the listeners, and throws if
 * called a second time.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class PublishQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private PublishQuestionActivity target;

  /**
   * Clickable views are kept here so unbind can still remove their listeners after the target's
   * fields have been nulled.
   */
  private View mIvBackView;

  private View mLayCircleView;

  private View mLayTopicView;

  private View mBtnSubmitView;

  @UiThread
  public PublishQuestionActivity_ViewBinding(PublishQuestionActivity target) {
    // Uses the window's decor view as the root, so the layout must be set first; onCreate calls
    // setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishQuestionActivity_ViewBinding(final PublishQuestionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and the
    // method so that error message can point to them.
    view = Utils.findRequiredView(source, R.id.mIvBack, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.mIvBack, "field 'mIvBack'", ImageView.class);
    mIvBackView = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to onViewClicked,
    // which limits double submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.mEtContent, "field 'mEtContent'", EditText.class);
    target.mTvCircle = Utils.findRequiredViewAsType(source, R.id.mTvCircle, "field 'mTvCircle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLayCircle, "field 'mLayCircle' and method 'onViewClicked'");
    target.mLayCircle = Utils.castView(view, R.id.mLayCircle, "field 'mLayCircle'", LinearLayout.class);
    mLayCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTopic = Utils.findRequiredViewAsType(source, R.id.mTvTopic, "field 'mTvTopic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mLayTopic, "field 'mLayTopic' and method 'onViewClicked'");
    target.mLayTopic = Utils.castView(view, R.id.mLayTopic, "field 'mLayTopic'", LinearLayout.class);
    mLayTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtRewardAmount = Utils.findRequiredViewAsType(source, R.id.mEtRewardAmount, "field 'mEtRewardAmount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mBtnSubmit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = Utils.castView(view, R.id.mBtnSubmit, "field 'mBtnSubmit'", Button.class);
    mBtnSubmitView = view;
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
    PublishQuestionActivity target = this.target;
    // Guards against a second unbind, whose field and listener clearing would otherwise hit nulls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mEtContent = null;
    target.mTvCircle = null;
    target.mLayCircle = null;
    target.mTvTopic = null;
    target.mLayTopic = null;
    target.mEtRewardAmount = null;
    target.mBtnSubmit = null;

    // Removing each listener drops its reference to the target, so a released view cannot call
    // back into a destroyed activity.
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mLayCircleView.setOnClickListener(null);
    mLayCircleView = null;
    mLayTopicView.setOnClickListener(null);
    mLayTopicView = null;
    mBtnSubmitView.setOnClickListener(null);
    mBtnSubmitView = null;
  }
}
