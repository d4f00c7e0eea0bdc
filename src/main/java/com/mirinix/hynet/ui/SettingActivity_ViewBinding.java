/*
 * Binds the settings screen: it finds the title, right-hand title and cache-size text views, then
 * attaches debounced click listeners to six views that call close, deleteCache, we, help,
 * blacklist and logout. Each clickable view is kept in its own field so unbind can detach exactly
 * the listeners it added. unbind clears the three text fields and all six listeners and may run
 * only once.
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

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view2131755315;

  private View view2131755828;

  private View view2131755830;

  private View view2131755831;

  private View view2131755832;

  private View view2131755833;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The one-argument form roots every lookup at the window's decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    // This local is reused for each clickable view in turn; the per-view fields, not it, hold the
    // references unbind needs.
    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.tv_setting_cache_num = Utils.findRequiredViewAsType(source, R.id.tv_setting_cache_num, "field 'tv_setting_cache_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    view2131755315 = view;
    // The debouncing listener ignores repeat clicks that arrive before it re-arms, so a quick
    // double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_delete_cache, "method 'deleteCache'");
    view2131755828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteCache();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting_we, "method 'we'");
    view2131755830 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.we();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_setting_help, "method 'help'");
    view2131755831 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.help();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_setting_blacklist, "method 'blacklist'");
    view2131755832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.blacklist();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_setting_logout, "method 'logout'");
    view2131755833 = view;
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
    SettingActivity target = this.target;
    // The first call clears target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.tv_setting_cache_num = null;

    // Each listener is detached before its reference is dropped, so the views stop holding the
    // anonymous listeners that capture the activity.
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
    view2131755828.setOnClickListener(null);
    view2131755828 = null;
    view2131755830.setOnClickListener(null);
    view2131755830 = null;
    view2131755831.setOnClickListener(null);
    view2131755831 = null;
    view2131755832.setOnClickListener(null);
    view2131755832 = null;
    view2131755833.setOnClickListener(null);
    view2131755833 = null;
  }
}
