/*
 * Binds a MyUserDetailSuperviseActivity to its layout with ButterKnife. The constructor looks up
 * each required view by id, stores most of them in the activity's fields, and attaches debouncing
 * click listeners that forward taps to the activity's handler methods. Every view that gets a
 * listener is also kept in a field here, so that unbind can later detach the listener. The
 * constructor must run before the activity reads any bound field. unbind works once; after it the
 * activity's fields are null and a second call throws.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.mirinix.hynet.widget.RoundImageView;

public class MyUserDetailSuperviseActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private MyUserDetailSuperviseActivity target;

  /**
   * Each of these fields holds a view that was given a click listener, so unbind can remove it.
   * fl_back, tv_cancel, tv_scan_image, tv_sure and tv_supervise_delete are held only here and
   * never in an activity field.
   */
  private View tvRightTitleView;

  private View tvDeleteInfoView;

  private View changeInstitutionView;

  private View tvSuperviseUploadView;

  private View etSuperviseTimeView;

  private View etSuperviseTime2View;

  private View flBackView;

  private View tvCancelView;

  private View tvScanImageView;

  private View tvSureView;

  private View superviseDeleteView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window. The activity's content view must already be set, or the required lookups fail.
   */
  @UiThread
  public MyUserDetailSuperviseActivity_ViewBinding(MyUserDetailSuperviseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyUserDetailSuperviseActivity_ViewBinding(final MyUserDetailSuperviseActivity target,
      View source) {
    this.target = target;

    // Reused as a temporary for each view that needs both an activity field and a click listener.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.jin_shi_head = Utils.findRequiredViewAsType(source, R.id.jin_shi_head, "field 'jin_shi_head'", RoundImageView.class);
    // The view is found once and cast once. The description string only feeds the error message if
    // the id is missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title' and method 'enter'");
    target.tv_right_title = Utils.castView(view, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    tvRightTitleView = view;
    // Calls enter(). tv_sure is also bound to enter() further down, so both controls run the same
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enter();
      }
    });
    target.ll_cancel_sure = Utils.findRequiredViewAsType(source, R.id.ll_cancel_sure, "field 'll_cancel_sure'", LinearLayout.class);
    // Bound to deleteInfo(), which is a different handler from supervise_delete() on
    // tv_supervise_delete.
    view = Utils.findRequiredView(source, R.id.tv_delete_info, "field 'tv_delete_info' and method 'deleteInfo'");
    target.tv_delete_info = Utils.castView(view, R.id.tv_delete_info, "field 'tv_delete_info'", TextView.class);
    tvDeleteInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteInfo();
      }
    });
    // A tap on the institution text calls clickInstitution().
    view = Utils.findRequiredView(source, R.id.change_institution, "field 'change_institution' and method 'clickInstitution'");
    target.change_institution = Utils.castView(view, R.id.change_institution, "field 'change_institution'", TextView.class);
    changeInstitutionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInstitution();
      }
    });
    target.et_type = Utils.findRequiredViewAsType(source, R.id.et_type, "field 'et_type'", TextView.class);
    // The id and the field are spelled tv_supersive_upload and must stay matched to the layout and
    // the activity field as written.
    view = Utils.findRequiredView(source, R.id.tv_supersive_upload, "field 'tv_supersive_upload' and method 'clickUpload'");
    target.tv_supersive_upload = Utils.castView(view, R.id.tv_supersive_upload, "field 'tv_supersive_upload'", TextView.class);
    tvSuperviseUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUpload();
      }
    });
    target.ll_show_supervise = Utils.findRequiredViewAsType(source, R.id.ll_show_supervise, "field 'll_show_supervise'", LinearLayout.class);
    target.et_industry = Utils.findRequiredViewAsType(source, R.id.et_industry, "field 'et_industry'", EditText.class);
    target.et_supervise_number = Utils.findRequiredViewAsType(source, R.id.et_supervise_number, "field 'et_supervise_number'", EditText.class);
    // et_supervise_time is bound as a TextView, not an EditText, and a tap calls time().
    // et_supervise_time2 below does the same with time2().
    view = Utils.findRequiredView(source, R.id.et_supervise_time, "field 'et_supervise_time' and method 'time'");
    target.et_supervise_time = Utils.castView(view, R.id.et_supervise_time, "field 'et_supervise_time'", TextView.class);
    etSuperviseTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.time();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_supervise_time2, "field 'et_supervise_time2' and method 'time2'");
    target.et_supervise_time2 = Utils.castView(view, R.id.et_supervise_time2, "field 'et_supervise_time2'", TextView.class);
    etSuperviseTime2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.time2();
      }
    });
    target.et_supervise_brand = Utils.findRequiredViewAsType(source, R.id.et_supervise_brand, "field 'et_supervise_brand'", EditText.class);
    target.et_supervise_brand_phone = Utils.findRequiredViewAsType(source, R.id.et_supervise_brand_phone, "field 'et_supervise_brand_phone'", EditText.class);
    target.et_supervise_brand_mail = Utils.findRequiredViewAsType(source, R.id.et_supervise_brand_mail, "field 'et_supervise_brand_mail'", EditText.class);
    target.et_supervise_brand_website = Utils.findRequiredViewAsType(source, R.id.et_supervise_brand_website, "field 'et_supervise_brand_website'", EditText.class);
    target.et_supervise_brand_address = Utils.findRequiredViewAsType(source, R.id.et_supervise_brand_address, "field 'et_supervise_brand_address'", EditText.class);
    target.tv_supervise_name = Utils.findRequiredViewAsType(source, R.id.tv_supervise_name, "field 'tv_supervise_name'", TextView.class);
    // fl_back and tv_cancel both call close(), so the back control and the cancel control behave
    // the same.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'close'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    // The handler is named tv_scan_image, like the view id, and is called by that name.
    view = Utils.findRequiredView(source, R.id.tv_scan_image, "method 'tv_scan_image'");
    tvScanImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_scan_image();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'enter'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enter();
      }
    });
    // The last listener is attached here. If any lookup above failed, the listeners set before it
    // stay in place but the constructor throws.
    view = Utils.findRequiredView(source, R.id.tv_supervise_delete, "method 'supervise_delete'");
    superviseDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.supervise_delete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyUserDetailSuperviseActivity target = this.target;
    // A second call finds target already null and fails here, instead of reaching the null view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so an exception further down still leaves the binding
    // marked as used.
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.title = null;
    target.jin_shi_head = null;
    target.tv_right_title = null;
    target.ll_cancel_sure = null;
    target.tv_delete_info = null;
    target.change_institution = null;
    target.et_type = null;
    target.tv_supersive_upload = null;
    target.ll_show_supervise = null;
    target.et_industry = null;
    target.et_supervise_number = null;
    target.et_supervise_time = null;
    target.et_supervise_time2 = null;
    target.et_supervise_brand = null;
    target.et_supervise_brand_phone = null;
    target.et_supervise_brand_mail = null;
    target.et_supervise_brand_website = null;
    target.et_supervise_brand_address = null;
    target.tv_supervise_name = null;

    // Each anonymous listener captures the final target. Removing the listeners stops the views
    // from keeping the activity reachable, and then the view references are dropped.
    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;
    tvDeleteInfoView.setOnClickListener(null);
    tvDeleteInfoView = null;
    changeInstitutionView.setOnClickListener(null);
    changeInstitutionView = null;
    tvSuperviseUploadView.setOnClickListener(null);
    tvSuperviseUploadView = null;
    etSuperviseTimeView.setOnClickListener(null);
    etSuperviseTimeView = null;
    etSuperviseTime2View.setOnClickListener(null);
    etSuperviseTime2View = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvScanImageView.setOnClickListener(null);
    tvScanImageView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    superviseDeleteView.setOnClickListener(null);
    superviseDeleteView = null;
  }
}
