/*
 * Connects PlatformRolloversActivity's four title views, right title and list view to views looked
 * up by id, and wires the back view to call the activity's close method. The constructor assigns
 * each field directly and keeps the back view so unbind can detach its listener. unbind nulls
 * every field it set, and because it clears the target first, it can run only once.
 */
package com.mirinix.hynet.ui.activityv5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class PlatformRolloversActivity_ViewBinding implements Unbinder {
  private PlatformRolloversActivity target;

  /**
   * Keeps the back view found in the constructor so unbind can remove the click listener set on
   * it.
   */
  private View view2131755315;

  @UiThread
  public PlatformRolloversActivity_ViewBinding(PlatformRolloversActivity target) {
    // The decor view is used as the lookup root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatformRolloversActivity_ViewBinding(final PlatformRolloversActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing under source or the view is not the given
    // class. The quoted string names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    // All three extra title views are bound whatever the type, because the activity writes to them
    // when type is not 1.
    target.tv_title_2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'tv_title_2'", TextView.class);
    target.tv_title_3 = Utils.findRequiredViewAsType(source, R.id.tv_title_3, "field 'tv_title_3'", TextView.class);
    target.tv_title_4 = Utils.findRequiredViewAsType(source, R.id.tv_title_4, "field 'tv_title_4'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", LRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    view2131755315 = view;
    // The debouncing listener drops extra clicks that arrive before it re-enables, so rapid taps
    // call close once.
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
    PlatformRolloversActivity target = this.target;
    // The target is null after the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails the check above.
    this.target = null;

    target.tv_title = null;
    target.tv_right_title = null;
    target.tv_title_2 = null;
    target.tv_title_3 = null;
    target.tv_title_4 = null;
    target.recyclerView = null;

    // Detaching the listener stops the back view from keeping a reference to the activity after
    // unbinding.
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
  }
}
