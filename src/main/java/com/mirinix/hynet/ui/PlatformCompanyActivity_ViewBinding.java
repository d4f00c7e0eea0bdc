/*
 * Connects PlatformCompanyActivity's title views and list to its layout and routes taps on the
 * back and search views to close and search. The constructor finds each required view under a
 * root, fills the activity's fields and attaches debouncing listeners. It keeps the two clickable
 * views so that unbind can remove their listeners. unbind may run once; a second call throws.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class PlatformCompanyActivity_ViewBinding implements Unbinder {
  private PlatformCompanyActivity target;

  private View view2131755315;

  private View view2131755499;

  @UiThread
  public PlatformCompanyActivity_ViewBinding(PlatformCompanyActivity target) {
    // Binds against the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatformCompanyActivity_ViewBinding(final PlatformCompanyActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'mRecyclerView'", RecyclerView.class);
    // The back view gets no field, only a listener, so it is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    view2131755315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'search'");
    view2131755499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformCompanyActivity target = this.target;
    // After the first unbind, target is null and any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_right_title = null;
    target.mRecyclerView = null;

    // Listeners are removed before the references are cleared, so taps no longer reach the
    // activity.
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
    view2131755499.setOnClickListener(null);
    view2131755499 = null;
  }
}
