/*
 * Connects CircleFriendActivity to its layout: the constructor finds circleFriendList as an
 * LRecyclerView and forwards back-button clicks to onViewClicked. unbind clears the field and the
 * listener and throws if it is called a second time.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class CircleFriendActivity_ViewBinding implements Unbinder {
  private CircleFriendActivity target;

  /**
   * Kept so unbind can remove the back button's click listener.
   */
  private View view2131755402;

  @UiThread
  public CircleFriendActivity_ViewBinding(CircleFriendActivity target) {
    // The window's decor view is the root searched for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleFriendActivity_ViewBinding(final CircleFriendActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or not an LRecyclerView; the message names the field.
    target.circleFriendList = Utils.findRequiredViewAsType(source, R.id.circleFriendList, "field 'circleFriendList'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.mIvBack, "method 'onViewClicked'");
    view2131755402 = view;
    // The debouncing listener drops rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleFriendActivity target = this.target;
    // A repeated unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleFriendList = null;

    view2131755402.setOnClickListener(null);
    view2131755402 = null;
  }
}
