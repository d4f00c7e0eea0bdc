/*
 * Connects AddLabelForexVariesActivity's views. It looks up two text views and two recycler views
 * in a source view and routes clicks on tv_right_title to edit() and on fl_back to close(). The
 * one-argument constructor uses the window's decor view as that source. unbind releases the fields
 * and listeners and may be called only once.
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

public class AddLabelForexVariesActivity_ViewBinding implements Unbinder {
  private AddLabelForexVariesActivity target;

  /**
   * The tv_right_title view is kept so unbind can detach its click listener.
   */
  private View view2131755371;

  private View view2131755315;

  @UiThread
  public AddLabelForexVariesActivity_ViewBinding(AddLabelForexVariesActivity target) {
    // The decor view holds the whole window, so every id below is searched across the full
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddLabelForexVariesActivity_ViewBinding(final AddLabelForexVariesActivity target,
      View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // A required lookup fails with an exception if the layout lacks this id, so the activity
    // cannot start half-bound.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title' and method 'edit'");
    target.tv_right_title = Utils.castView(view, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    view2131755371 = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap does not call
    // edit() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit();
      }
    });
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", RecyclerView.class);
    target.xRecyclerView1 = Utils.findRequiredViewAsType(source, R.id.xRecyclerView1, "field 'xRecyclerView1'", RecyclerView.class);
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
    AddLabelForexVariesActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_right_title = null;
    target.xRecyclerView = null;
    target.xRecyclerView1 = null;

    // Listeners are cleared before the view references are dropped, so the views no longer call
    // into the activity.
    view2131755371.setOnClickListener(null);
    view2131755371 = null;
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
  }
}
