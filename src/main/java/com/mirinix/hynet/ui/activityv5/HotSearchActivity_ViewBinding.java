/*
 * Binds HotSearchActivity's view fields to views under a root view and sends four clicks to its
 * handlers: the clear icon to onClear, the right title to search, the back frame to close and the
 * delete icon to clearHistorySearch. Two views are both a field and a click target, so each is
 * found once with findRequiredView and then cast with castView. unbind sets every field to null
 * and removes each listener through the four saved view references.
 */
package com.mirinix.hynet.ui.activityv5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.mirinix.hynet.widget.FlowLayout;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class HotSearchActivity_ViewBinding implements Unbinder {
  private HotSearchActivity target;

  /**
   * All four saved views are used only by unbind, to remove the listeners set on them.
   */
  private View view7f080192;

  private View view7f080163;

  private View view7f0901aa;

  private View view7f080132;

  @UiThread
  public HotSearchActivity_ViewBinding(HotSearchActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotSearchActivity_ViewBinding(final HotSearchActivity target, View source) {
    this.target = target;

    View view;
    target.ed_search = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'ed_search'", EditText.class);
    // The description string goes into the exception message if the id is missing or the view has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.ivClearText, "field 'ivClear' and method 'onClear'");
    target.ivClear = Utils.castView(view, R.id.ivClearText, "field 'ivClear'", ImageView.class);
    view7f080192 = view;
    // The debouncing listener filters out rapid repeat taps before calling the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClear();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title' and method 'search'");
    target.tv_right_title = Utils.castView(view, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    view7f080163 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    // Fields without a click handler need only a typed lookup.
    target.hot_flowLayout = Utils.findRequiredViewAsType(source, R.id.hot_flowLayout, "field 'hot_flowLayout'", FlowLayout.class);
    target.newest_flowLayout = Utils.findRequiredViewAsType(source, R.id.newest_flowLayout, "field 'newest_flowLayout'", FlowLayout.class);
    target.ll_hot_key = Utils.findRequiredViewAsType(source, R.id.ll_hot_key, "field 'll_hot_key'", LinearLayout.class);
    target.lRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'lRecyclerView'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    view7f0901aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'clearHistorySearch'");
    view7f080132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearHistorySearch();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotSearchActivity target = this.target;
    // Guards against a second unbind, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_search = null;
    target.ivClear = null;
    target.tv_right_title = null;
    target.hot_flowLayout = null;
    target.newest_flowLayout = null;
    target.ll_hot_key = null;
    target.lRecyclerView = null;

    // Removing the listeners stops these views from holding the activity through the callbacks.
    view7f080192.setOnClickListener(null);
    view7f080192 = null;
    view7f080163.setOnClickListener(null);
    view7f080163 = null;
    view7f0901aa.setOnClickListener(null);
    view7f0901aa = null;
    view7f080132.setOnClickListener(null);
    view7f080132 = null;
  }
}
