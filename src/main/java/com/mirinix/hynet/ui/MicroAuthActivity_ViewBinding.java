/*
 * Connects a MicroAuthActivity to its layout through ButterKnife's Unbinder contract. The
 * constructor looks up three required views by id, casts them and stores them in the activity's
 * fields. It then hooks the back view to the activity's close method through a debouncing click
 * listener. unbind reverses this by nulling those fields and detaching the listener, and it may
 * run only once.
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

public class MicroAuthActivity_ViewBinding implements Unbinder {
  private MicroAuthActivity target;
  
  private View flBackView;
  
  @UiThread
  public MicroAuthActivity_ViewBinding(MicroAuthActivity activity) {
    // The window's decor view serves as the root, so the activity's content view must already be
    // set or the required lookups fail.
    this(activity, activity.getWindow().getDecorView());
  }
  
  @UiThread
  public MicroAuthActivity_ViewBinding(final MicroAuthActivity target, View view) {
    this.target = target;
    target.title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(view, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.xRecyclerView_micro_auth_list, "field 'mRecyclerView'", LRecyclerView.class);
    // The root parameter is reused to hold the back view, which is stored so unbind can remove its
    // listener.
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
    MicroAuthActivity microAuthActivity = this.target;
    // A null target means unbind already ran, so a second call reaches the exception.
    if (microAuthActivity != null) {
      this.target = null;
      microAuthActivity.title = null;
      microAuthActivity.tv_right_title = null;
      microAuthActivity.mRecyclerView = null;
      this.flBackView.setOnClickListener(null);
      this.flBackView = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
