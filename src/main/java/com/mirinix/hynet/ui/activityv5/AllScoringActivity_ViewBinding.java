/*
 * Connects AllScoringActivity's views. It looks up the title, the right-hand text view and the
 * comment list in a source view, and routes clicks on fl_back to close(). The one-argument
 * constructor uses the window's decor view as the source. unbind releases all of it and may be
 * called only once.
 */
package com.mirinix.hynet.ui.activityv5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class AllScoringActivity_ViewBinding implements Unbinder {
  private AllScoringActivity target;

  /**
   * The fl_back view is kept so unbind can remove its click listener.
   */
  private View view2131755315;

  @UiThread
  public AllScoringActivity_ViewBinding(AllScoringActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllScoringActivity_ViewBinding(final AllScoringActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.person_comment_recyclerview = Utils.findRequiredViewAsType(source, R.id.person_comment_recyclerview, "field 'person_comment_recyclerview'", RecyclerView.class);
    // The back view is looked up only to attach the listener; the activity has no field for it.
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
    AllScoringActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.person_comment_recyclerview = null;

    // The back listener is detached before its reference is dropped, so a later tap no longer
    // reaches close().
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
  }
}
