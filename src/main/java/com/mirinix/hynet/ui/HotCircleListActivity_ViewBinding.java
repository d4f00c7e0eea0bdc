/*
 * Connects HotCircleListActivity to its layout. The constructor looks up four views by id into the
 * activity's fields and makes the back view call close(). unbind undoes both so the activity keeps
 * no view references, and it may run only once.
 */
package com.mirinix.hynet.ui;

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
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class HotCircleListActivity_ViewBinding implements Unbinder {
  private HotCircleListActivity target;

  /**
   * Kept so that unbind can remove the back view's click listener.
   */
  private View view2131755402;

  @UiThread
  public HotCircleListActivity_ViewBinding(HotCircleListActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotCircleListActivity_ViewBinding(final HotCircleListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type.
    target.hotCircleType = Utils.findRequiredViewAsType(source, R.id.hotCircleType, "field 'hotCircleType'", RecyclerView.class);
    target.hotCircleList = Utils.findRequiredViewAsType(source, R.id.hotCircleList, "field 'hotCircleList'", LRecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ll_error = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'll_error'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.mIvBack, "method 'close'");
    view2131755402 = view;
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
    HotCircleListActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hotCircleType = null;
    target.hotCircleList = null;
    target.tvTitle = null;
    target.ll_error = null;

    view2131755402.setOnClickListener(null);
    view2131755402 = null;
  }
}
