/*
 * Binds the institution activity's recycler view field to its layout view. The single-argument
 * constructor looks the view up in the activity's window decor view, and the second constructor
 * fails if the view is absent.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

/**
 * Binds re_recyclerView to the view with id re_recyclerView. unbind() clears it so the
 * activity no longer holds that view.
 */
public class MyUserDetailInstitutionActivity_ViewBinding implements Unbinder {
  private MyUserDetailInstitutionActivity target;

  @UiThread
  public MyUserDetailInstitutionActivity_ViewBinding(MyUserDetailInstitutionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyUserDetailInstitutionActivity_ViewBinding(MyUserDetailInstitutionActivity target,
      View source) {
    this.target = target;

    target.re_recyclerView = Utils.findRequiredViewAsType(source, R.id.re_recyclerView, "field 're_recyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MyUserDetailInstitutionActivity target = this.target;
    // A second unbind call throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.re_recyclerView = null;
  }
}
