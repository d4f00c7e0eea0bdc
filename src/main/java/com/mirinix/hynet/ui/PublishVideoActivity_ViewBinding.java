/*
 * Connects PublishVideoActivity's annotated fields and click handler to its layout. The
 * constructor looks up each required view by id and assigns it to the target's fields. It also
 * wires four click targets to the shared onViewClicked through debouncing listeners. unbind
 * reverses this once, nulling the fields and detaching the listeners.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class PublishVideoActivity_ViewBinding implements Unbinder {
  private PublishVideoActivity target;

  private View mIvBackView;
  private View mLayCircleView;
  private View mLayTopicView;
  private View mBtnSubmitView;

  @UiThread
  public PublishVideoActivity_ViewBinding(PublishVideoActivity target) {
    // The window's decor view is used as the root to search for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishVideoActivity_ViewBinding(final PublishVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // description string names the field in that error.
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.mEtContent, "field 'mEtContent'", EditText.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.mIvHead, "field 'mIvHead'", ImageView.class);
    target.mTvCircle = Utils.findRequiredViewAsType(source, R.id.mTvCircle, "field 'mTvCircle'", TextView.class);
    target.mTvTopic = Utils.findRequiredViewAsType(source, R.id.mTvTopic, "field 'mTvTopic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mIvBack, "method 'onViewClicked'");
    mIvBackView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, so fast double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayCircle, "method 'onViewClicked'");
    mLayCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mLayTopic, "method 'onViewClicked'");
    mLayTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtnSubmit, "method 'onViewClicked'");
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
    PublishVideoActivity target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtContent = null;
    target.mIvHead = null;
    target.mTvCircle = null;
    target.mTvTopic = null;

    // The listeners are removed so the views no longer refer to the activity through the anonymous
    // classes.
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
