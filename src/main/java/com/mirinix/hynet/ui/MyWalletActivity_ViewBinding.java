/*
 * Wires MyWalletActivity's bound fields and click handlers to the views in its layout and detaches
 * them again. Each clickable view is found once with findRequiredView and cast into the matching
 * activity field where one exists. The view is also kept in a field here and given a
 * DebouncingOnClickListener that calls the activity's handler. The single-argument constructor
 * uses the window's decor view, so setContentView must have run first. unbind nulls the activity
 * fields and removes the listeners, and it may be called only once.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
    private MyWalletActivity target;

    /**
     * One reference per clickable view, in binding order: tv_right_title, tv_recharge1,
     * tv_recharge2, re_money_1 to re_money_4, then fl_back. unbind needs these references to clear
     * the listeners.
     */
    private View view2131755371;
    private View view2131755789;
    private View view2131755790;
    private View view2131755785;
    private View view2131755786;
    private View view2131755787;
    private View view2131755788;
    private View view2131755315;

    @UiThread
    public MyWalletActivity_ViewBinding(MyWalletActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
        // The description string names both the field and the handler, and it appears in the
        // exception if the view is not found.
        view = Utils.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title' and method 'right'");
        target.tv_right_title = Utils.castView(view, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
        view2131755371 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The right title opens the transaction record screen through the activity's right
                // handler.
                target.right();
            }
        });
        // tv_balance gets no listener, so no view reference is stored for it and unbind only nulls
        // the field.
        target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_recharge1, "field 'tv_recharge1' and method 'recharge1'");
        target.tv_recharge1 = Utils.castView(view, R.id.tv_recharge1, "field 'tv_recharge1'", TextView.class);
        view2131755789 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The two recharge buttons call separate handlers, one for WeChat and one for
                // Alipay, and both read the amount chosen at click time.
                target.recharge1();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_recharge2, "field 'tv_recharge2' and method 'recharge2'");
        target.tv_recharge2 = Utils.castView(view, R.id.tv_recharge2, "field 'tv_recharge2'", TextView.class);
        view2131755790 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.recharge2();
            }
        });
        // The four amount tiles each route to their own selectN handler, which calls selectMoney
        // with 1 to 4 in the same order as the tiles.
        view = Utils.findRequiredView(source, R.id.re_money_1, "field 're_money_1' and method 'select1'");
        target.re_money_1 = Utils.castView(view, R.id.re_money_1, "field 're_money_1'", LinearLayout.class);
        view2131755785 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.select1();
            }
        });
        view = Utils.findRequiredView(source, R.id.re_money_2, "field 're_money_2' and method 'select2'");
        target.re_money_2 = Utils.castView(view, R.id.re_money_2, "field 're_money_2'", LinearLayout.class);
        view2131755786 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.select2();
            }
        });
        view = Utils.findRequiredView(source, R.id.re_money_3, "field 're_money_3' and method 'select3'");
        target.re_money_3 = Utils.castView(view, R.id.re_money_3, "field 're_money_3'", LinearLayout.class);
        view2131755787 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.select3();
            }
        });
        view = Utils.findRequiredView(source, R.id.re_money_4, "field 're_money_4' and method 'select4'");
        target.re_money_4 = Utils.castView(view, R.id.re_money_4, "field 're_money_4'", LinearLayout.class);
        view2131755788 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.select4();
            }
        });
        // fl_back only gets a listener; the activity has no field for it.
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
        MyWalletActivity target = this.target;
        // Clearing target first makes a repeated unbind throw rather than work on fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields drops its references to the layout once the bindings
        // are cleared.
        target.title = null;
        target.tv_right_title = null;
        target.tv_balance = null;
        target.tv_recharge1 = null;
        target.tv_recharge2 = null;
        target.re_money_1 = null;
        target.re_money_2 = null;
        target.re_money_3 = null;
        target.re_money_4 = null;

        // The listeners are removed so the views stop calling into the activity after unbind.
        view2131755371.setOnClickListener(null);
        view2131755371 = null;
        view2131755789.setOnClickListener(null);
        view2131755789 = null;
        view2131755790.setOnClickListener(null);
        view2131755790 = null;
        view2131755785.setOnClickListener(null);
        view2131755785 = null;
        view2131755786.setOnClickListener(null);
        view2131755786 = null;
        view2131755787.setOnClickListener(null);
        view2131755787 = null;
        view2131755788.setOnClickListener(null);
        view2131755788 = null;
        view2131755315.setOnClickListener(null);
        view2131755315 = null;
    }
}
