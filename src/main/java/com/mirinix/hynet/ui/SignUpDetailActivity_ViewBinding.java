/*
 * Connects SignUpDetailActivity to its layout. The constructor looks up the title, right-title and
 * web views, assigns them to the activity's fields, and wires clicks on the back view to close.
 * unbind reverses this by clearing the fields and the click listener, and it may run only once per
 * instance.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class SignUpDetailActivity_ViewBinding implements Unbinder {
  private SignUpDetailActivity target;

  /**
   * Back view kept so unbind can remove its listener.
   */
  private View view2131755315;

  @UiThread
  public SignUpDetailActivity_ViewBinding(SignUpDetailActivity target) {
    // With no root given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUpDetailActivity_ViewBinding(final SignUpDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the view is missing or of
    // the wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.wb_webView, "field 'webView'", WebView.class);
    view2131755315 = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    // The debouncing listener drops a click that comes right after another.
    view2131755315.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpDetailActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_right_title = null;
    target.webView = null;

    view2131755315.setOnClickListener(null);
    view2131755315 = null;
  }
}
