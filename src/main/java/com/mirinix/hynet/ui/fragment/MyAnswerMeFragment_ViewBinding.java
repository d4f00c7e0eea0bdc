/*
 * Binds the two view fields of MyAnswerMeFragment to views looked up by id in the given root view,
 * and sets them back to null on unbind.
 */
package com.mirinix.hynet.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class MyAnswerMeFragment_ViewBinding implements Unbinder {
  private MyAnswerMeFragment target;

  @UiThread
  public MyAnswerMeFragment_ViewBinding(MyAnswerMeFragment target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is absent or the view has
    // another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAnswerMeFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.ll_error = null;
  }
}
