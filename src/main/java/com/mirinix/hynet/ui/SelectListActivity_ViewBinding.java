/*
 * Binds the select-list screen: it finds the title text, right-hand title text and list view under
 * a root view, stores them into the activity's fields, and wires a debounced click on the back
 * area to the activity's close method. unbind reverses this once, clearing the fields and the
 * click listener, and a second call throws.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class SelectListActivity_ViewBinding implements Unbinder {
  private SelectListActivity target;

  private View view2131755315;

  @UiThread
  public SelectListActivity_ViewBinding(SelectListActivity target) {
    // Lookups start from the window's decor view, so setContentView must already have inflated the
    // layout or the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectListActivity_ViewBinding(final SelectListActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView_select_list, "field 'mRecyclerView'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    // Kept so unbind can later detach the listener from this same view.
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
    SelectListActivity target = this.target;
    // The target field doubles as the bound flag, so unbind works only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.mRecyclerView = null;

    view2131755315.setOnClickListener(null);
    view2131755315 = null;
  }
}
