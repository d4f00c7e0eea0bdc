package com.mirinix.hynet.ui.activityv5;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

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
import com.mirinix.hynet.ui.adapter.v5.PlatNewsAdapterV5;
import com.mirinix.hynet.ui.adapter.v5.PlatformDetailCommentAdapter;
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
 * 平台详情: a platform's reviews (getPlatformDetail), its news tabs and banner (getPlatformNews), and
 * the entries to its trading conditions. The platform is the extra "micro_auth_user_id".
 */
public class MicroUserDetailActivityV5 extends BaseActivity {

    /**
     * The trading-condition entries; entry i opens with id i + 1. CRMDetailActivity reads ids 5 to
     * 7 as liquidity, bridge and CRM.
     */
    private static final String[] ENTRIES = {"点差表", "隔夜利息", "成交速度", "出入金", "流动性", "桥", "CRM"};

    // Bound by MicroUserDetailActivityV5_ViewBinding.
    TextView tv_title, tv_right_title, tv_select_title, tv_micro_level_name, tv_label_content, tv_follow_status;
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

    private int authId;
    private UserDetailModel2V5 mModel;
    private PlatformDetailCommentAdapter commentAdapter;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micro_user_detail_v5);
        ButterKnife.bind(this);
        authId = getIntent().getIntExtra("micro_auth_user_id", 0);
        tv_title.setText("平台详情");
        tv_right_title.setVisibility(View.INVISIBLE);

        // Shows the first three reviews; onScoringList lists them all.
        person_comment_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        person_comment_recyclerview.setNestedScrollingEnabled(false);
        commentAdapter = new PlatformDetailCommentAdapter(this);
        person_comment_recyclerview.setAdapter(commentAdapter);

        re_item_3_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        re_item_3_recyclerView.setNestedScrollingEnabled(false);
        re_item_3_recyclerView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(ENTRIES[position]);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openEntry(holder.getAdapterPosition() + 1);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return ENTRIES.length;
            }
        });

        EventBus.getDefault().register(this);
        requestDetail();
        requestNews();
    }

    /**
     * Back from ScoringActivity: reload so a new review shows.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        requestDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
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
                        List<UserDetailModel2V5.Data.CommentBean.CommentsBean> comments = null;
                        if (mModel != null && model.getData().getComment() != null) {
                            comments = model.getData().getComment().getComments();
                        }
                        commentAdapter.update(comments);
                        tv_comment.setText("(" + (comments == null ? 0 : comments.size()) + "条评论)");
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.getInstance(MicroUserDetailActivityV5.this).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void requestNews() {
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
                        if (model.getData() == null) {
                            return;
                        }
                        showBanner(model.getData().getCarousel());
                        if (model.getData().getList() != null && model.getData().getList().size() > 0) {
                            showNews(model);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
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
        for (int i = 0; i < model.getData().getList().size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("infor", model);
            bundle.putInt("type", i);
            PlatformNewsFragment fragment = PlatformNewsFragment.newInstance();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        viewPage_news.setAdapter(new PlatNewsAdapterV5(getSupportFragmentManager(), model, fragments));
        viewPage_news.setOffscreenPageLimit(fragments.size());
        tabs_news.setViewPager(viewPage_news);
        tabs_news.setOnPagerTitleItemClickListener(new PagerSlidingTabStrip2.OnPagerTitleItemClickListener() {
            @Override
            public void onSingleClickItem(int position) {
                viewPage_news.setCurrentItem(position);
            }

            @Override
            public void onDoubleClickItem(int position) {
            }
        });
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
        final int size = banners.size();
        List<ArticleListV5Model.Banner> pages = new ArrayList<>(banners);
        while (pages.size() < 4) {
            pages.addAll(banners);
        }
        List<View> views = new ArrayList<>();
        for (int i = 0; i < pages.size(); i++) {
            views.add(LayoutInflater.from(this).inflate(R.layout.financet_head_item, null));
        }
        fl_ad.setVisibility(View.VISIBLE);
        vp_head_viewPage.setAdapter(new HeadAdapterV5(this, views, pages, 1));
        vp_head_viewPage.setCurrentItem(pages.size() * 1000);
        mIndicatorView.initData(size, 0);
        vp_head_viewPage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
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
        switch (id) {
            case 1:
                intent = new Intent(this, PlatformPointVolActivity.class);
                intent.putExtra("id", authId);
                break;
            case 2:
            case 3:
                intent = new Intent(this, PlatformRolloversActivity.class);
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
        intent.putExtra("targetId", "huiyou_" + authId);
        intent.putExtra("conv_title", tv_title.getText().toString());
        startActivity(intent);
    }

    void close() {
        finish();
    }
}
