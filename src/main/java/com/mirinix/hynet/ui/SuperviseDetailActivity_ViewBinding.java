/*
 * Binds SuperviseDetailActivity's seventeen view fields to their ids, routes the back view's
 * clicks to close, and reverses all of it in unbind. Each field lookup is required and typed, so a
 * missing id or a view of the wrong class fails during binding instead of leaving a null for
 * initView to hit. The certificate link tv_supervise_2 is bound only as a field. Its click
 * listener is attached by the activity itself, so unbind does not remove it.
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
import com.mirinix.hynet.widget.RoundImageView;

public class SuperviseDetailActivity_ViewBinding implements Unbinder {
  private SuperviseDetailActivity target;

  /**
   * Only the back view is remembered, because it is the only view given a listener here.
   */
  private View view2131755315;

  /**
   * Uses the window's decor view as the search root, so setContentView must have run before this
   * constructor.
   */
  @UiThread
  public SuperviseDetailActivity_ViewBinding(SuperviseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuperviseDetailActivity_ViewBinding(final SuperviseDetailActivity target, View source) {
    // target is stored first so that unbind can find the activity whose fields it must clear.
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    // The logo is cast to RoundImageView, so the layout view with this id must be of that class or
    // binding fails.
    target.jin_shi_head = Utils.findRequiredViewAsType(source, R.id.jin_shi_head, "field 'jin_shi_head'", RoundImageView.class);
    target.et_type = Utils.findRequiredViewAsType(source, R.id.et_type, "field 'et_type'", TextView.class);
    target.tv_supervise_type = Utils.findRequiredViewAsType(source, R.id.tv_supervise_type, "field 'tv_supervise_type'", TextView.class);
    target.tv_supervise_status = Utils.findRequiredViewAsType(source, R.id.tv_supervise_status, "field 'tv_supervise_status'", TextView.class);
    target.tv_supervise_have_card = Utils.findRequiredViewAsType(source, R.id.tv_supervise_have_card, "field 'tv_supervise_have_card'", TextView.class);
    target.tv_supervise_number = Utils.findRequiredViewAsType(source, R.id.tv_supervise_number, "field 'tv_supervise_number'", TextView.class);
    target.tv_supervise_name = Utils.findRequiredViewAsType(source, R.id.tv_supervise_name, "field 'tv_supervise_name'", TextView.class);
    target.tv_supervise_start_time = Utils.findRequiredViewAsType(source, R.id.tv_supervise_start_time, "field 'tv_supervise_start_time'", TextView.class);
    target.tv_supervise_end_time = Utils.findRequiredViewAsType(source, R.id.tv_supervise_end_time, "field 'tv_supervise_end_time'", TextView.class);
    target.tv_supervise_phone = Utils.findRequiredViewAsType(source, R.id.tv_supervise_phone, "field 'tv_supervise_phone'", TextView.class);
    target.tv_supervise_mail = Utils.findRequiredViewAsType(source, R.id.tv_supervise_mail, "field 'tv_supervise_mail'", TextView.class);
    target.tv_supervise_website = Utils.findRequiredViewAsType(source, R.id.tv_supervise_website, "field 'tv_supervise_website'", TextView.class);
    target.tv_supervise_address = Utils.findRequiredViewAsType(source, R.id.tv_supervise_address, "field 'tv_supervise_address'", TextView.class);
    target.tv_supervise_1 = Utils.findRequiredViewAsType(source, R.id.tv_supervise_1, "field 'tv_supervise_1'", TextView.class);
    target.tv_supervise_2 = Utils.findRequiredViewAsType(source, R.id.tv_supervise_2, "field 'tv_supervise_2'", TextView.class);
    // The back view is not stored in an activity field. It is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    view2131755315 = view;
    // Debouncing drops a second tap that arrives right after a handled one, so a quick double tap
    // does not call close twice.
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
    // Copying target to a local lets the field be nulled before the clearing starts, so a repeated
    // unbind meets the null check and throws.
    SuperviseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared. The activity's regulatory record is left as it was.
    target.title = null;
    target.tv_right_title = null;
    target.jin_shi_head = null;
    target.et_type = null;
    target.tv_supervise_type = null;
    target.tv_supervise_status = null;
    target.tv_supervise_have_card = null;
    target.tv_supervise_number = null;
    target.tv_supervise_name = null;
    target.tv_supervise_start_time = null;
    target.tv_supervise_end_time = null;
    target.tv_supervise_phone = null;
    target.tv_supervise_mail = null;
    target.tv_supervise_website = null;
    target.tv_supervise_address = null;
    target.tv_supervise_1 = null;
    target.tv_supervise_2 = null;

    // The listener is removed before the reference is dropped, because once the field is nulled
    // there is no way left to reach the view.
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
  }
}
