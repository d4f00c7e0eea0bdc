/*
 * Binds RegisterProtocolActivity's tv_title, tv_right_title and wb_webView fields, and routes
 * fl_back clicks to close through a debouncing listener. unbind clears those fields and removes
 * the listener, and it can run only once.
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

public class RegisterProtocolActivity_ViewBinding implements Unbinder {
  private RegisterProtocolActivity target;

  private View view7f08009f;

  /**
   * Uses the decor view as the search root, so the content view must be set before binding.
   */
  @UiThread
  public RegisterProtocolActivity_ViewBinding(RegisterProtocolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterProtocolActivity_ViewBinding(final RegisterProtocolActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    // A missing view, or one of the wrong type, throws here with the quoted field name in the
    // message.
    target.wb_webView = Utils.findRequiredViewAsType(source, R.id.wb_webView, "field 'wb_webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    view7f08009f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  /**
   * Nulling target before clearing anything makes a second call fail at the check instead of
   * acting on cleared fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    RegisterProtocolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_right_title = null;
    target.wb_webView = null;

    view7f08009f.setOnClickListener(null);
    view7f08009f = null;
  }
}
