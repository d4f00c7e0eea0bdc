/*
 * Connects MyUserDetailActivity3's @BindView fields and @OnClick methods to views of its layout.
 * The constructor finds every id under a root view, assigns the fields and installs one click
 * listener per handler method, keeping each clicked view in a field so that unbind can detach it.
 * unbind clears the fields and listeners, and it can run only once for each instance.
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
import com.mirinix.hynet.widget.FlowLayout;
import com.mirinix.hynet.widget.RoundImageView;
import com.youth.banner.Banner;

public class MyUserDetailActivity3_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value marks the bindings as already
   * cleared.
   */
  private MyUserDetailActivity3 target;

  /**
   * Each of these nine fields keeps a view that received a click listener, so unbind can remove
   * it. In declaration order they hold user_head, tv_edit_ad, fl_back, img_introduce,
   * img_edit_personal_info, img_contact_address, img_edit_label, img_add_ad and img_user_qr.
   */
  private View view2131755598;

  private View view2131755639;

  private View view2131755315;

  private View view2131755592;

  private View view2131755648;

  private View view2131755601;

  private View view2131755628;

  private View view2131755637;

  private View view2131755591;

  /**
   * Uses the window's decor view as the search root, so any id inside the activity's content is
   * found. It therefore must run after setContentView.
   */
  @UiThread
  public MyUserDetailActivity3_ViewBinding(MyUserDetailActivity3 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyUserDetailActivity3_ViewBinding(final MyUserDetailActivity3 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the message names both the field and the
    // method. user_head is bound twice, as a typed field through castView and as a click target.
    view = Utils.findRequiredView(source, R.id.user_head, "field 'user_head' and method 'clickHead'");
    target.user_head = Utils.castView(view, R.id.user_head, "field 'user_head'", RoundImageView.class);
    view2131755598 = view;
    // DebouncingOnClickListener drops a further click that arrives before the first one's handling
    // is re-enabled. The guard is shared by all bound listeners, so a fast double tap opens only
    // one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHead();
      }
    });
    // findRequiredViewAsType both finds and casts the view, and it fails with a message naming the
    // field when the id is missing or of a different type.
    target.tv_user_nickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'tv_user_nickname'", TextView.class);
    target.img_sex_choose = Utils.findRequiredViewAsType(source, R.id.img_sex_choose, "field 'img_sex_choose'", ImageView.class);
    target.tv_user_sex = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'tv_user_sex'", TextView.class);
    target.tv_user_type = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tv_user_type'", TextView.class);
    target.tv_user_introduce = Utils.findRequiredViewAsType(source, R.id.tv_user_introduce, "field 'tv_user_introduce'", TextView.class);
    target.tv_customer_service_phone = Utils.findRequiredViewAsType(source, R.id.tv_customer_service_phone, "field 'tv_customer_service_phone'", TextView.class);
    target.tv_wexin_address = Utils.findRequiredViewAsType(source, R.id.tv_wexin_address, "field 'tv_wexin_address'", TextView.class);
    target.tv_mail_address = Utils.findRequiredViewAsType(source, R.id.tv_mail_address, "field 'tv_mail_address'", TextView.class);
    target.fl_user_labels = Utils.findRequiredViewAsType(source, R.id.fl_user_labels, "field 'fl_user_labels'", FlowLayout.class);
    target.tv_user_company_name2 = Utils.findRequiredViewAsType(source, R.id.tv_user_company_name2, "field 'tv_user_company_name2'", TextView.class);
    target.tv_user_company_startTime = Utils.findRequiredViewAsType(source, R.id.tv_user_company_startTime, "field 'tv_user_company_startTime'", TextView.class);
    target.tv_user_company_country = Utils.findRequiredViewAsType(source, R.id.tv_user_company_country, "field 'tv_user_company_country'", TextView.class);
    target.img_card = Utils.findRequiredViewAsType(source, R.id.img_card, "field 'img_card'", ImageView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_ad, "field 'tv_edit_ad' and method 'clickEditAd'");
    target.tv_edit_ad = Utils.castView(view, R.id.tv_edit_ad, "field 'tv_edit_ad'", TextView.class);
    view2131755639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEditAd();
      }
    });
    // These handler-only views are not stored in target. They stay reachable only through the view
    // fields here.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    view2131755315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_introduce, "method 'clickIntroduce'");
    view2131755592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickIntroduce();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_edit_personal_info, "method 'clickPersonal'");
    view2131755648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPersonal();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_contact_address, "method 'clickContactAddress'");
    view2131755601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickContactAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_edit_label, "method 'clickEditLabel'");
    view2131755628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEditLabel();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_ad, "method 'clickAdd'");
    view2131755637 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_user_qr, "method 'clickQRCode'");
    view2131755591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickQRCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyUserDetailActivity3 target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's bound fields are null, so any later code that touches them
    // would fail.
    target.user_head = null;
    target.tv_user_nickname = null;
    target.img_sex_choose = null;
    target.tv_user_sex = null;
    target.tv_user_type = null;
    target.tv_user_introduce = null;
    target.tv_customer_service_phone = null;
    target.tv_wexin_address = null;
    target.tv_mail_address = null;
    target.fl_user_labels = null;
    target.tv_user_company_name2 = null;
    target.tv_user_company_startTime = null;
    target.tv_user_company_country = null;
    target.img_card = null;
    target.mBanner = null;
    target.tv_edit_ad = null;

    // Detaching each listener stops clicks on retained views from calling into the released
    // activity.
    view2131755598.setOnClickListener(null);
    view2131755598 = null;
    view2131755639.setOnClickListener(null);
    view2131755639 = null;
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
    view2131755592.setOnClickListener(null);
    view2131755592 = null;
    view2131755648.setOnClickListener(null);
    view2131755648 = null;
    view2131755601.setOnClickListener(null);
    view2131755601 = null;
    view2131755628.setOnClickListener(null);
    view2131755628 = null;
    view2131755637.setOnClickListener(null);
    view2131755637 = null;
    view2131755591.setOnClickListener(null);
    view2131755591 = null;
  }
}
