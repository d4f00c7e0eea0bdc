/*
 * Connects AdvertImageActivity's three view fields to its layout and routes clicks. img_start_ad
 * calls advertImage, advert_2 calls jump, img_isRead calls read, and tvPrivacy and tvServiceTerms
 * call privacy and serviceTerms. Each clickable view is kept in a private field so that unbind can
 * detach its listener.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class AdvertImageActivity_ViewBinding implements Unbinder {
  private AdvertImageActivity target;

  private View view2131755298;

  private View view2131755299;

  private View view2131755300;

  private View view2131755291;

  private View view2131755292;

  @UiThread
  public AdvertImageActivity_ViewBinding(AdvertImageActivity target) {
    // Looks views up in the window's decor view, so this must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdvertImageActivity_ViewBinding(final AdvertImageActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once, then cast to ImageView for the field and also used for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.img_start_ad, "field 'img_start_ad' and method 'advertImage'");
    target.img_start_ad = Utils.castView(view, R.id.img_start_ad, "field 'img_start_ad'", ImageView.class);
    view2131755298 = view;
    // The debouncing listener ignores clicks until the main thread re-enables it, so a double tap
    // opens WebViewActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.advertImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.advert_2, "field 'advert_2' and method 'jump'");
    target.advert_2 = Utils.castView(view, R.id.advert_2, "field 'advert_2'", TextView.class);
    view2131755299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jump();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_isRead, "field 'img_isRead' and method 'read'");
    target.img_isRead = Utils.castView(view, R.id.img_isRead, "field 'img_isRead'", ImageView.class);
    view2131755300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.read();
      }
    });
    // tvPrivacy and tvServiceTerms have no activity fields. They are held only here so their
    // listeners can be removed.
    view = Utils.findRequiredView(source, R.id.tvPrivacy, "method 'privacy'");
    view2131755291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvServiceTerms, "method 'serviceTerms'");
    view2131755292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.serviceTerms();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvertImageActivity target = this.target;
    // Throws on a second call, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_start_ad = null;
    target.advert_2 = null;
    target.img_isRead = null;

    // Detaching each listener stops clicks from reaching the released activity.
    view2131755298.setOnClickListener(null);
    view2131755298 = null;
    view2131755299.setOnClickListener(null);
    view2131755299 = null;
    view2131755300.setOnClickListener(null);
    view2131755300 = null;
    view2131755291.setOnClickListener(null);
    view2131755291 = null;
    view2131755292.setOnClickListener(null);
    view2131755292 = null;
  }
}
