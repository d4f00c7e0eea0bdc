/*
 * Binds the share screen: it finds the scroll view, avatar, time, title, content and three image
 * views, then the three share buttons, each stored into a field and wired to its share handler,
 * and finally the close view. Four debounced click listeners are attached, and each view is kept
 * in its own field so unbind can detach it. unbind clears all eleven target fields and the four
 * listeners and may run only once.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.mirinix.hynet.widget.RoundImageView;

public class ShareFlashActivity_ViewBinding implements Unbinder {
  private ShareFlashActivity target;

  private View view2131755843;

  private View view2131755844;

  private View view2131755845;

  private View view2131755444;

  @UiThread
  public ShareFlashActivity_ViewBinding(ShareFlashActivity target) {
    // Lookups start from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareFlashActivity_ViewBinding(final ShareFlashActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field if the id is missing or the view is
    // of another type.
    target.sl_layout = Utils.findRequiredViewAsType(source, R.id.sl_layout, "field 'sl_layout'", ScrollView.class);
    target.roundImageView = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'roundImageView'", RoundImageView.class);
    target.tv_share_time = Utils.findRequiredViewAsType(source, R.id.tv_share_time, "field 'tv_share_time'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title_share_text_title, "field 'title'", TextView.class);
    target.tv_title_share_text = Utils.findRequiredViewAsType(source, R.id.tv_title_share_text, "field 'tv_title_share_text'", TextView.class);
    target.img_flash_1 = Utils.findRequiredViewAsType(source, R.id.img_flash_1, "field 'img_flash_1'", ImageView.class);
    target.img_flash_2 = Utils.findRequiredViewAsType(source, R.id.img_flash_2, "field 'img_flash_2'", ImageView.class);
    target.img_flash_3 = Utils.findRequiredViewAsType(source, R.id.img_flash_3, "field 'img_flash_3'", ImageView.class);
    // The view is found once and used twice: castView checks that it is a LinearLayout for the
    // field, and the same view gets the click listener.
    view = Utils.findRequiredView(source, R.id.ll_share_1, "field 'll_share_1' and method 'll_share_1'");
    target.ll_share_1 = Utils.castView(view, R.id.ll_share_1, "field 'll_share_1'", LinearLayout.class);
    view2131755843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_share_1();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_2, "field 'll_share_2' and method 'll_share_2'");
    target.ll_share_2 = Utils.castView(view, R.id.ll_share_2, "field 'll_share_2'", LinearLayout.class);
    view2131755844 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_share_2();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_3, "field 'll_share_3' and method 'll_share_3'");
    target.ll_share_3 = Utils.castView(view, R.id.ll_share_3, "field 'll_share_3'", LinearLayout.class);
    view2131755845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_share_3();
      }
    });
    // The close view has a listener but no field, so only the listener's view reference is kept.
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'tv_close'");
    view2131755444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareFlashActivity target = this.target;
    // target is cleared on the first call, so a repeated unbind throws instead of touching views
    // that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sl_layout = null;
    target.roundImageView = null;
    target.tv_share_time = null;
    target.title = null;
    target.tv_title_share_text = null;
    target.img_flash_1 = null;
    target.img_flash_2 = null;
    target.img_flash_3 = null;
    target.ll_share_1 = null;
    target.ll_share_2 = null;
    target.ll_share_3 = null;

    // Listeners are removed before their references are dropped, so the clickable views stop
    // holding the anonymous listeners that capture the activity.
    view2131755843.setOnClickListener(null);
    view2131755843 = null;
    view2131755844.setOnClickListener(null);
    view2131755844 = null;
    view2131755845.setOnClickListener(null);
    view2131755845 = null;
    view2131755444.setOnClickListener(null);
    view2131755444 = null;
  }
}
