/*
 * Connects a NewsFlashFragment2 to the views of its inflated layout. The constructor looks up each
 * required view in source by resource id, casts it to the expected type and stores it in the
 * fragment's fields, then wires the edit image so a click calls createFlash. unbind reverses this
 * by nulling every field and detaching the click listener. It can run only once per binding,
 * because a second call throws IllegalStateException.
 */
package com.mirinix.hynet.ui.fragment;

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

public class NewsFlashFragment2_ViewBinding implements Unbinder {
  private NewsFlashFragment2 target;

  /**
   * Holds the edit image view so unbind can remove its click listener after the fragment's own
   * field has been cleared.
   */
  private View view2131755582;

  @UiThread
  public NewsFlashFragment2_ViewBinding(final NewsFlashFragment2 target, View source) {
    this.target = target;

    View view;
    target.title_center = Utils.findRequiredViewAsType(source, R.id.title_center, "field 'title_center'", LinearLayout.class);
    target.img_no_flash = Utils.findRequiredViewAsType(source, R.id.img_no_flash, "field 'img_no_flash'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView_flash, "field 'mRecyclerView'", LRecyclerView.class);
    target.tv_time_text = Utils.findRequiredViewAsType(source, R.id.tv_time_text, "field 'tv_time_text'", TextView.class);
    target.ll_img_show = Utils.findRequiredViewAsType(source, R.id.ll_img_show, "field 'll_img_show'", LinearLayout.class);
    target.tv_num_text = Utils.findRequiredViewAsType(source, R.id.tv_num_text, "field 'tv_num_text'", TextView.class);
    target.viewpage = Utils.findRequiredViewAsType(source, R.id.vp_viewPage, "field 'viewpage'", ViewPager.class);
    // Looked up as a plain View first because the same view serves both the img_edit_flash field
    // and the createFlash handler, and the description names both if the id is missing from
    // source.
    view = Utils.findRequiredView(source, R.id.img_edit_flash, "field 'img_edit_flash' and method 'createFlash'");
    target.img_edit_flash = Utils.castView(view, R.id.img_edit_flash, "field 'img_edit_flash'", ImageView.class);
    view2131755582 = view;
    // The debouncing listener keeps quick repeated taps from calling createFlash several times in
    // a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createFlash();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFlashFragment2 target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of touching the
    // fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_center = null;
    target.img_no_flash = null;
    target.mRecyclerView = null;
    target.tv_time_text = null;
    target.ll_img_show = null;
    target.tv_num_text = null;
    target.viewpage = null;
    target.img_edit_flash = null;

    // Removing the listener drops the anonymous class's captured reference to target, so the view
    // no longer keeps the fragment reachable.
    view2131755582.setOnClickListener(null);
    view2131755582 = null;
  }
}
