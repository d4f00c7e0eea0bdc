/*
 * Binds an activity's views by resource ID, looking each one up under a source view and storing 21
 * of them in the activity's fields. It also attaches a debounced click listener to 15 of those
 * views, each forwarding to one no-argument method on the activity. The constructor does all
 * lookups and wiring at once, and each view that received a listener is also kept in a private
 * field here. unbind() later clears the activity's view fields and detaches those listeners; it
 * may run only once per instance.
 */
package com.mirinix.hynet.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.mirinix.hynet.widget.FlowLayout;
import com.mirinix.hynet.widget.PagerSlidingTabStrip2;
import com.mirinix.hynet.widget.RoundImageView;
import com.youth.banner.Banner;

/**
 * Implements the Butter Knife Unbinder contract: the constructor is the bind step, and unbind() is
 * its single matching teardown.
 */
public class MyUserDetailActivity2_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() sets it to null, and a second unbind()
     * call uses that null to detect that the bindings were already cleared.
     */
    private MyUserDetailActivity2 target;

    /**
     * Each of these fields holds a view that got a click listener, whether or not that view was
     * also stored on the activity, so unbind() can remove the listener later. The names are used
     * as they stand.
     */
    private View view2131755598;
    private View view2131755611;
    private View view2131755315;
    private View view2131755639;
    private View view2131755592;
    private View view2131755601;
    private View view2131755614;
    private View view2131755632;
    private View view2131755609;
    private View view2131755617;
    private View view2131755628;
    private View view2131755637;
    private View view2131755642;
    private View view2131755645;
    private View view2131755591;

    @UiThread
    public MyUserDetailActivity2_ViewBinding(MyUserDetailActivity2 target) {
        // Searches the whole window's decor view, so the activity's layout must already be in
        // place when this runs. Otherwise the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyUserDetailActivity2_ViewBinding(final MyUserDetailActivity2 target, View source) {
        this.target = target;

        View view;
        // Looked up as a plain View first because this one view both fills a field and gets a
        // click listener. castView then checks its class before the field is assigned.
        view = Utils.findRequiredView(source, R.id.user_head, "field 'user_head' and method 'clickHead'");
        target.user_head = Utils.castView(view, R.id.user_head, "field 'user_head'", RoundImageView.class);
        view2131755598 = view;
        // The anonymous listener captures target, so the view keeps a reference to the activity
        // until unbind() detaches it. The debouncing base class routes the click to doClick but
        // skips it if another debounced click is already in progress, so a rapid double tap runs
        // clickHead once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickHead();
            }
        });
        // Field-only bindings use the combined find-and-cast call. These views get no listener, so
        // nothing here needs to be remembered for unbind().
        target.tv_user_nickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'tv_user_nickname'", TextView.class);
        target.tv_user_product = Utils.findRequiredViewAsType(source, R.id.tv_user_product, "field 'tv_user_product'", TextView.class);
        target.tv_user_type = Utils.findRequiredViewAsType(source, R.id.tv_user_type, "field 'tv_user_type'", TextView.class);
        target.tv_user_introduce = Utils.findRequiredViewAsType(source, R.id.tv_user_introduce, "field 'tv_user_introduce'", TextView.class);
        target.tv_customer_service_phone = Utils.findRequiredViewAsType(source, R.id.tv_customer_service_phone, "field 'tv_customer_service_phone'", TextView.class);
        target.tv_wexin_address = Utils.findRequiredViewAsType(source, R.id.tv_wexin_address, "field 'tv_wexin_address'", TextView.class);
        target.tv_mail_address = Utils.findRequiredViewAsType(source, R.id.tv_mail_address, "field 'tv_mail_address'", TextView.class);
        target.re_user_recyclerview = Utils.findRequiredViewAsType(source, R.id.re_user_recyclerview, "field 're_user_recyclerview'", RecyclerView.class);
        // This view both fills a field and gets a click listener, following the same pattern as
        // user_head.
        view = Utils.findRequiredView(source, R.id.tv_supervise_num, "field 'tv_supervise_num' and method 'clickSuperviseNum'");
        target.tv_supervise_num = Utils.castView(view, R.id.tv_supervise_num, "field 'tv_supervise_num'", TextView.class);
        view2131755611 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSuperviseNum();
            }
        });
        // tabs and vp_viewPage are only stored here. Linking the tab strip to the pager is left to
        // the activity.
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip2.class);
        target.vp_viewPage = Utils.findRequiredViewAsType(source, R.id.vp_viewPage, "field 'vp_viewPage'", ViewPager.class);
        target.tv_auth_info_name = Utils.findRequiredViewAsType(source, R.id.tv_auth_info_name, "field 'tv_auth_info_name'", TextView.class);
        target.img_auth_info_bg = Utils.findRequiredViewAsType(source, R.id.img_auth_info_bg, "field 'img_auth_info_bg'", ImageView.class);
        target.fl_user_labels = Utils.findRequiredViewAsType(source, R.id.fl_user_labels, "field 'fl_user_labels'", FlowLayout.class);
        target.tv_user_company_name2 = Utils.findRequiredViewAsType(source, R.id.tv_user_company_name2, "field 'tv_user_company_name2'", TextView.class);
        target.tv_user_company_startTime = Utils.findRequiredViewAsType(source, R.id.tv_user_company_startTime, "field 'tv_user_company_startTime'", TextView.class);
        target.tv_user_company_country = Utils.findRequiredViewAsType(source, R.id.tv_user_company_country, "field 'tv_user_company_country'", TextView.class);
        target.re_company_recyclerView = Utils.findRequiredViewAsType(source, R.id.re_company_recyclerView, "field 're_company_recyclerView'", RecyclerView.class);
        // The field name and the ID differ here: the field is mBanner and the ID is banner. The
        // description string names the field, so an error message reports mBanner.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        // This is the last view that is both stored on the activity and given a listener. Every
        // binding after this one only attaches a click handler.
        view = Utils.findRequiredView(source, R.id.tv_edit_ad, "field 'tv_edit_ad' and method 'clickEditAd'");
        target.tv_edit_ad = Utils.castView(view, R.id.tv_edit_ad, "field 'tv_edit_ad'", TextView.class);
        view2131755639 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEditAd();
            }
        });
        // Method-only binding: the view is not stored on the activity. It is kept only in
        // view2131755315 so its listener can be removed in unbind(). If the ID is absent from the
        // layout, the lookup still throws.
        view = Utils.findRequiredView(source, R.id.fl_back, "method 'close'");
        view2131755315 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        // The binding from here to the end follows the same method-only pattern. Each one pairs an
        // ID with one activity method and one private field for unbind().
        view = Utils.findRequiredView(source, R.id.img_introduce, "method 'clickIntroduce'");
        view2131755592 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickIntroduce();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_contact_address, "method 'clickContactAddress'");
        view2131755601 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickContactAddress();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_add_tradeInfo, "method 'clickTradeInfo'");
        view2131755614 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTradeInfo();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_auth_info, "method 'clickAuth'");
        view2131755632 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAuth();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_add_supervise, "method 'clickAddSupervise'");
        view2131755609 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAddSupervise();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_edit_company_url, "method 'clickCompanyUrl'");
        view2131755617 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCompanyUrl();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_edit_label, "method 'clickEditLabel'");
        view2131755628 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickEditLabel();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_add_ad, "method 'clickAdd'");
        view2131755637 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAdd();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_telegraph_url, "method 'clickTelegraph'");
        view2131755642 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTelegraph();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_software_url, "method 'clickSoftware'");
        view2131755645 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSoftware();
            }
        });
        // This is the last binding. It is reached only if all earlier required lookups succeeded,
        // so after a successful constructor every private view field is non-null.
        view = Utils.findRequiredView(source, R.id.img_user_qr, "method 'clickQRCode'");
        view2131755591 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickQRCode();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // The field is copied to a local and then nulled before any cleanup. A repeated call
        // therefore fails on the check below instead of clearing views twice.
        MyUserDetailActivity2 target = this.target;
        // The exception marks a second unbind() on the same instance as a caller error and does
        // nothing else.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields releases its references to the view hierarchy. Any
        // activity code that reads these fields after unbind() will see null.
        target.user_head = null;
        target.tv_user_nickname = null;
        target.tv_user_product = null;
        target.tv_user_type = null;
        target.tv_user_introduce = null;
        target.tv_customer_service_phone = null;
        target.tv_wexin_address = null;
        target.tv_mail_address = null;
        target.re_user_recyclerview = null;
        target.tv_supervise_num = null;
        target.tabs = null;
        target.vp_viewPage = null;
        target.tv_auth_info_name = null;
        target.img_auth_info_bg = null;
        target.fl_user_labels = null;
        target.tv_user_company_name2 = null;
        target.tv_user_company_startTime = null;
        target.tv_user_company_country = null;
        target.re_company_recyclerView = null;
        target.mBanner = null;
        target.tv_edit_ad = null;

        // Detaching each listener removes the view's reference to the activity held by the
        // anonymous listener. A click arriving after unbind() therefore cannot call into an
        // activity whose view fields are now null. The order of these pairs does not matter.
        view2131755598.setOnClickListener(null);
        // Dropping the stored view afterwards lets this binding object stop holding the view, too.
        // The same clear-then-null step repeats below for every stored view.
        view2131755598 = null;
        view2131755611.setOnClickListener(null);
        view2131755611 = null;
        view2131755639.setOnClickListener(null);
        view2131755639 = null;
        view2131755315.setOnClickListener(null);
        view2131755315 = null;
        view2131755592.setOnClickListener(null);
        view2131755592 = null;
        view2131755601.setOnClickListener(null);
        view2131755601 = null;
        view2131755614.setOnClickListener(null);
        view2131755614 = null;
        view2131755632.setOnClickListener(null);
        view2131755632 = null;
        view2131755609.setOnClickListener(null);
        view2131755609 = null;
        view2131755617.setOnClickListener(null);
        view2131755617 = null;
        view2131755628.setOnClickListener(null);
        view2131755628 = null;
        view2131755637.setOnClickListener(null);
        view2131755637 = null;
        view2131755642.setOnClickListener(null);
        view2131755642 = null;
        view2131755645.setOnClickListener(null);
        view2131755645 = null;
        // This pair mirrors the last binding made in the constructor. After it runs, this object
        // holds no views and no activity.
        view2131755591.setOnClickListener(null);
        view2131755591 = null;
    }
}
