/*
 * Binds a PlatformFragment to its layout. The constructor fills six view fields by resource id and
 * attaches debounced click listeners that call search on the search bar and more on the
 * ll_special_more view. unbind nulls the fields, removes both listeners and clears the target. It
 * can run only once, since a second call throws IllegalStateException.
 */
package com.mirinix.hynet.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class PlatformFragment_ViewBinding implements Unbinder {
  private PlatformFragment target;

  /**
   * These two fields hold the clickable views so unbind can detach their listeners; view2131755374
   * has no matching field on the fragment.
   */
  private View view2131755499;

  private View view2131755374;

  @UiThread
  public PlatformFragment_ViewBinding(final PlatformFragment target, View source) {
    this.target = target;

    View view;
    target.fl_back = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    // The search bar is looked up once and used both for the ll_search field and for the search
    // handler.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'search'");
    target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    view2131755499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    // Looked up only for its click handler, so it is neither cast nor stored on the fragment.
    view = Utils.findRequiredView(source, R.id.ll_special_more, "method 'more'");
    view2131755374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeat call is stopped by the null check above.
    this.target = null;

    target.fl_back = null;
    target.tv_title = null;
    target.tv_right_title = null;
    target.recyclerView = null;
    target.recyclerView2 = null;
    target.ll_search = null;

    // Detaching the listeners drops their captured target reference, so the views no longer keep
    // the fragment reachable.
    view2131755499.setOnClickListener(null);
    view2131755499 = null;
    view2131755374.setOnClickListener(null);
    view2131755374 = null;
  }
}
