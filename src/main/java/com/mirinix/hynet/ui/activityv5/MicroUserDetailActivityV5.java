/*
 * Loads and shows one platform's detail page from two independent requests started in onCreate:
 * getPlatformDetail fills the header, scores, reviews, licence lists and trading-environment pages
 * through showDetail, and getPlatformNews fills the banner and news tabs through showBanner and
 * showNews. The detail request runs again on onRestart and on each DeletePlatformCommEvent, so
 * every view showDetail touches is rebuilt from the latest response, while news loads only once.
 * Both subscriptions go into one CompositeDisposable, and the EventBus registration from onCreate
 * is dropped in onDestroy. Taps on the fixed trading-condition list go through openEntry to
 * per-topic screens keyed by the platform id.
 */
package com.mirinix.hynet.ui.activityv5;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.chat.ChatActivity;
import com.mirinix.hynet.model.ArticleListV5Model;
import com.mirinix.hynet.model.PlatformNewsModel;
import com.mirinix.hynet.model.UserDetailModel2V5;
import com.mirinix.hynet.model.event.DeletePlatformCommEvent;
import com.mirinix.hynet.ui.BaseActivity;
import com.mirinix.hynet.ui.LoginActivity;
import com.mirinix.hynet.ui.adapter.HeadAdapterV5;
import com.mirinix.hynet.ui.adapter.SuperviseShowAdapter;
import com.mirinix.hynet.ui.adapter.UserDetailTradeAdapter;
import com.mirinix.hynet.ui.adapter.v5.PlatNewsAdapterV5;
import com.mirinix.hynet.ui.adapter.v5.PlatformDetailCommentAdapter;
import com.mirinix.hynet.ui.adapter.v5.PlatformDetailWebsiteAdapter;
import com.mirinix.hynet.ui.adapter.v5.SuperviseShowAdapterV5;
import com.mirinix.hynet.ui.fragment.v5.HeaderViewPagerFragment;
import com.mirinix.hynet.ui.fragment.v5.PlatformNewsFragment;
import com.mirinix.hynet.utils.ExceptionUtil;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.mirinix.hynet.widget.HeaderScrollView;
import com.mirinix.hynet.widget.PagerSlidingTabStrip2;
import com.mirinix.hynet.widget.XCircleIndicator;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 平台详情: a platform's name, level, label, follow state, websites, scores, reviews, licences and
 * trading environments (getPlatformDetail), its news tabs and banner (getPlatformNews), and the
 * entries to its trading conditions. The platform is the extra "micro_auth_user_id".
 */
public class MicroUserDetailActivityV5 extends BaseActivity {

    /**
     * The trading-condition entries; entry i opens with id i + 1. CRMDetailActivity reads ids 5 to
     * 7 as liquidity, bridge and CRM.
     */
    private static final String[] ENTRIES = {"点差表", "隔夜利息", "成交速度", "出入金", "流动性", "桥", "CRM"};

    /** Levels 0 to 4; any other level shows as 0. */
    private static final String[] LEVELS = {"普通会员", "白银会员", "黄金会员", "铂金会员", "钻石会员"};
    /**
     * Parallel to LEVELS: both hold five entries and are indexed by the same clamped level in
     * showDetail.
     */
    private static final int[] LEVEL_ICONS = {R.drawable.mircro_level_1, R.drawable.mircro_level_2,
            R.drawable.mircro_level_3, R.drawable.mircro_level_4, R.drawable.mircro_level_5};

