/*
 * Connects CreateCircleActivity's annotated fields and click handler to its layout's views. The
 * constructor finds each id under a root view, checks and casts the view into the activity field,
 * and gives the four clickable views debounced listeners that all call onViewClicked. unbind
 * reverses this by clearing the fields and detaching the listeners, and it may run only once per
 * instance.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class CreateCircleActivity_ViewBinding implements Unbinder {
  private CreateCircleActivity target;

  /**
   * The clickable views are also kept here, apart from the activity fields, so that unbind can
   * remove their listeners.
   */
  private View ivBackView;

  private View rLayHeadView;

  private View tvAreaNameView;

  /**
   * The submit button has no activity field, so this is the only reference to it, used to detach
   * its listener.
   */
  private View btnSubmitView;

  @UiThread
  public CreateCircleActivity_ViewBinding(CreateCircleActivity target) {
    // Searches under the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateCircleActivity_ViewBinding(final CreateCircleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that includes this description if the id is absent from
    // the layout.
    view = Utils.findRequiredView(source, R.id.mIvBack, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.mIvBack, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a click that follows another too quickly, which also limits
    // repeated submits from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are found, checked and cast in a single call.
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.mIvHead, "field 'mIvHead'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mRLayHead, "field 'mRLayHead' and method 'onViewClicked'");
    target.mRLayHead = Utils.castView(view, R.id.mRLayHead, "field 'mRLayHead'", RelativeLayout.class);
    rLayHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.mEtName, "field 'mEtName'", EditText.class);
    target.mEtSummary = Utils.findRequiredViewAsType(source, R.id.mEtSummary, "field 'mEtSummary'", EditText.class);
    target.mEtCreator = Utils.findRequiredViewAsType(source, R.id.mEtCreator, "field 'mEtCreator'", EditText.class);
    target.mEtCreatorPhoneNo = Utils.findRequiredViewAsType(source, R.id.mEtCreatorPhoneNo, "field 'mEtCreatorPhoneNo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mTvAreaName, "field 'mTvAreaName' and method 'onViewClicked'");
    target.mTvAreaName = Utils.castView(view, R.id.mTvAreaName, "field 'mTvAreaName'", TextView.class);
    tvAreaNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mBtnSubmit, "method 'onViewClicked'");
    btnSubmitView = view;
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
    CreateCircleActivity target = this.target;
    // The target is cleared before anything else, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mIvHead = null;
    target.mRLayHead = null;
    target.mEtName = null;
    target.mEtSummary = null;
    target.mEtCreator = null;
    target.mEtCreatorPhoneNo = null;
    target.mTvAreaName = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rLayHeadView.setOnClickListener(null);
    rLayHeadView = null;
    tvAreaNameView.setOnClickListener(null);
    tvAreaNameView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
