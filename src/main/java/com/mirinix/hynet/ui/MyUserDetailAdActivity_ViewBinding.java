/*
 * Connects a MyUserDetailAdActivity to its eight view fields and seven click targets, and undoes
 * that link in unbind(). When a view is both a field and a click target, it is found once, cast
 * into the field, and kept in a view... field so its listener can be removed later. Two views call
 * enter(), two call clickDefault(), two call close(), and one calls delete().
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class MyUserDetailAdActivity_ViewBinding implements Unbinder {
  private MyUserDetailAdActivity target;

  /**
   * There is one of these per view that gets a listener, seven in all. unbind() uses them to
   * detach each listener.
   */
  private View view2131755371;

  private View view2131755655;

  private View view2131755656;

  private View view2131755657;

  private View view2131755315;

  private View view2131755380;

  private View view2131755370;

  @UiThread
  public MyUserDetailAdActivity_ViewBinding(MyUserDetailAdActivity target) {
    // The decor view is the search root, so ids are looked up in the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyUserDetailAdActivity_ViewBinding(final MyUserDetailAdActivity target,
      View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // The description string is what the lookup reports when the id is missing or the view has the
    // wrong type. The cast then fills the field from the same view.
    view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title' and method 'enter'");
    target.tv_right_title = Utils.castView(view, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
    view2131755371 = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not start two
    // submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enter();
      }
    });
    // The placeholder and the image view both call clickDefault(), so tapping either one opens the
    // picker again, even after a picture has been picked.
    view = Utils.findRequiredView(source, R.id.ll_default_bg, "field 'll_default_bg' and method 'clickDefault'");
    target.ll_default_bg = Utils.castView(view, R.id.ll_default_bg, "field 'll_default_bg'", LinearLayout.class);
    view2131755655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDefault();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_user_auth_bg, "field 'img_user_auth_bg' and method 'clickDefault'");
    target.img_user_auth_bg = Utils.castView(view, R.id.img_user_auth_bg, "field 'img_user_auth_bg'", ImageView.class);
    view2131755656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDefault();
      }
    });
    target.ll_cancel_sure = Utils.findRequiredViewAsType(source, R.id.ll_cancel_sure, "field 'll_cancel_sure'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete_info, "field 'tv_delete_info' and method 'delete'");
    target.tv_delete_info = Utils.castView(view, R.id.tv_delete_info, "field 'tv_delete_info'", TextView.class);
    view2131755657 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete();
      }
    });
    target.et_advert_name = Utils.findRequiredViewAsType(source, R.id.et_advert_name, "field 'et_advert_name'", EditText.class);
    target.et_ad_link = Utils.findRequiredViewAsType(source, R.id.et_ad_link, "field 'et_ad_link'", EditText.class);
    // fl_back and tv_cancel are bound only for clicks. They have no activity fields, so only their
    // listeners are cleared in unbind().
    view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
    view2131755315 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'close'");
    view2131755380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'enter'");
    view2131755370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyUserDetailAdActivity target = this.target;
    // A second unbind() throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbind.
    target.title = null;
    target.tv_right_title = null;
    target.ll_default_bg = null;
    target.img_user_auth_bg = null;
    target.ll_cancel_sure = null;
    target.tv_delete_info = null;
    target.et_advert_name = null;
    target.et_ad_link = null;

    // Detaching the listeners drops their references to target, which the anonymous classes
    // captured in the constructor.
    view2131755371.setOnClickListener(null);
    view2131755371 = null;
    view2131755655.setOnClickListener(null);
    view2131755655 = null;
    view2131755656.setOnClickListener(null);
    view2131755656 = null;
    view2131755657.setOnClickListener(null);
    view2131755657 = null;
    view2131755315.setOnClickListener(null);
    view2131755315 = null;
    view2131755380.setOnClickListener(null);
    view2131755380 = null;
    view2131755370.setOnClickListener(null);
    view2131755370 = null;
  }
}
