/*
 * Connects PlatformPointVolActivity's title views and list view to views looked up by id, and
 * wires the back view to the activity's close method, which finishes the activity. unbind nulls
 * those fields and detaches the back listener, and a second call throws.
 */
package com.mirinix.hynet.ui.activityv5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class PlatformPointVolActivity_ViewBinding implements Unbinder {
  private PlatformPointVolActivity target;

  private View view2131755315;

  @UiThread
  public PlatformPointVolActivity_ViewBinding(PlatformPointVolActivity target) {
    // Searches the whole window through the decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatformPointVolActivity_ViewBinding(final PlatformPointVolActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    // Throws if the recyclerView id is missing or the view found there is not an LRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    view2131755315 = view;
    // The debouncing listener drops repeated clicks that arrive before it re-enables, so close
    // runs once for a quick double tap.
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
    PlatformPointVolActivity target = this.target;
    // The target is null after the first unbind, so any further call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_right_title = null;
    target.mRecyclerView = null;

    // Removing the listener stops the back view from holding a reference to the finished activity.
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
  }
}
