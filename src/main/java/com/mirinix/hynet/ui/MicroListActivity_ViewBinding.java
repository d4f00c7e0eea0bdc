/*
 * Generated ButterKnife binding that fills MicroListActivity's annotated view fields from a root
 * view. It also routes taps on the back view to close. The constructor finds each required view by
 * id and casts it to the field's type. It then stores the back view and gives it a debouncing
 * click listener. unbind nulls those fields, removes the listener and throws if it is called a
 * second time.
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

public class MicroListActivity_ViewBinding implements Unbinder {
  private MicroListActivity target;
  
  private View flBackView;
  
  @UiThread
  public MicroListActivity_ViewBinding(MicroListActivity activity) {
    // Passes the decor view as the root, which only works after setContentView has run, because
    // every lookup is required.
    this(activity, activity.getWindow().getDecorView());
  }
  
  @UiThread
  public MicroListActivity_ViewBinding(final MicroListActivity target, View view) {
    this.target = target;
    target.title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(view, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.xRecyclerView_micro_list, "field 'mRecyclerView'", LRecyclerView.class);
    // The same variable now holds the back view, and it is kept so unbind can clear the listener
    // it gets here.
    view = Utils.findRequiredView(view, R.id.fl_back, "method 'close'");
    this.flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.close();
          }
        });
  }
  
  @Override
  @CallSuper
  public void unbind() {
    MicroListActivity microListActivity = this.target;
    // target is null only after an earlier unbind, so a repeated call ends in the exception.
    if (microListActivity != null) {
      this.target = null;
      microListActivity.title = null;
      microListActivity.tv_right_title = null;
      microListActivity.mRecyclerView = null;
      this.flBackView.setOnClickListener(null);
      this.flBackView = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
