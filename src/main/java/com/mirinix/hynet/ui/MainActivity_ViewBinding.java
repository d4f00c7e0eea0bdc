/*
 * Finds MainActivity's single tabView, in the window's decor view or a given root, and clears it
 * on unbind. The lookup throws if the layout lacks the view or it isn't a TabView, and a second
 * unbind call throws.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.mirinix.hynet.widget.TabView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.tabView = Utils.findRequiredViewAsType(source, R.id.tabView, "field 'tabView'", TabView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabView = null;
  }
}
