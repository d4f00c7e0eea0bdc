/*
 * Connects MyUserSubmitActivity's annotated fields and click handlers to views in its layout, and
 * undoes that in unbind. The one-argument constructor searches the window's decor view, so the
 * activity's content view must already be set. Each required lookup fails with the quoted field or
 * method description if its view id is not found. Clicks go through DebouncingOnClickListener to
 * the activity's submit and close.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class MyUserSubmitActivity_ViewBinding implements Unbinder {
    private MyUserSubmitActivity target;

    /**
     * Hold the two views that get click listeners (tv_right_title, then fl_back) so unbind can
     * detach them; fl_back has no field of its own in the activity.
     */
    private View view2131755371;
    private View view2131755315;

    @UiThread
    public MyUserSubmitActivity_ViewBinding(MyUserSubmitActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyUserSubmitActivity_ViewBinding(final MyUserSubmitActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        // tv_right_title is looked up once and serves both as a field and as the submit button, so
        // its description string names both.
        view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title' and method 'submit'");
        target.tv_right_title = Utils.castView(view, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
        view2131755371 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
        target.et_my_user_content = Utils.findRequiredViewAsType(source, R.id.et_my_user_content, "field 'et_my_user_content'", EditText.class);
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
        MyUserSubmitActivity target = this.target;
        // Because target is cleared on the first call, a second unbind throws instead of quietly
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.tv_right_title = null;
        target.et_my_user_content = null;

        // The listeners are removed so the views stop calling into the activity once it is
        // unbound.
        view2131755371.setOnClickListener(null);
        view2131755371 = null;
        view2131755315.setOnClickListener(null);
        view2131755315 = null;
    }
}
