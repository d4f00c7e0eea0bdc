/*
 * Connects a MicroContentFragment to its inflated view. The constructor looks up the four
 * RecyclerViews by id, assigns them to the fragment's fields, and routes clicks on the two more
 * buttons to more and more2. unbind undoes this by clearing those fields and removing both click
 * listeners.
 */
package com.mirinix.hynet.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class MicroContentFragment_ViewBinding implements Unbinder {
  private MicroContentFragment target;

  private View view2131755374;

  private View view2131756184;

  @UiThread
  public MicroContentFragment_ViewBinding(final MicroContentFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recyclerView3, "field 'recyclerView3'", RecyclerView.class);
    target.recyclerView4 = Utils.findRequiredViewAsType(source, R.id.recyclerView4, "field 'recyclerView4'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_special_more, "method 'more'");
    view2131755374 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_special_more2, "method 'more2'");
    view2131756184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more2();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MicroContentFragment target = this.target;
    // A second unbind throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.recyclerView2 = null;
    target.recyclerView3 = null;
    target.recyclerView4 = null;

    // Removing the listeners drops the views' references to the fragment that the click callbacks
    // held.
    view2131755374.setOnClickListener(null);
    view2131755374 = null;
    view2131756184.setOnClickListener(null);
    view2131756184 = null;
  }
}