    // Bound by MicroUserDetailActivityV5_ViewBinding.
    TextView tv_title, tv_right_title, tv_select_title, tv_micro_level_name, tv_label_content, tv_follow_status;
    /**
     * Outer scrolling container of the page; showNews tells it which news page currently scrolls
     * inside it.
     */
    HeaderScrollView view_hover;
    TabLayout mTabLayout;
    ImageView img_select_content, img_micro_level;
    RecyclerView recyclerView1, person_comment_recyclerview, re_item_2_recyclerView, re_item_3_recyclerView, re_item_4_recyclerView;
    TextView tv_item_1_score, tv_other_1, tv_other_2, tv_other_3, tv_other_4, tv_other_5;
    TextView tv_item_2_score, tv_other2_1, tv_other2_2, tv_other2_3, tv_other2_4, tv_other2_5;
    TextView tv_other3, tv_comment, tv_other3_1, tv_other3_2, tv_other3_3, tv_other3_4, tv_trading_environment;
    PagerSlidingTabStrip2 tabs, tabs_news;
    ViewPager vp_viewPage, vp_head_viewPage, viewPage_news;
    FrameLayout fl_ad;
    XCircleIndicator mIndicatorView;

    /**
     * The platform id from the extra, 0 when the extra is missing; every request and every screen
     * opened from here carries it.
     */
    private int authId;
    /**
     * Holds the last detail response that had data; a response without data sets it back to null.
     */
    private UserDetailModel2V5 mModel;
    private PlatformDetailCommentAdapter commentAdapter;
    private PlatformDetailWebsiteAdapter websiteAdapter;
    private SuperviseShowAdapterV5 superviseAdapter;
    private SuperviseShowAdapter regulationAdapter;
    /**
     * Collects the subscription of each request, including repeats from onRestart and events;
     * disposing it in onDestroy stops callbacks from reaching the views of a finished screen.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micro_user_detail_v5);
        // Must come before any use of the bound view fields below, which are null until binding.
        ButterKnife.bind(this);
        // Read before the requests at the end of onCreate, which depend on it.
        authId = getIntent().getIntExtra("micro_auth_user_id", 0);
        tv_title.setText("平台详情");
        // INVISIBLE keeps the right title's space in the bar, unlike GONE.
        tv_right_title.setVisibility(View.INVISIBLE);

        // Shows the first three reviews; onScoringList lists them all.
        person_comment_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, the list moves with the outer page instead of scrolling on
        // its own; the other inner lists below are set up the same way.
        person_comment_recyclerview.setNestedScrollingEnabled(false);
        commentAdapter = new PlatformDetailCommentAdapter(this);
        person_comment_recyclerview.setAdapter(commentAdapter);

        recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        recyclerView1.setNestedScrollingEnabled(false);
        websiteAdapter = new PlatformDetailWebsiteAdapter(this);
        recyclerView1.setAdapter(websiteAdapter);
        re_item_2_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        re_item_2_recyclerView.setNestedScrollingEnabled(false);
        superviseAdapter = new SuperviseShowAdapterV5(this);
        re_item_2_recyclerView.setAdapter(superviseAdapter);
        re_item_4_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        re_item_4_recyclerView.setNestedScrollingEnabled(false);
        regulationAdapter = new SuperviseShowAdapter(this);
        re_item_4_recyclerView.setAdapter(regulationAdapter);

        re_item_3_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        re_item_3_recyclerView.setNestedScrollingEnabled(false);
        // Fixed list of the trading-condition entries; simple_list_item_1's root is a TextView,
        // which the cast in onBindViewHolder relies on.
        re_item_3_recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
                // An anonymous subclass, since RecyclerView.ViewHolder is abstract and nothing
                // beyond the row view is held.
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(ENTRIES[position]);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The adapter position is read at tap time and shifted by one to the
                        // openEntry id, e.g. tapping "出入金" at index 3 opens id 4, the deposit and
                        // withdrawal screen.
                        openEntry(holder.getAdapterPosition() + 1);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return ENTRIES.length;
            }
        });

        // Registered before the first request so a delete event posted from AllScoringActivity is
        // not missed while this screen lives.
        EventBus.getDefault().register(this);
        // Detail and news are separate requests, so either may arrive first; each fills only its
        // own views.
        requestDetail();
        requestNews();
    }

    /**
     * Back from ScoringActivity: reload so a new review shows.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Only the detail is reloaded here; the news tabs and banner stay as first loaded.
        requestDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cuts off any request still running, so its onNext or onError never runs after destroy.
        disposables.dispose();
    }

    /**
     * Posted by AllScoringActivity after a review of this list is deleted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeletePlatformComm(DeletePlatformCommEvent event) {
        requestDetail();
    }

    private void requestDetail() {
        // The logged-in account's uid is sent along with the platform id; the request runs on the
        // io scheduler and its callbacks run on the main thread, where the views may be touched.
        WebFactory.getInstance().getPlatformDetail(AccountManager.instance().getAccountUid(), authId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserDetailModel2V5>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(UserDetailModel2V5 model) {
                        // AllScoringActivity reads getData() of a non-null model unchecked.
                        mModel = model.getData() != null ? model : null;
                        // Stays null when there is no data or no comment block; the count then
                        // reads "(0条评论)", and with 12 comments it reads "(12条评论)".
                        List<UserDetailModel2V5.Data.CommentBean.CommentsBean> comments = null;
                        if (mModel != null && model.getData().getComment() != null) {
                            comments = model.getData().getComment().getComments();
                        }
                        // The review list and count are set even when the rest of the detail is
                        // skipped, so a response without data still updates the count.
                        commentAdapter.update(comments);
                        tv_comment.setText("(" + (comments == null ? 0 : comments.size()) + "条评论)");
                        if (mModel != null) {
                            showDetail(model.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On failure the message from ExceptionUtil is toasted and every view
                        // keeps what the last good response put there.
                        ToastUtil.getInstance(MicroUserDetailActivityV5.this).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Fills the header as PersonAndCompanyInfoActivity fills a company's: name (also the title,
     * which a chat from here carries), logo, level, label, follow state, websites, the three score
     * blocks, the licences and the trading environments.
     */
    private void showDetail(UserDetailModel2V5.Data data) {
        UserDetailModel2V5.Data.CompanyBean company = data.getCompany();
        tv_title.setText(company.getAttestation_name());
        tv_select_title.setText(company.getAttestation_name());
        Glide.with(this).load(company.getImage()).dontAnimate().into(img_select_content);
        // Out-of-range levels fall back to 0: level 2 shows "黄金会员" with mircro_level_3, while
        // level 7 or -1 shows "普通会员" with mircro_level_1.
        int level = company.getLevel() >= 0 && company.getLevel() < LEVELS.length ? company.getLevel() : 0;
        img_micro_level.setImageResource(LEVEL_ICONS[level]);
        // With an industry the text reads e.g. "白银会员 | name"; an empty industry leaves the level
        // name alone, with no separator.
        tv_micro_level_name.setText(LEVELS[level] + (TextUtils.isEmpty(company.getIndustry_name()) ? "" : (" | " + company.getIndustry_name())));
        tv_label_content.setText(company.getAttestation_tag());
        // Only the value 1 counts as followed; every other value shows "未关注".
        tv_follow_status.setText(company.getIs_collection() == 1 ? "已关注" : "未关注");
        websiteAdapter.update(company.getChineseWebsite());

        // First score block: the overall value, then the five index scores, each through score()
        // so a missing value shows "--".
        tv_item_1_score.setText(data.getHyOverall());
        tv_other_1.setText(score("牌照指数", data.getLicenseScore()));
        tv_other_2.setText(score("业务指数", data.getBusinessScore()));
        tv_other_3.setText(score("风控指数", data.getControllScore()));
        tv_other_4.setText(score("软件指数", data.getSoftwareScore()));
        tv_other_5.setText(score("监管指数", data.getRegulatoryScore()));
        // Second score block: the score value, then the ratings of four outside sources and the
        // brand index.
        tv_item_2_score.setText(data.getScore());
        tv_other2_1.setText(score("外汇110", data.getForeignxchange()));
        tv_other2_2.setText(score("外汇天眼", data.getForeignxchangeEyes()));
        tv_other2_3.setText(score("FX168", data.getFX168()));
        tv_other2_4.setText(score("FX678", data.getFX678()));
        tv_other2_5.setText(score("品牌指数", data.getBrand()));
        UserDetailModel2V5.Data.CommentBean comment = data.getComment();
        // Without a comment block these five texts keep whatever an earlier response set.
        if (comment != null) {
            tv_other3.setText(comment.getOverall());
            tv_other3_1.setText("评论评分 " + comment.getOverall());
            tv_other3_2.setText("好评(" + comment.getGoodComment() + ")");
            tv_other3_3.setText("中评(" + comment.getMidComment() + ")");
            tv_other3_4.setText("差评(" + comment.getBadComment() + ")");
        }

        superviseAdapter.update(data.getSupervisein().getSuperviseinFor());
        tv_trading_environment.setText(data.getType_name());
        regulationAdapter.update(data.getRegulationArr());
        // A new adapter is built on every detail load, so the environment pages are rebuilt after
        // each onRestart or delete event.
        vp_viewPage.setAdapter(new UserDetailTradeAdapter(getSupportFragmentManager(), data.getEnvironmentArr(), 1));
        // Keeps every environment page alive; the limit equals the number of environments.
        vp_viewPage.setOffscreenPageLimit(data.getEnvironmentArr().size());
        // The custom strip and the TabLayout are both bound to the same pager and follow it
        // together.
        tabs.setViewPager(vp_viewPage);
        mTabLayout.setupWithViewPager(vp_viewPage);
    }

