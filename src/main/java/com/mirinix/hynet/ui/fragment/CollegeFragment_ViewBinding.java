/*
 * Binds the back frame, title, right title and list views onto a CollegeFragment's fields, and
 * nulls them again in unbind. The field mRecyclerView is filled from the layout id xRecyclerView,
 * so the field and id names differ here. A missing or wrongly typed view makes the constructor
 * throw.
 */
package com.mirinix.hynet.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class CollegeFragment_ViewBinding implements Unbinder {
  private CollegeFragment target;

  @UiThread
  public CollegeFragment_ViewBinding(CollegeFragment target, View source) {
    this.target = target;

    target.fl_back = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the target first makes a repeated unbind throw rather than nulling the fields of a
    // fragment already released.
    CollegeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_back = null;
    target.tv_title = null;
    target.tv_right_title = null;
    target.mRecyclerView = null;
  }
}
