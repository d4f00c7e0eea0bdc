/*
 * Binds MyFlashActivity's view fields and click handlers from a view tree, and undoes that
 * binding. The one-argument constructor uses the activity window's decor view as the source. The
 * other constructor looks up each id, casts it to the field's type, and attaches debounced click
 * listeners that call createFlash and close. unbind nulls the bound fields and detaches both
 * listeners, and it can run only once.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class MyFlashActivity_ViewBinding implements Unbinder {
  private MyFlashActivity target;

  /**
   * Kept so unbind can detach the click listener from the right-title view.
   */
  private View view2131755371;

  /**
   * Kept so unbind can detach the click listener from the back view.
   */
  private View view2131755315;

  @UiThread
  public MyFlashActivity_ViewBinding(MyFlashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFlashActivity_ViewBinding(final MyFlashActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw if the id is missing or the view has the wrong type. The
    // string names the field or method in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // This view backs both a field and a click method, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title' and method 'createFlash'");
    target.tv_right_title = Utils.castView(view, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    view2131755371 = view;
    // The debouncing listener drops a click that comes right after another one, so a double tap
    // calls createFlash once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createFlash();
      }
    });
    target.img_no_flash = Utils.findRequiredViewAsType(source, R.id.img_no_flash, "field 'img_no_flash'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView_flash, "field 'mRecyclerView'", LRecyclerView.class);
    target.tv_time_text = Utils.findRequiredViewAsType(source, R.id.tv_time_text, "field 'tv_time_text'", TextView.class);
    target.ll_img_show = Utils.findRequiredViewAsType(source, R.id.ll_img_show, "field 'll_img_show'", LinearLayout.class);
    target.tv_num_text = Utils.findRequiredViewAsType(source, R.id.tv_num_text, "field 'tv_num_text'", TextView.class);
    target.viewpage = Utils.findRequiredViewAsType(source, R.id.vp_viewPage, "field 'viewpage'", ViewPager.class);
    target.img_edit_flash = Utils.findRequiredViewAsType(source, R.id.img_edit_flash, "field 'img_edit_flash'", ImageView.class);
    // The back view is used only for its click, so it is looked up without assigning a field.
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
    MyFlashActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.img_no_flash = null;
    target.mRecyclerView = null;
    target.tv_time_text = null;
    target.ll_img_show = null;
    target.tv_num_text = null;
    target.viewpage = null;
    target.img_edit_flash = null;

    view2131755371.setOnClickListener(null);
    view2131755371 = null;
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
  }
}
