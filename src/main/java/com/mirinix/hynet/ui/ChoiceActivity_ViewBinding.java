/*
 * Connects ChoiceActivity to its layout: the constructor looks up each required view by id, casts
 * it and assigns it to the activity's fields, and wires the back button to close() through a
 * debouncing click listener. The one-argument constructor searches from the window's decor view.
 * unbind() clears those fields and the click listener, and a second call throws
 * IllegalStateException because the target has already been set to null.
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

public class ChoiceActivity_ViewBinding implements Unbinder {
  private ChoiceActivity target;

  /**
   * Kept so unbind can remove the back button's listener.
   */
  private View view2131755315;

  @UiThread
  public ChoiceActivity_ViewBinding(ChoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceActivity_ViewBinding(final ChoiceActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView_choice_list, "field 'mRecyclerView'", LRecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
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
    ChoiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.title = null;
    target.tv_right_title = null;

    view2131755315.setOnClickListener(null);
    view2131755315 = null;
  }
}
