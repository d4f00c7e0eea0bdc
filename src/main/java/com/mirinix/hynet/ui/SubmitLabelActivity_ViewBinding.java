/*
 * Wires SubmitLabelActivity's three view fields and two click handlers to the layout, and undoes
 * that in unbind. The confirm text view is both a bound field and a click target, so it is found
 * once and then cast. The back view is only a click target. unbind nulls the fields and removes
 * both listeners, and a second call throws.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class SubmitLabelActivity_ViewBinding implements Unbinder {
  private SubmitLabelActivity target;

  /**
   * Views that carry listeners are kept so that unbind can detach them.
   */
  private View view2131755371;

  private View view2131755315;

  @UiThread
  public SubmitLabelActivity_ViewBinding(SubmitLabelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitLabelActivity_ViewBinding(final SubmitLabelActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Looked up once and then cast, because the same view serves as the tv_right_title field and
    // as the enterLabel click source. The description names both, for the error raised on a
    // missing id.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title' and method 'enterLabel'");
    target.tv_right_title = Utils.castView(view, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    view2131755371 = view;
    // Debounced, so a rapid repeat tap on confirm is dropped instead of running enterLabel again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterLabel();
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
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
    SubmitLabelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_right_title = null;
    target.tv_title = null;

    view2131755371.setOnClickListener(null);
    view2131755371 = null;
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
  }
}
