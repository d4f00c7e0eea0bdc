/*
 * Points ScoringActivity's title, four rating bars, four label views, comment box and submit
 * button at views found under a root view, and routes clicks on the submit and back views to
 * onClick() and onClose(). unbind nulls every bound field and detaches both click listeners, and a
 * second call throws.
 */
package com.mirinix.hynet.ui.activityv5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.mirinix.hynet.widget.RatingBar;

public class ScoringActivity_ViewBinding implements Unbinder {
  private ScoringActivity target;

  private View view2131755807;

  private View view2131755315;

  @UiThread
  public ScoringActivity_ViewBinding(ScoringActivity target) {
    // Without an explicit root, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScoringActivity_ViewBinding(final ScoringActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted description if the id is absent or the view is
    // not of the stated type, so a layout missing any of these views fails at bind time.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.mRatingBar1 = Utils.findRequiredViewAsType(source, R.id.ratingBar1, "field 'mRatingBar1'", RatingBar.class);
    target.mRatingBar2 = Utils.findRequiredViewAsType(source, R.id.ratingBar2, "field 'mRatingBar2'", RatingBar.class);
    target.mRatingBar3 = Utils.findRequiredViewAsType(source, R.id.ratingBar3, "field 'mRatingBar3'", RatingBar.class);
    target.mRatingBar4 = Utils.findRequiredViewAsType(source, R.id.ratingBar4, "field 'mRatingBar4'", RatingBar.class);
    target.tv_content1 = Utils.findRequiredViewAsType(source, R.id.tv_content1, "field 'tv_content1'", TextView.class);
    target.tv_content2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tv_content2'", TextView.class);
    target.tv_content3 = Utils.findRequiredViewAsType(source, R.id.tv_content3, "field 'tv_content3'", TextView.class);
    target.tv_content4 = Utils.findRequiredViewAsType(source, R.id.tv_content4, "field 'tv_content4'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // The submit view is both a field and a click target, so it is found once, cast to TextView
    // for the field and then given the listener.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    // Kept so unbind can detach the listener from this exact view.
    view2131755807 = view;
    // Debouncing drops rapid repeat taps, and the activity also disables the button once a submit
    // starts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // The back view is only a click target, so no field is assigned.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'onClose'");
    view2131755315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoringActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw.
    this.target = null;

    target.tv_title = null;
    target.tv_right_title = null;
    target.mRatingBar1 = null;
    target.mRatingBar2 = null;
    target.mRatingBar3 = null;
    target.mRatingBar4 = null;
    target.tv_content1 = null;
    target.tv_content2 = null;
    target.tv_content3 = null;
    target.tv_content4 = null;
    target.et_content = null;
    target.submit = null;

    // The listeners are removed so these views no longer call into the activity after unbinding.
    view2131755807.setOnClickListener(null);
    view2131755807 = null;
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
  }
}
