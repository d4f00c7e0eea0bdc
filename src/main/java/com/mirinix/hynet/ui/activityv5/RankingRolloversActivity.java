/*
 * Shows buy and sell interest rankings for one instrument in two fragments, with a strip of
 * instruments above them. The instrument list comes from the cache entry shared with
 * RankingPointValActivity or, when that is empty, from the network, and updateTabTitle builds both
 * pagers from it. The upper pager lists instruments and the lower pager holds the buy and sell
 * fragments. Clicks on either strip set the shared name and type fields and ask the targeted
 * fragment for page 1.
 */
package com.mirinix.hynet.ui.activityv5;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.cache.FinanceCacheManager;
import com.mirinix.hynet.model.ChooseForexVariesModel;
import com.mirinix.hynet.ui.BaseActivity;
import com.mirinix.hynet.ui.adapter.RankingRevollingAdapter;
import com.mirinix.hynet.ui.adapter.v5.MyFrPagerAdapter;
import com.mirinix.hynet.ui.fragment.v5.RankingRolloversFragment;
import com.mirinix.hynet.utils.ExceptionUtil;
import com.mirinix.hynet.web.WebFactory;
import com.mirinix.hynet.widget.PagerSlidingTabStrip;
import com.mirinix.hynet.widget.PagerSlidingTabStrip2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 买单利息 / 卖单利息排行
 */
public class RankingRolloversActivity extends BaseActivity {
    @BindView(R.id.tabLayout)
    PagerSlidingTabStrip2 tabLayout;
    @BindView(R.id.viewPage2)
    ViewPager viewPage2;
    @BindView(R.id.vp_viewPage)
    ViewPager viewPager;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip mPagerSlidingTabStrip;
    @BindView(R.id.tv_finance_add)
    ImageView tv_finance_add;
    /**
     * The fragment last targeted by a click; both strip listeners overwrite it before they use it.
     */
    private RankingRolloversFragment rankingRevollingFragment = null;
    /**
     * Index 0 is the buy fragment (type "2") and index 1 the sell fragment (type "3"), matching
     * the positions in viewPager.
     */
    private List<Fragment> fragments;
    /**
     * Tab labels filled in by updateTabTitle; the array's length sets how many fragments are made.
     */
    private String[] titles = new String[2];
    private List<ChooseForexVariesModel.Navigation> navigationList;
    private String type = "2";//1点差排行 2买单利息 3卖单利息
    /**
     * Current instrument: set to the first instrument each time the list is rebuilt, then to the
     * one the user clicks.
     */
    public String name = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking_rollovers);
        ButterKnife.bind(this);
        // The column editor saves the chosen instruments; onActivityResult reloads them.
        tv_finance_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(RankingRolloversActivity.this, AddLabelForexVariesActivity.class), 17);
            }
        });
        initData();
    }


    /**
     * A non-empty cache entry is parsed and shown; only an empty one goes to the network.
     */
    private void initData() {
        String json = FinanceCacheManager.instance().get("point_navigation_title_Content");
        if (!TextUtils.isEmpty(json)) {
            List<ChooseForexVariesModel.Navigation> data = new Gson().fromJson(json, new TypeToken<List<ChooseForexVariesModel.Navigation>>() {}.getType());
            updateTabTitle(data);
        }

        if (TextUtils.isEmpty(json)) {
            requestTitle();
        }
    }

    private void requestTitle() {
        int uid = AccountManager.instance().getAccountUid();
        WebFactory.getInstance().getChooseForex()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ChooseForexVariesModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ChooseForexVariesModel chooseForexVariesModel) {
                        // Caches the list on the main thread before showing it, under the same key
                        // RankingPointValActivity reads.
                        FinanceCacheManager.instance().insertOrReplace("point_navigation_title_Content", new Gson().toJson(chooseForexVariesModel.getData()));
                        updateTabTitle(chooseForexVariesModel.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(RankingRolloversActivity.this, ExceptionUtil.getExceptionMsg(e), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * A null or empty list returns at once and leaves both pagers as they were. Otherwise it makes
     * a fresh pair of fragments, each given its type and the first instrument's name through
     * arguments, and installs new adapters on both pagers.
     */
    private void updateTabTitle(List<ChooseForexVariesModel.Navigation> data) {
        if (data == null || data.size() <= 0) {
            return;
        }
        navigationList = data;
        titles[0] = "买单利息";
        titles[1] = "卖单利息";
        name = navigationList.get(0).getName();
        fragments = new ArrayList<>();

        for (int i = 0; i < titles.length; i++) {
            Bundle bundle = new Bundle();
            if (i == 0) {
                bundle.putString("type", "2");
            } else {
                bundle.putString("type", "3");
            }
            bundle.putString("name", name);
            RankingRolloversFragment rankingRevollingFragment = RankingRolloversFragment.newInstance();
            rankingRevollingFragment.setArguments(bundle);
            fragments.add(rankingRevollingFragment);
        }


        viewPage2.setAdapter(new RankingRevollingAdapter(getSupportFragmentManager(), navigationList));
        viewPage2.setOffscreenPageLimit(2);
        mPagerSlidingTabStrip.setViewPager(viewPage2);

        mPagerSlidingTabStrip.setOnPagerTitleItemClickListener(new PagerSlidingTabStrip.OnPagerTitleItemClickListener() {
            @Override
            public void onSingleClickItem(int position) {
                // The position indexes navigationList, the same list given to the upper pager's
                // adapter.
                name = navigationList.get(position).getName();
                // An instrument click reloads page 1 in whichever buy/sell fragment viewPager is
                // showing. It passes the type of the tab viewPager is showing.
                rankingRevollingFragment = (RankingRolloversFragment) fragments.get(viewPager.getCurrentItem());
                type = viewPager.getCurrentItem() == 0 ? "2" : "3";
                if (rankingRevollingFragment != null) {
                    rankingRevollingFragment.setType(type);
                    rankingRevollingFragment.setName(name);
                    rankingRevollingFragment.requestList(name, type, 1);
                }
            }

            @Override
            public void onDoubleClickItem(int position) {

            }
        });


        viewPager.setAdapter(new MyFrPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // A limit of 2 keeps pages within two of the current one, so with two pages both fragments
        // stay alive.
        viewPager.setOffscreenPageLimit(2);
        tabLayout.setViewPager(viewPager);

        tabLayout.setOnPagerTitleItemClickListener(new PagerSlidingTabStrip2.OnPagerTitleItemClickListener() {
            @Override
            public void onSingleClickItem(int position) {
                // Switching tabs sets type from the position (0 to "2", 1 to "3") and reloads page
                // 1 of that fragment with the current instrument.
                viewPager.setCurrentItem(position);
                if (position == 0) {
                    type = "2";
                } else {
                    type = "3";
                }
                rankingRevollingFragment = (RankingRolloversFragment) fragments.get(position);
                rankingRevollingFragment.setType(type);
                rankingRevollingFragment.setName(name);
                rankingRevollingFragment.requestList(name, type, 1);
            }

            @Override
            public void onDoubleClickItem(int position) {

            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 17 && resultCode == RESULT_OK) {
            // A successful result from the editor (request code 17) rereads the cache. A non-empty
            // list rebuilds both pagers, which resets name to the first instrument.
            initData();
        }
    }

    @OnClick(R.id.fl_back)
    public void onClose() {
        this.finish();
    }


}
