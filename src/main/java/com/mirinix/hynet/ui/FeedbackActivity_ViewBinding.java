/*
 * Binds FeedbackActivity's title, right-hand title and web views into its fields and routes taps
 * on the back button to close(), while unbind() later clears them. Construction must follow the
 * activity's setContentView, since each required lookup fails when its id is missing.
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

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View view2131755315;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // With no root given, the window's decor view is searched, so the whole content hierarchy is
    // covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.wb_webView = Utils.findRequiredViewAsType(source, R.id.wb_webView, "field 'wb_webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    view2131755315 = view;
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
    FeedbackActivity target = this.target;
    // A second unbind() fails here, because target was nulled the first time, instead of running
    // on already cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_right_title = null;
    target.wb_webView = null;

    view2131755315.setOnClickListener(null);
    view2131755315 = null;
  }
}
