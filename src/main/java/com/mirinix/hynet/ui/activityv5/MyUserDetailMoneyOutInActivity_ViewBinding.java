/*
 * Binds the views of MyUserDetailMoneyOutInActivity and routes three debounced clicks to its save,
 * delete and close methods. tv_right_title and delete are both stored fields and click targets, so
 * each is looked up once and then cast. unbind() nulls the fields, detaches the listeners and
 * throws if called twice.
 */
package com.mirinix.hynet.ui.activityv5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

/**
 * Keeps the target and the three clicked views so that unbind() can later clear the fields and
 * remove the listeners.
 */
public class MyUserDetailMoneyOutInActivity_ViewBinding implements Unbinder {
    private MyUserDetailMoneyOutInActivity target;

    private View view2131755371;
    private View view2131755684;
    private View view2131755315;

    /**
     * Uses the window's decor view as the root for every lookup.
     */
    @UiThread
    public MyUserDetailMoneyOutInActivity_ViewBinding(MyUserDetailMoneyOutInActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyUserDetailMoneyOutInActivity_ViewBinding(final MyUserDetailMoneyOutInActivity target, View source) {
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        // One lookup serves both the field and the click handler, and castView then checks that
        // the view is a TextView before it is stored.
        View view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title' and method 'onWithdrawOrPay'");
        target.tv_right_title = Utils.castView(view, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
        // Kept only so unbind() can detach this listener.
        view2131755371 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The activity's onWithdrawOrPay takes no argument, so the clicked view is not
                // passed on.
                target.onWithdrawOrPay();
            }
        });


        target.et_time = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'et_time'", EditText.class);
        target.et_fee = Utils.findRequiredViewAsType(source, R.id.et_fee, "field 'et_fee'", EditText.class);
        target.et_rate = Utils.findRequiredViewAsType(source, R.id.et_rate, "field 'et_rate'", EditText.class);
        target.et_mini = Utils.findRequiredViewAsType(source, R.id.et_mini, "field 'et_mini'", EditText.class);
        target.et_currency = Utils.findRequiredViewAsType(source, R.id.et_currency, "field 'et_currency'", EditText.class);
        target.et_pay_type = Utils.findRequiredViewAsType(source, R.id.et_pay_type, "field 'et_pay_type'", EditText.class);
        target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
        // Reuses the local variable for the second view that is both a field and a click target,
        // with the same lookup, cast and listener steps.
        view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onDelete'");
        target.delete = Utils.castView(view, R.id.delete, "field 'delete'", TextView.class);
        view2131755684 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDelete();
            }
        });


        // The back area has no field in the activity, so it is looked up only for its click.
        view2131755315 = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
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
        MyUserDetailMoneyOutInActivity target = this.target;
        // A second unbind fails here, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.tv_right_title = null;
        target.et_time = null;
        target.et_fee = null;
        target.et_rate = null;
        target.et_mini = null;
        target.et_currency = null;
        target.et_pay_type = null;
        target.tv_pay_type = null;
        target.delete = null;

        // Detaching each listener drops the anonymous listener that captured the activity.
        view2131755371.setOnClickListener(null);
        view2131755371 = null;
        view2131755684.setOnClickListener(null);
        view2131755684 = null;
        view2131755315.setOnClickListener(null);
        view2131755315 = null;
    }
}
