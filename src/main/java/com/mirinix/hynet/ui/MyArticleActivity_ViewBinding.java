/*
 * Connects MyArticleActivity to its layout. It finds each view by id in a source view, casts it
 * and stores it in the activity's field. It also attaches debouncing click listeners: the three
 * tab layouts call onViewClicked and fl_back calls close. References to those four clickable views
 * are kept so unbind can remove the listeners. unbind clears the fields and the target, and a
 * second call throws.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class MyArticleActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MyArticleActivity target;

  /**
   * The llyPic, llyVideo, llyQuestion and fl_back views, kept only so that unbind can detach their
   * listeners.
   */
  private View view2131755566;

  private View view2131755569;

  private View view2131755572;

  private View view2131755315;

  @UiThread
  public MyArticleActivity_ViewBinding(MyArticleActivity target) {
    // Uses the window's decor view as the source, so a view is found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyArticleActivity_ViewBinding(final MyArticleActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent, and the message names the field. The AsType
    // form also casts the view to the field's type.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    target.mTvPic = Utils.findRequiredViewAsType(source, R.id.tvPic, "field 'mTvPic'", TextView.class);
    target.mVPic = Utils.findRequiredView(source, R.id.vPic, "field 'mVPic'");
    target.mTvVideo = Utils.findRequiredViewAsType(source, R.id.tvVideo, "field 'mTvVideo'", TextView.class);
    target.mVVideo = Utils.findRequiredView(source, R.id.vVideo, "field 'mVVideo'");
    target.mTvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'mTvQuestion'", TextView.class);
    target.mVQuestion = Utils.findRequiredView(source, R.id.vQuestion, "field 'mVQuestion'");
    // The view is found once, cast into mLlyPic and given a debouncing listener that collapses
    // rapid repeat clicks. The clicked view is passed on so that the switch on id in onViewClicked
    // selects the tab.
    view = Utils.findRequiredView(source, R.id.llyPic, "field 'mLlyPic' and method 'onViewClicked'");
    target.mLlyPic = Utils.castView(view, R.id.llyPic, "field 'mLlyPic'", LinearLayout.class);
    view2131755566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyVideo, "field 'mLlyVideo' and method 'onViewClicked'");
    target.mLlyVideo = Utils.castView(view, R.id.llyVideo, "field 'mLlyVideo'", LinearLayout.class);
    view2131755569 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llyQuestion, "field 'mLlyQuestion' and method 'onViewClicked'");
    target.mLlyQuestion = Utils.castView(view, R.id.llyQuestion, "field 'mLlyQuestion'", LinearLayout.class);
    view2131755572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // fl_back has no field; it is bound only for its click, which finishes the activity through
    // close.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    view2131755315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyArticleActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.mRecyclerView = null;
    target.mTvPic = null;
    target.mVPic = null;
    target.mTvVideo = null;
    target.mVVideo = null;
    target.mTvQuestion = null;
    target.mVQuestion = null;
    target.mLlyPic = null;
    target.mLlyVideo = null;
    target.mLlyQuestion = null;

    // Removing the listeners drops their references to the activity.
    view2131755566.setOnClickListener(null);
    view2131755566 = null;
    view2131755569.setOnClickListener(null);
    view2131755569 = null;
    view2131755572.setOnClickListener(null);
    view2131755572 = null;
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
  }
}
