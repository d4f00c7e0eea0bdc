/*
 * Connects SoftWareActivity's annotated fields and click methods to views found in a layout, and
 * undoes those links in unbind. The one-argument constructor looks in the window's decor view. The
 * two-argument constructor finds each required view by id, assigns it to the activity, and
 * attaches debouncing click listeners that call clickRight for the right title and close for the
 * back button. Both clickable views are kept in fields so that unbind can detach their listeners.
 */
package com.mirinix.hynet.ui.activityv5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class SoftWareActivity_ViewBinding implements Unbinder {
  private SoftWareActivity target;

  /**
   * The fl_back view, kept so that unbind can remove its click listener.
   */
  private View view2131755315;

  /**
   * The tv_right_title view, kept for the same reason.
   */
  private View view2131755371;

  @UiThread
  public SoftWareActivity_ViewBinding(SoftWareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SoftWareActivity_ViewBinding(final SoftWareActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // tv_right_title is both a bound field and a click target, so it is looked up once, cast for
    // the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title' and method 'clickRight'");
    target.tv_right_title = Utils.castView(view, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    view2131755371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRight();
      }
    });
    target.img_no_flash = Utils.findRequiredViewAsType(source, R.id.img_no_flash, "field 'img_no_flash'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView_flash, "field 'mRecyclerView'", LRecyclerView.class);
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
    SoftWareActivity target = this.target;
    // Unbinding works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the activity's view fields to null is what lets SoftWareActivity.complete detect an
    // unbound list.
    target.title = null;
    target.tv_right_title = null;
    target.img_no_flash = null;
    target.mRecyclerView = null;

    view2131755371.setOnClickListener(null);
    view2131755371 = null;
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
  }
}
