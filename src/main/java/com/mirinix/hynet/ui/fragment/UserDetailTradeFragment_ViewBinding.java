/*
 * Binds UserDetailTradeFragment's views with ButterKnife and wires the detail row's click to
 * editTrade through a debouncing listener, which ignores rapid repeat clicks. The row view is kept
 * in a field so unbind can detach its listener. unbind nulls the fragment's three view fields and
 * throws if bindings were already cleared.
 */
package com.mirinix.hynet.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class UserDetailTradeFragment_ViewBinding implements Unbinder {
  private UserDetailTradeFragment target;

  private View llDetailView;

  @UiThread
  public UserDetailTradeFragment_ViewBinding(final UserDetailTradeFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_scan_detail = Utils.findRequiredViewAsType(source, R.id.tv_scan_detail, "field 'tv_scan_detail'", TextView.class);
    View view;
    // One lookup serves both the field and the click method; the description string names both in
    // any error.
    view = Utils.findRequiredView(source, R.id.ll_detail, "field 'll_detail' and method 'editTrade'");
    target.ll_detail = Utils.castView(view, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
    // Kept so unbind can remove the listener after the fragment's field is cleared.
    llDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editTrade();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDetailTradeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_scan_detail = null;
    target.ll_detail = null;

    // Detaching the listener stops a later click from reaching a fragment whose bindings are
    // already cleared.
    llDetailView.setOnClickListener(null);
    llDetailView = null;
  }
}
