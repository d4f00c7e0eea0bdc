/*
 * Binds SearchActivity's search input, right title and LRecyclerView to its fields, and routes
 * clicks on the right title to search and on fl_back to close. The two clicked views are kept here
 * so unbind can remove their listeners after it clears the activity's fields. unbind may be called
 * once.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View tvRightTitleView;
  private View flBackView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the activity layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.ed_search = Utils.findRequiredViewAsType(source, R.id.ed_search, "field 'ed_search'", EditText.class);
    // tv_right_title is both a field and the search trigger, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title' and method 'search'");
    target.tv_right_title = Utils.castView(view, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    tvRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView_search, "field 'mRecyclerView'", LRecyclerView.class);
    // fl_back only triggers close and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    flBackView = view;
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
    SearchActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ed_search = null;
    target.tv_right_title = null;
    target.mRecyclerView = null;

    // Removing the listeners drops the views' references to listeners that capture the activity.
    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
  }
}
