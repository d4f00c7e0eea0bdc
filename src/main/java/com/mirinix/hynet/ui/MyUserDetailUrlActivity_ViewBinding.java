/*
 * Connects the company-info edit activity's views to its fields and handlers. Six views are looked
 * up by id and stored on the activity. Debouncing click listeners then route the save, date, back
 * and add-URL views to their methods. unbind() runs once and clears the fields, the listeners and
 * the activity reference.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class MyUserDetailUrlActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(), which is how a second call is detected.
   */
  private MyUserDetailUrlActivity target;

  /**
   * Clickable views kept for listener removal; fl_back and tv_add_url have no field on the
   * activity and exist only here.
   */
  private View tvRightTitleView;

  private View tvSelectTimeView;

  private View flBackView;

  private View tvAddUrlView;

  @UiThread
  public MyUserDetailUrlActivity_ViewBinding(MyUserDetailUrlActivity target) {
    // Uses the window's decor view as the root, so it must run after setContentView; each required
    // lookup throws if its id is absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyUserDetailUrlActivity_ViewBinding(final MyUserDetailUrlActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // The field and the save method share the name tv_right_title; the listener calls the method,
    // which validates the form and posts it.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title' and method 'tv_right_title'");
    target.tv_right_title = Utils.castView(view, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    tvRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_right_title();
      }
    });
    target.re_url_recyclerView = Utils.findRequiredViewAsType(source, R.id.re_url_recyclerView, "field 're_url_recyclerView'", RecyclerView.class);
    target.et_brand = Utils.findRequiredViewAsType(source, R.id.et_brand, "field 'et_brand'", EditText.class);
    // tv_select_time both shows the chosen date and, when clicked, opens the date picker via
    // selectTime().
    view = Utils.findRequiredView(source, R.id.tv_select_time, "field 'tv_select_time' and method 'selectTime'");
    target.tv_select_time = Utils.castView(view, R.id.tv_select_time, "field 'tv_select_time'", TextView.class);
    tvSelectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTime();
      }
    });
    target.et_country = Utils.findRequiredViewAsType(source, R.id.et_country, "field 'et_country'", EditText.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    flBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_url, "method 'clickAddUrl'");
    tvAddUrlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddUrl();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyUserDetailUrlActivity target = this.target;
    // A second unbind() throws IllegalStateException rather than passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.re_url_recyclerView = null;
    target.et_brand = null;
    target.tv_select_time = null;
    target.et_country = null;

    // Detaching the listeners releases the anonymous classes that hold the activity.
    tvRightTitleView.setOnClickListener(null);
    tvRightTitleView = null;
    tvSelectTimeView.setOnClickListener(null);
    tvSelectTimeView = null;
    flBackView.setOnClickListener(null);
    flBackView = null;
    tvAddUrlView.setOnClickListener(null);
    tvAddUrlView = null;
  }
}
