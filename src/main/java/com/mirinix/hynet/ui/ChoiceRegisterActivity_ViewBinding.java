/*
 * Binds ChoiceRegisterActivity's view fields and click handlers to the views under a root view,
 * and undoes that binding in unbind(). The constructor looks up each required view by id, stores
 * it in the matching activity field, and for handler views attaches a DebouncingOnClickListener
 * that calls one activity method. Each view given a listener is also kept in one of the view
 * fields so unbind() can remove that listener later. unbind() must run at most once after
 * construction; a second call throws IllegalStateException because target is already null.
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

public class ChoiceRegisterActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields this object fills; unbind() sets it to null, and that null is how a
     * repeated unbind() is detected.
     */
    private ChoiceRegisterActivity target;

    /**
     * Views that received click listeners, kept so unbind() can detach them. For fl_back,
     * tv_submit, tv_have_account and tv_register_protocol these fields are the only references
     * held, since the activity has no field for those views.
     */
    private View view2131755394;
    private View view2131755395;
    private View view2131755318;
    private View view2131755300;
    private View view2131755396;
    private View view2131755398;
    private View view2131755315;
    private View view2131755399;
    private View view2131755400;
    private View view2131755320;

    @UiThread
    public ChoiceRegisterActivity_ViewBinding(ChoiceRegisterActivity target) {
        // Uses the window's decor view as the search root, so lookups cover the whole activity
        // window; the content view must already be set, or each required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChoiceRegisterActivity_ViewBinding(final ChoiceRegisterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType finds and casts in one step and throws when the id is missing or
        // the view has another type; the quoted text names the field in that exception.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // Views with both a field and a handler are looked up once, cast into the field, and the
        // same reference then gets the listener; the description names both so a failure message
        // points at each binding that depends on this id.
        view = Utils.findRequiredView(source, R.id.ll_sigle_people, "field 'll_sigle_people' and method 'selectPerson'");
        target.ll_sigle_people = Utils.castView(view, R.id.ll_sigle_people, "field 'll_sigle_people'", LinearLayout.class);
        view2131755394 = view;
        // DebouncingOnClickListener ignores further clicks on bound views until the main thread
        // has handled the pending one, so a fast double tap calls selectPerson() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectPerson();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_company, "field 'll_company' and method 'selectCompany'");
        target.ll_company = Utils.castView(view, R.id.ll_company, "field 'll_company'", LinearLayout.class);
        view2131755395 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectCompany();
            }
        });
        target.ll_error_layout = Utils.findRequiredViewAsType(source, R.id.ll_error_layout, "field 'll_error_layout'", LinearLayout.class);
        target.tv_register_error_tip = Utils.findRequiredViewAsType(source, R.id.tv_register_error_tip, "field 'tv_register_error_tip'", TextView.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_getVerify_code, "field 'tv_getVerify_code' and method 'getVerifyCode'");
        target.tv_getVerify_code = Utils.castView(view, R.id.tv_getVerify_code, "field 'tv_getVerify_code'", TextView.class);
        view2131755318 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getVerifyCode();
            }
        });
        target.et_verify_code = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verify_code'", EditText.class);
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_isRead, "field 'img_isRead' and method 'readRegisterProtocol'");
        target.img_isRead = Utils.castView(view, R.id.img_isRead, "field 'img_isRead'", ImageView.class);
        view2131755300 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.readRegisterProtocol();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_country_num, "field 'tv_country_num' and method 'selectCountry'");
        target.tv_country_num = Utils.castView(view, R.id.tv_country_num, "field 'tv_country_num'", TextView.class);
        view2131755396 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectCountry();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_password_visibility, "field 'tv_password_visibility' and method 'passwordVisibility'");
        target.tv_password_visibility = Utils.castView(view, R.id.tv_password_visibility, "field 'tv_password_visibility'", ImageView.class);
        view2131755398 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.passwordVisibility();
            }
        });
        // From here on only handlers are bound: no activity field is assigned, so the view is held
        // only by the binding's own field.
        view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
        view2131755315 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'next'");
        view2131755399 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_have_account, "method 'jumpLogin'");
        view2131755400 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpLogin();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register_protocol, "method 'registerProtocol'");
        view2131755320 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.registerProtocol();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before this.target is cleared so the lines below can still null the
        // activity's fields.
        ChoiceRegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field filled in the constructor so the activity stops holding these views.
        target.tv_title = null;
        target.ll_sigle_people = null;
        target.ll_company = null;
        target.ll_error_layout = null;
        target.tv_register_error_tip = null;
        target.et_phone = null;
        target.tv_getVerify_code = null;
        target.et_verify_code = null;
        target.et_password = null;
        target.img_isRead = null;
        target.tv_country_num = null;
        target.tv_password_visibility = null;

        // Each anonymous listener captures target, so leaving it on the view would keep the
        // activity reachable through the view; removing it before dropping the reference breaks
        // that link.
        view2131755394.setOnClickListener(null);
        view2131755394 = null;
        view2131755395.setOnClickListener(null);
        view2131755395 = null;
        view2131755318.setOnClickListener(null);
        view2131755318 = null;
        view2131755300.setOnClickListener(null);
        view2131755300 = null;
        view2131755396.setOnClickListener(null);
        view2131755396 = null;
        view2131755398.setOnClickListener(null);
        view2131755398 = null;
        view2131755315.setOnClickListener(null);
        view2131755315 = null;
        view2131755399.setOnClickListener(null);
        view2131755399 = null;
        view2131755400.setOnClickListener(null);
        view2131755400 = null;
        view2131755320.setOnClickListener(null);
        view2131755320 = null;
    }
}
