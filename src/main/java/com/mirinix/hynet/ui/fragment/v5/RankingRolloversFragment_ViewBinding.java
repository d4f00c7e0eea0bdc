/*
 * Binds the header layout and the LRecyclerView of RankingRolloversFragment from a root view,
 * checking each id and class, and nulls both fields on unbind. A second unbind throws because the
 * fragment reference is cleared first.
 */
package com.mirinix.hynet.ui.fragment.v5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class RankingRolloversFragment_ViewBinding implements Unbinder {
  private RankingRolloversFragment target;

  @UiThread
  public RankingRolloversFragment_ViewBinding(RankingRolloversFragment target, View source) {
    this.target = target;

    target.header_ll = Utils.findRequiredViewAsType(source, R.id.header_ll, "field 'header_ll'", LinearLayout.class);
    // The id xRecyclerView is bound to the field mRecyclerView. The two names differ, so changing
    // either side requires changing this line.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankingRolloversFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_ll = null;
    target.mRecyclerView = null;
  }
}
