/*
 * Connects AddressActivity's seven view fields to its layout and routes clicks to its handlers.
 * tv_right_title calls save, tv_save_address calls delete, et_address_ad and img_address_ad both
 * call show, and fl_back calls close. Each clickable view is also kept in a private field so that
 * unbind can later remove its listener. The constructor must run after the layout is set, and
 * unbind may run only once.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class AddressActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the bindings as already released.
   */
  private AddressActivity target;

  private View view2131755315;

  private View view2131755371;

  private View view2131755349;

  private View view2131755348;

  private View view2131755351;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    // Searches the whole window through the decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(final AddressActivity target, View source) {
    this.target = target;

    View view;
    // Utils throws an exception naming the field if the id is missing or the view has another
    // type, so layout changes show up at bind time.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title' and method 'save'");
    target.tv_right_title = Utils.castView(view, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    view2131755371 = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks until the main thread re-enables it
    // after the previous one, so a quick double tap does not run save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_address, "field 'tv_save_address' and method 'delete'");
    target.tv_save_address = Utils.castView(view, R.id.tv_save_address, "field 'tv_save_address'", TextView.class);
    view2131755351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    target.et_address_name = Utils.findRequiredViewAsType(source, R.id.et_address_name, "field 'et_address_name'", EditText.class);
    target.et_address_phone = Utils.findRequiredViewAsType(source, R.id.et_address_phone, "field 'et_address_phone'", EditText.class);
    target.et_address_ad2 = Utils.findRequiredViewAsType(source, R.id.et_address_ad2, "field 'et_address_ad2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_address_ad, "field 'et_address_ad' and method 'show'");
    target.et_address_ad = Utils.castView(view, R.id.et_address_ad, "field 'et_address_ad'", TextView.class);
    view2131755348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.show();
      }
    });
    // fl_back has no field in the activity. It is held only here so that its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    view2131755315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_address_ad, "method 'show'");
    view2131755349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.show();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.tv_save_address = null;
    target.et_address_name = null;
    target.et_address_phone = null;
    target.et_address_ad2 = null;
    target.et_address_ad = null;

    // Removing the listeners stops the views from calling back into the released activity.
    view2131755371.setOnClickListener(null);
    view2131755371 = null;
    view2131755351.setOnClickListener(null);
    view2131755351 = null;
    view2131755348.setOnClickListener(null);
    view2131755348 = null;
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
    view2131755349.setOnClickListener(null);
    view2131755349 = null;
  }
}
