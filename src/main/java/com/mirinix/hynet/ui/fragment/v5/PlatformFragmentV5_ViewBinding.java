/*
 * Binds seven views of PlatformFragmentV5 from a root view into its fields, and clears them again
 * on unbind. The constructor looks up each view by resource id and checks its class, so a layout
 * missing one of these ids, or holding the wrong widget type, fails while binding rather than
 * later. unbind() drops the fragment reference first and then nulls every bound field, so calling
 * it a second time throws.
 */
package com.mirinix.hynet.ui.fragment.v5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.mirinix.hynet.widget.VpSwipeRefreshLayout;
import com.mirinix.hynet.widget.WordsNavigation;

public class PlatformFragmentV5_ViewBinding implements Unbinder {
  private PlatformFragmentV5 target;

  @UiThread
  public PlatformFragmentV5_ViewBinding(PlatformFragmentV5 target, View source) {
    this.target = target;

    target.swipe_container = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'swipe_container'", VpSwipeRefreshLayout.class);
    target.fl_back = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recyclerView2, "field 'recyclerView2'", ListView.class);
    target.words = Utils.findRequiredViewAsType(source, R.id.words, "field 'words'", WordsNavigation.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformFragmentV5 target = this.target;
    // A second unbind call reaches this check with a null target and fails, instead of silently
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_container = null;
    target.fl_back = null;
    target.tv_title = null;
    target.tv_right_title = null;
    target.recyclerView2 = null;
    target.words = null;
    target.tv = null;
  }
}