    /**
     * "name: score", or "name: --" when there is no score.
     */
    private static String score(String name, String score) {
        // score("牌照指数", "8.5") gives "牌照指数: 8.5"; a null or empty score gives "牌照指数: --".
        return name + ": " + (TextUtils.isEmpty(score) ? "--" : score);
    }

    private void requestNews() {
        // Keyed by the platform id alone, without the account uid, and requested only once from
        // onCreate.
        WebFactory.getInstance().getPlatformNews(authId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlatformNewsModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(PlatformNewsModel model) {
                        // Without data neither the banner nor the news tabs are touched, so both
                        // keep their layout state.
                        if (model.getData() == null) {
                            return;
                        }
                        // The banner is handled even when there are no news lists; the tabs are
                        // built only for a non-empty list, which also gives showNews at least one
                        // fragment for fragments.get(0).
                        showBanner(model.getData().getCarousel());
                        if (model.getData().getList() != null && model.getData().getList().size() > 0) {
                            showNews(model);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // News failures are only logged; no toast is shown, unlike the detail
                        // request.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * One PlatformNewsFragment per title: page i gets the model under "infor" and i under "type".
     */
    private void showNews(PlatformNewsModel model) {
        final List<HeaderViewPagerFragment> fragments = new ArrayList<>();
        // Every page gets the whole model plus its own index, e.g. three lists give pages with
        // type 0, 1 and 2.
        for (int i = 0; i < model.getData().getList().size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("infor", model);
            bundle.putInt("type", i);
            PlatformNewsFragment fragment = PlatformNewsFragment.newInstance();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        viewPage_news.setAdapter(new PlatNewsAdapterV5(getSupportFragmentManager(), model, fragments));
        // Keeps every news page alive so switching tabs does not recreate them.
        viewPage_news.setOffscreenPageLimit(fragments.size());
        tabs_news.setViewPager(viewPage_news);
        // A single tap on a title switches pages; a double tap does nothing.
        tabs_news.setOnPagerTitleItemClickListener(new PagerSlidingTabStrip2.OnPagerTitleItemClickListener() {
            @Override
            public void onSingleClickItem(int position) {
                viewPage_news.setCurrentItem(position);
            }

            @Override
            public void onDoubleClickItem(int position) {
            }
        });
        // The header scroll view hands its scrolling to the current page's list, so it starts with
        // page 0 and follows each page change below.
        view_hover.setCurrentScrollableContainer(fragments.get(0));
        viewPage_news.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                view_hover.setCurrentScrollableContainer(fragments.get(position));
            }
        });
    }

    /**
     * HeadAdapterV5 shows one view per entry and the pager holds up to three pages at once, so a
     * short list is repeated to at least four entries.
     */
    private void showBanner(List<ArticleListV5Model.Banner> banners) {
        if (banners == null || banners.isEmpty()) {
            fl_ad.setVisibility(View.GONE);
            return;
        }
        // The real banner count, saved before padding; the indicator shows this many dots.
        final int size = banners.size();
        List<ArticleListV5Model.Banner> pages = new ArrayList<>(banners);
        // Whole copies are appended until there are at least four: 1 banner gives 4 entries, 3
        // give 6, and 5 stay 5.
        while (pages.size() < 4) {
            pages.addAll(banners);
        }
        List<View> views = new ArrayList<>();
        for (int i = 0; i < pages.size(); i++) {
            // One row view per padded entry, inflated without a parent.
            views.add(LayoutInflater.from(this).inflate(R.layout.financet_head_item, null));
        }
        fl_ad.setVisibility(View.VISIBLE);
        vp_head_viewPage.setAdapter(new HeadAdapterV5(this, views, pages, 1));
        // pages.size() is a whole multiple of size, so this start index maps to the first real
        // banner: 3 banners pad to 6 and start at 6000, and 6000 % 3 is 0, matching the
        // indicator's initial page.
        vp_head_viewPage.setCurrentItem(pages.size() * 1000);
        mIndicatorView.initData(size, 0);
        vp_head_viewPage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The padded position folds back to a real banner, e.g. with 3 banners position
                // 6004 lights dot 1.
                mIndicatorView.setCurrentPage(position % size);
            }
        });
    }

    /**
     * Opens a trading-condition screen of this platform: 1 spreads, 2 overnight interest, 3 fill
     * speed, 4 deposit and withdrawal (the way into PayWayDetail and TelegraphicTransfer), 5 to 7
     * liquidity, bridge and CRM.
     */
    private void openEntry(int id) {
        Intent intent;
        // Ids are entry indexes plus one, as set by the entry list's click handler.
        switch (id) {
            case 1:
                intent = new Intent(this, PlatformPointVolActivity.class);
                intent.putExtra("id", authId);
                break;
            case 2:
            case 3:
                intent = new Intent(this, PlatformRolloversActivity.class);
                // Overnight interest opens with type 1 and fill speed with type 2, both on the
                // same screen.
                intent.putExtra("type", id == 2 ? 1 : 2);
                intent.putExtra("id", authId);
                break;
            case 4:
                intent = new Intent(this, WithdrawMoneyActivity.class);
                intent.putExtra("id", authId);
                intent.putExtra("isEdit", false);
                break;
            default:
                intent = new Intent(this, CRMDetailActivity.class);
                // Here "id" is the entry id 5 to 7 and the platform goes under "authid", unlike
                // the other cases, where "id" is the platform.
                intent.putExtra("id", id);
                intent.putExtra("authid", authId);
                break;
        }
        startActivity(intent);
    }

    /**
     * Rate this platform; a logged-out user goes to LoginActivity instead.
     */
    void onScore(View view) {
        // The login check comes first, so ScoringActivity is opened only for a logged-in account.
        if (!AccountManager.instance().isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        Intent intent = new Intent(this, ScoringActivity.class);
        intent.putExtra("id", authId);
        startActivity(intent);
    }

    /**
     * All reviews, from the last loaded detail (null before it arrives).
     */
    void onScoringList(View view) {
        Bundle bundle = new Bundle();
        // mModel is null until a detail response with data has arrived, and the null goes into the
        // bundle as is.
        bundle.putSerializable("scoringList", mModel);
        bundle.putInt("auth_id", authId);
        Intent intent = new Intent(this, AllScoringActivity.class);
        intent.putExtra("data", bundle);
        startActivity(intent);
    }

    /**
     * Chat with the platform's account, "huiyou_" + its id, as PersonAndCompanyInfoActivity does.
     */
    void toChat(View view) {
        Intent intent = new Intent(this, ChatActivity.class);
        // For platform id 25 the target is "huiyou_25".
        intent.putExtra("targetId", "huiyou_" + authId);
        // Before the detail loads the title still reads "平台详情"; afterwards it is the platform's
        // name.
        intent.putExtra("conv_title", tv_title.getText().toString());
        startActivity(intent);
    }

    void close() {
        finish();
    }
}
