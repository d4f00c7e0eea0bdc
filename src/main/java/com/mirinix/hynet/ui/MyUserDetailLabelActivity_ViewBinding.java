/*
 * Binds the label activity's title, confirm-button and recycler-view fields to their layout views,
 * and routes clicks on the confirm and back views to enter() and close(). The two clickable views
 * are kept in fields so unbind() can remove their listeners after clearing the activity's fields.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class MyUserDetailLabelActivity_ViewBinding implements Unbinder {
  private MyUserDetailLabelActivity target;

  /**
   * Holds the back view so its listener can be removed in unbind.
   */
  private View view2131755315;

  /**
   * Holds the confirm view so its listener can be removed in unbind.
   */
  private View view2131755676;

  @UiThread
  public MyUserDetailLabelActivity_ViewBinding(MyUserDetailLabelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyUserDetailLabelActivity_ViewBinding(final MyUserDetailLabelActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // One lookup serves both the field and the click handler, so a missing view fails naming both.
    view = Utils.findRequiredView(source, R.id.tv_enter_number, "field 'tv_enter_number' and method 'enter'");
    target.tv_enter_number = Utils.castView(view, R.id.tv_enter_number, "field 'tv_enter_number'", TextView.class);
    view2131755676 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so one tap does not start two
    // uploads through enter().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enter();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    view2131755315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    MyUserDetailLabelActivity target = this.target;
    // Calling unbind twice throws, since target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_enter_number = null;
    target.recyclerView = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the activity.
    view2131755676.setOnClickListener(null);
    view2131755676 = null;
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
  }
}
