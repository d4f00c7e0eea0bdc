/*
 * Looks up every view that MicroUserDetailActivityV5 needs from a root view, stores each one in
 * the activity's fields, and wires four debounced click handlers to the activity's methods. The
 * constructor does all the binding in one pass. If any required view is missing or has the wrong
 * type, the ButterKnife Utils lookup throws, so the layout and this list must stay in step.
 * unbind() reverses the work: it nulls the same fields and detaches the same listeners, and it may
 * run only once per binding.
 */
package com.mirinix.hynet.ui.activityv5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mirinix.hynet.R;
import com.mirinix.hynet.widget.HeaderScrollView;
import com.mirinix.hynet.widget.PagerSlidingTabStrip2;
import com.mirinix.hynet.widget.XCircleIndicator;

/**
 * Keeps the target activity and the four clickable views so that unbind() can later clear the
 * fields and remove the listeners it set.
 */
public class MicroUserDetailActivityV5_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled first thing in unbind(); a null value means the bindings
     * are already cleared.
     */
    private MicroUserDetailActivityV5 target;

    /**
     * Each of these four fields holds one view that got a click listener, kept only so unbind()
     * can call setOnClickListener(null) on it.
     */
    private View view2131756418;
    private View view2131756413;
    private View view2131755551;
    private View view2131755315;
    
    /**
     * Binds against the window's decor view, so every view below must be findable anywhere in the
     * activity's content.
     */
    @UiThread
    public MicroUserDetailActivityV5_ViewBinding(MicroUserDetailActivityV5 target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MicroUserDetailActivityV5_ViewBinding(final MicroUserDetailActivityV5 target, View source) {
        // Stored so unbind() can reach the same activity; the listeners below capture the final
        // parameter, not this field.
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the
        // id is absent or the view cannot be cast to the given class.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_right_title = Utils.findRequiredViewAsType(source, R.id.tv_right_title, "field 'tv_right_title'", TextView.class);
        target.view_hover = Utils.findRequiredViewAsType(source, R.id.view_hover, "field 'view_hover'", HeaderScrollView.class);
        // The id and the field name differ here (tabLayout goes to mTabLayout); the quoted text
        // names the field so a failure message points at the Java field.
        target.mTabLayout = Utils.findRequiredViewAsType(source,R.id.tabLayout,"field 'mTabLayout'",TabLayout.class);
        target.tv_select_title = Utils.findRequiredViewAsType(source, R.id.tv_select_title, "field 'tv_select_title'", TextView.class);
        target.img_select_content = Utils.findRequiredViewAsType(source, R.id.img_select_content, "field 'img_select_content'", ImageView.class);
        target.img_micro_level = Utils.findRequiredViewAsType(source, R.id.img_micro_level, "field 'img_micro_level'", ImageView.class);
        target.tv_micro_level_name = Utils.findRequiredViewAsType(source, R.id.tv_micro_level_name, "field 'tv_micro_level_name'", TextView.class);
        target.tv_label_content = Utils.findRequiredViewAsType(source, R.id.tv_label_content, "field 'tv_label_content'", TextView.class);
        target.tv_follow_status = Utils.findRequiredViewAsType(source, R.id.tv_follow_status, "field 'tv_follow_status'", TextView.class);
        target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
        target.tv_item_1_score = Utils.findRequiredViewAsType(source, R.id.tv_item_1_score, "field 'tv_item_1_score'", TextView.class);
        target.tv_other_1 = Utils.findRequiredViewAsType(source, R.id.tv_other_1, "field 'tv_other_1'", TextView.class);
        target.tv_other_2 = Utils.findRequiredViewAsType(source, R.id.tv_other_2, "field 'tv_other_2'", TextView.class);
        target.tv_other_3 = Utils.findRequiredViewAsType(source, R.id.tv_other_3, "field 'tv_other_3'", TextView.class);
        target.tv_other_4 = Utils.findRequiredViewAsType(source, R.id.tv_other_4, "field 'tv_other_4'", TextView.class);
        target.tv_other_5 = Utils.findRequiredViewAsType(source, R.id.tv_other_5, "field 'tv_other_5'", TextView.class);

        target.tv_item_2_score = Utils.findRequiredViewAsType(source, R.id.tv_item_2_score, "field 'tv_item_2_score'", TextView.class);
        // These five views are bound in the order 1, 3, 5, 2, 4; the order has no effect because
        // each lookup stands alone.
        target.tv_other2_1 = Utils.findRequiredViewAsType(source, R.id.tv_other2_1, "field 'tv_other2_1'", TextView.class);
        target.tv_other2_3 = Utils.findRequiredViewAsType(source, R.id.tv_other2_3, "field 'tv_other2_3'", TextView.class);
        target.tv_other2_5 = Utils.findRequiredViewAsType(source, R.id.tv_other2_5, "field 'tv_other2_5'", TextView.class);
        target.tv_other2_2 = Utils.findRequiredViewAsType(source, R.id.tv_other2_2, "field 'tv_other2_2'", TextView.class);
        target.tv_other2_4 = Utils.findRequiredViewAsType(source, R.id.tv_other2_4, "field 'tv_other2_4'", TextView.class);

        target.tv_other3 = Utils.findRequiredViewAsType(source, R.id.tv_other3, "field 'tv_other3'", TextView.class);
        target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
        target.tv_other3_1 = Utils.findRequiredViewAsType(source, R.id.tv_other3_1, "field 'tv_other3_1'", TextView.class);
        target.tv_other3_2 = Utils.findRequiredViewAsType(source, R.id.tv_other3_2, "field 'tv_other3_2'", TextView.class);
        target.tv_other3_3 = Utils.findRequiredViewAsType(source, R.id.tv_other3_3, "field 'tv_other3_3'", TextView.class);
        target.tv_other3_4 = Utils.findRequiredViewAsType(source, R.id.tv_other3_4, "field 'tv_other3_4'", TextView.class);

        target.person_comment_recyclerview = Utils.findRequiredViewAsType(source, R.id.person_comment_recyclerview, "field 'person_comment_recyclerview'", RecyclerView.class);


        target.re_item_3_recyclerView = Utils.findRequiredViewAsType(source, R.id.re_item_3_recyclerView, "field 're_item_3_recyclerView'", RecyclerView.class);
        target.re_item_2_recyclerView = Utils.findRequiredViewAsType(source, R.id.re_item_2_recyclerView, "field 're_item_2_recyclerView'", RecyclerView.class);
        target.tv_trading_environment = Utils.findRequiredViewAsType(source, R.id.tv_trading_environment, "field 'tv_trading_environment'", TextView.class);
        target.re_item_4_recyclerView = Utils.findRequiredViewAsType(source, R.id.re_item_4_recyclerView, "field 're_item_4_recyclerView'", RecyclerView.class);
        target.tabs = Utils.findRequiredViewAsType(source,R.id.tabs,"field 'tabs'", PagerSlidingTabStrip2.class);
        target.vp_viewPage = Utils.findRequiredViewAsType(source,R.id.vp_viewPage,"field 'vp_viewPage'", ViewPager.class);
        target.fl_ad = Utils.findRequiredViewAsType(source,R.id.fl_ad,"field 'fl_ad'", FrameLayout.class);
        target.vp_head_viewPage = Utils.findRequiredViewAsType(source,R.id.vp_head_viewPage,"field 'vp_head_viewPage'", ViewPager.class);
        // The view with id indicator goes into mIndicatorView as the custom XCircleIndicator type,
        // so a plain view with that id would fail the cast.
        target.mIndicatorView = Utils.findRequiredViewAsType(source,R.id.indicator,"field 'mIndicatorView'", XCircleIndicator.class);

        target.tabs_news = Utils.findRequiredViewAsType(source,R.id.tabs_news,"field 'tabs_news'", PagerSlidingTabStrip2.class);
        target.viewPage_news = Utils.findRequiredViewAsType(source,R.id.viewPage_news,"field 'viewPage_news'", ViewPager.class);

        // This click target is looked up with findRequiredView only, because the activity has no
        // field for it; the quoted text names the handler method for error messages.
        view2131756418 = Utils.findRequiredView(source, R.id.tv_publish_score, "method 'onScore'");
        // DebouncingOnClickListener drops a click that arrives before the previous debounced click
        // has been released on the next main-loop pass, so a fast double tap runs onScore once.
        view2131756418.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through, so onScore receives the tv_publish_score
                // view itself.
                target.onScore(p0);
            }
        });

        view2131756413 = Utils.findRequiredView(source, R.id.rl_person_score, "method 'onScoringList'");
        view2131756413.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onScoringList(p0);
            }
        });

        // tvChat opens the chat handler through toChat, using the same lookup-then-debounce
        // pattern as the two handlers above.
        view2131755551 = Utils.findRequiredView(source, R.id.tvChat, "method 'toChat'");
        view2131755551.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toChat(p0);
            }
        });

        // The back area calls close() with no argument, unlike the three handlers above that take
        // the clicked view.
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
        MicroUserDetailActivityV5 target = this.target;
        // A second call fails here, because the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is cleared before any other step, so a re-entrant or later call hits the check
        // above instead of clearing things twice.
        this.target = null;

        // Every field set in the constructor is nulled so the activity holds no view references
        // after unbind.
        target.tv_title = null;
        target.tv_right_title = null;
        target.view_hover = null;
        target.mTabLayout = null;
        target.tv_select_title = null;
        target.img_select_content = null;
        target.img_micro_level = null;
        target.tv_micro_level_name = null;
        target.tv_label_content = null;
        target.tv_follow_status = null;
        target.recyclerView1 = null;
        target.tv_item_1_score = null;

        target.tv_other_1 = null;
        target.tv_other_2 = null;
        target.tv_other_3 = null;
        target.tv_other_4 = null;
        target.tv_other_5 = null;
        target.tv_item_2_score = null;
        target.tv_other2_1 = null;
        target.tv_other2_3 = null;
        target.tv_other2_5 = null;
        target.tv_other2_2 = null;
        target.tv_other2_4 = null;
        target.tv_other3 = null;
        target.tv_comment = null;
        target.tv_other3_1 = null;
        target.tv_other3_2 = null;
        target.tv_other3_3 = null;
        target.tv_other3_4 = null;

        target.person_comment_recyclerview = null;

        target.re_item_3_recyclerView = null;
        target.re_item_2_recyclerView = null;
        target.tv_trading_environment = null;
        target.re_item_4_recyclerView = null;

        target.tabs = null;
        target.vp_viewPage = null;
        target.fl_ad = null;
        target.vp_head_viewPage = null;
        target.mIndicatorView = null;

        target.tabs_news = null;
        target.viewPage_news = null;

        // Removing each listener breaks the link from the view to the anonymous listener, and so
        // to the captured activity.
        view2131756418.setOnClickListener(null);
        view2131756418 = null;
        view2131756413.setOnClickListener(null);
        view2131756413 = null;
        view2131755551.setOnClickListener(null);
        view2131755551 = null;
        view2131755315.setOnClickListener(null);
        view2131755315 = null;
    }
}
