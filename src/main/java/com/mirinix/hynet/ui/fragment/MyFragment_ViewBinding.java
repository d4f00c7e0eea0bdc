/*
 * Wires MyFragment to its inflated layout with ButterKnife. The constructor looks up each required
 * view in source, writes the ones the fragment keeps into its fields, and attaches debounced click
 * listeners that forward to the fragment's handler methods. Each clicked view is also held in a
 * private field here, because unbind needs those references to detach the listeners. The
 * constructor runs on the UI thread after the layout is inflated. unbind may be called only once,
 * since a second call throws.
 */
package com.mirinix.hynet.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.mirinix.hynet.widget.RoundImageView;
import com.mirinix.hynet.widget.RoundMessageView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private MyFragment target;

  /**
   * Held only so unbind can clear its click listener; the same holds for every View field below.
   */
  private View ivRightView;

  private View llMyWalletView;

  private View llMyOrderView;

  private View llyHeadView;

  private View llNewFlashView;

  private View llCollectView;

  private View llFansView;

  private View llMyApplyView;

  private View llMyBookCityView;

  private View llMyMessageView;

  private View llMyArticleView;

  private View llFollowView;

  private View imgScanView;

  private View llMySettingView;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has a different
    // type; the quoted text names the field in that error message.
    target.fl_back = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    // ivRight is both stored as mIvRight and made clickable, so it is found once with
    // findRequiredView and then cast, rather than looked up twice.
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'mIvRight' and method 'll_user_to_chat'");
    target.mIvRight = Utils.castView(view, R.id.ivRight, "field 'mIvRight'", ImageButton.class);
    ivRightView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // previous one, so a quick double tap calls ll_user_to_chat once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_user_to_chat();
      }
    });
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessage'", RoundMessageView.class);
    target.mFlyMessage = Utils.findRequiredViewAsType(source, R.id.flyMessage, "field 'mFlyMessage'", FrameLayout.class);
    target.img_user_head = Utils.findRequiredViewAsType(source, R.id.img_user_head, "field 'img_user_head'", RoundImageView.class);
    target.tv_username = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tv_username'", TextView.class);
    target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    target.tv_fans_num = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tv_fans_num'", TextView.class);
    target.tv_collection = Utils.findRequiredViewAsType(source, R.id.tv_collection, "field 'tv_collection'", TextView.class);
    // The wallet and order rows follow the same find-then-cast pattern as ivRight, because the
    // fragment keeps them as fields too.
    view = Utils.findRequiredView(source, R.id.ll_my_wallet, "field 'll_my_wallet' and method 'll_my_wallet'");
    target.ll_my_wallet = Utils.castView(view, R.id.ll_my_wallet, "field 'll_my_wallet'", LinearLayout.class);
    llMyWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_my_wallet();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_order, "field 'll_my_order' and method 'll_my_order'");
    target.ll_my_order = Utils.castView(view, R.id.ll_my_order, "field 'll_my_order'", LinearLayout.class);
    llMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_my_order();
      }
    });
    // From here on the fragment keeps none of the views; only a listener is attached, and the
    // local field exists for unbind.
    view = Utils.findRequiredView(source, R.id.llyHead, "method 'll_user_edit_info'");
    llyHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_user_edit_info();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_new_flash, "method 'flash'");
    llNewFlashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.flash();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collect, "method 'll_collect'");
    llCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_collect();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'tv_fans'");
    llFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_fans();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_apply, "method 'll_my_apply'");
    llMyApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_my_apply();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_bookCity, "method 'bookCity'");
    llMyBookCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bookCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_message, "method 'll_my_message'");
    llMyMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_my_message();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_article, "method 'll_my_article'");
    llMyArticleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_my_article();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follow, "method 'll_follow'");
    llFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_follow();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_scan, "method 'scan_qr'");
    imgScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan_qr();
      }
    });
    // A click on the ll_my_setting row calls target.logout().
    view = Utils.findRequiredView(source, R.id.ll_my_setting, "method 'logout'");
    llMySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target and nulling the field before any cleanup makes a second unbind fail fast with
    // IllegalStateException instead of touching already-cleared fields.
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields means the fragment instance no longer holds the old view
    // hierarchy once its view is destroyed.
    target.fl_back = null;
    target.tv_title = null;
    target.tv_right_title = null;
    target.mIvRight = null;
    target.mMessage = null;
    target.mFlyMessage = null;
    target.img_user_head = null;
    target.tv_username = null;
    target.tv_follow = null;
    target.tv_fans_num = null;
    target.tv_collection = null;
    target.ll_my_wallet = null;
    target.ll_my_order = null;

    // Each listener is removed before its view reference is dropped; the anonymous listeners
    // capture target, so leaving them attached would keep the fragment reachable from the views.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    llMyWalletView.setOnClickListener(null);
    llMyWalletView = null;
    llMyOrderView.setOnClickListener(null);
    llMyOrderView = null;
    llyHeadView.setOnClickListener(null);
    llyHeadView = null;
    llNewFlashView.setOnClickListener(null);
    llNewFlashView = null;
    llCollectView.setOnClickListener(null);
    llCollectView = null;
    llFansView.setOnClickListener(null);
    llFansView = null;
    llMyApplyView.setOnClickListener(null);
    llMyApplyView = null;
    llMyBookCityView.setOnClickListener(null);
    llMyBookCityView = null;
    llMyMessageView.setOnClickListener(null);
    llMyMessageView = null;
    llMyArticleView.setOnClickListener(null);
    llMyArticleView = null;
    llFollowView.setOnClickListener(null);
    llFollowView = null;
    imgScanView.setOnClickListener(null);
    imgScanView = null;
    llMySettingView.setOnClickListener(null);
    llMySettingView = null;
  }
}
