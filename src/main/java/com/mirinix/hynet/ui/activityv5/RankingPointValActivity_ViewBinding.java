/*
 * Binds RankingPointValActivity's four view fields by id and routes clicks on the back button to
 * its close method; unbind undoes both.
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
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class RankingPointValActivity_ViewBinding implements Unbinder {
  private RankingPointValActivity target;

  /**
   * Kept so unbind can remove the listener it set on the back button.
   */
  private View view2131755315;

  @UiThread
  public RankingPointValActivity_ViewBinding(RankingPointValActivity target) {
    // Searches under the window's decor view, so the layout must already be set, as onCreate does
    // before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RankingPointValActivity_ViewBinding(final RankingPointValActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another type throws instead of leaving
    // the field null.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    view2131755315 = view;
    // The debouncing listener ignores clicks that come in quick succession after the first, so
    // close runs once per tap.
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
    RankingPointValActivity target = this.target;
    // Clearing target first makes a second unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.recyclerView = null;
    target.mRecyclerView = null;

    view2131755315.setOnClickListener(null);
    view2131755315 = null;
  }
}
