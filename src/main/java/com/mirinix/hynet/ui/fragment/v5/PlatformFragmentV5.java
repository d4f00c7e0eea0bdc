/*
 * Shows a platform directory: a header with hot platforms, service styles, search and a ranking
 * link above an alphabetical ListView of all platforms with a letter index bar. initView wires the
 * listeners, builds the header and calls initData, which fills each section from JSON cached in
 * FinanceCacheManager and contacts the server only if any cache is empty. request merges three
 * calls, and onNext caches each response by its type and updates its section. mCompanyInfoList is
 * shared by the list adapter, the scroll listener that highlights the index letter and the letter
 * callback that scrolls the list.
 */
package com.mirinix.hynet.ui.fragment.v5;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dou361.dialogui.DialogUIUtils;
import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.FinanceCacheManager;
import com.mirinix.hynet.model.PlatformAllModel;
import com.mirinix.hynet.model.PlatformScoreModel;
import com.mirinix.hynet.model.PlatformServiceStyleModel;
import com.mirinix.hynet.ui.SearchActivity;
import com.mirinix.hynet.ui.activityv5.RankingScoreActivity;
import com.mirinix.hynet.ui.adapter.v5.PlatformAdapter1V5;
import com.mirinix.hynet.ui.adapter.v5.PlatformAdapter2V5;
import com.mirinix.hynet.ui.adapter.v5.PlatformAdapter3V5;
import com.mirinix.hynet.utils.ExceptionUtil;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.mirinix.hynet.widget.GridSpacingItemDecoration;
import com.mirinix.hynet.widget.VpSwipeRefreshLayout;
import com.mirinix.hynet.widget.WordsNavigation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PlatformFragmentV5 extends Fragment implements WordsNavigation.onWordsChangeListener, AbsListView.OnScrollListener {
    private final String TAG = PlatformFragmentV5.class.getSimpleName();
    private PlatformAdapter1V5 platformAdapter1;
    private PlatformAdapter3V5 platformAdapter3;
    private LinearLayoutManager mLinearLayoutManager;
    private GridSpacingItemDecoration decoration;
    /**
     * Loading dialog of the latest request that opened one; closeDialog dismisses it.
     */
    private Dialog dialog;

    @BindView(R.id.swipe_container)
    VpSwipeRefreshLayout swipe_container;
    @BindView(R.id.recyclerView2)
    ListView recyclerView2;
    @BindView(R.id.words)
    WordsNavigation words;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.fl_back)
    FrameLayout fl_back;
    /**
     * Used only by updateWord to hide the letter overlay after 500 ms.
     */
    private Handler handler;
    /**
     * Inflated once in initHotPlatform and reused as the ListView header each time the company
     * list loads.
     */
    private View headView;
    RecyclerView recyclerView;
    RecyclerView re_RecyclerView27;
    LinearLayout ll_search;
    /**
     * Null until the cache or the server supplies the all-platform list; updateListView and
     * onScroll check for null first.
     */
    private ArrayList<PlatformAllModel.Data.ScoreDetail> mCompanyInfoList;
    private String KEY = "";
    /**
     * Starts false so the first request opens the dialog; a swipe refresh resets it so the dialog
     * opens again.
     */
    private boolean isShow = false;
    /**
     * Collects every request subscription so onDestroyView can dispose all of them at once.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_platform_v5, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        KEY = TAG;
        initView();
    }

    private void initView() {
        fl_back.setVisibility(View.INVISIBLE);
        tv_title.setText("只为您选择优质平台");
        tv_right_title.setVisibility(View.INVISIBLE);
        swipe_container.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipe_container.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is stopped at once and the loading dialog opened by request
                // shows progress instead.
                swipe_container.setRefreshing(false);
                isShow = false;
                request();
            }
        });
        // Must run before initData, which fills platformAdapter1 and adds headView.
        initHotPlatform();
        handler = new Handler();
        words.setOnWordsChangeListener(this);
        recyclerView2.setOnScrollListener(this);
        initData();
    }

    private void initHotPlatform() {
        // Inflated without a parent, because ListView attaches it as a header later.
        headView = getActivity().getLayoutInflater().inflate(R.layout.head_platform, null);
        LinearLayout ll_hot_platform_more = (LinearLayout) headView.findViewById(R.id.ll_hot_platform_more);
        ll_hot_platform_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RankingScoreActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });
        ll_search = (LinearLayout) headView.findViewById(R.id.ll_search);
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), SearchActivity.class);
                i.putExtra("type", 0);
                startActivity(i);
            }
        });
        //热门平台
        recyclerView = (RecyclerView) headView.findViewById(R.id.recyclerView);
        //服务风格
        re_RecyclerView27 = (RecyclerView) headView.findViewById(R.id.re_RecyclerView27);
        mLinearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        platformAdapter1 = new PlatformAdapter1V5(getActivity());
        // Sets 300 ms change and move animations for the hot-platform row.
        recyclerView.getItemAnimator().setChangeDuration(300);
        recyclerView.getItemAnimator().setMoveDuration(300);
        recyclerView.setAdapter(platformAdapter1);
    }

    /**
     * Builds a new adapter and layout manager on every call, so server data replaces the cached
     * style list shown earlier.
     */
    private void initServiceStyleItem(List<PlatformServiceStyleModel.StyleModel> data) {
        LinearLayoutManager mLinearLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        PlatformAdapter2V5 platformAdapter2 = new PlatformAdapter2V5(getActivity(), data);
        re_RecyclerView27.setLayoutManager(mLinearLayoutManager2);
        re_RecyclerView27.setAdapter(platformAdapter2);
    }

    private void initData() {
        // Created here and attached to the ListView only once a company list is available.
        platformAdapter3 = new PlatformAdapter3V5(getActivity());
        //热门平台
        String recommentJson = FinanceCacheManager.instance().get("platform_hot");
        if (!TextUtils.isEmpty(recommentJson)) {
            List<PlatformScoreModel.Data.ScoreDetail> data = new Gson().fromJson(recommentJson, new TypeToken<List<PlatformScoreModel.Data.ScoreDetail>>() {
            }.getType());
            platformAdapter1.update(data);
        }
        //服务风格
        String serviceStyleJson = FinanceCacheManager.instance().get("platform_service_style");
        if (!TextUtils.isEmpty(serviceStyleJson)) {
            List<PlatformServiceStyleModel.StyleModel> streamData = new Gson().fromJson(serviceStyleJson, new TypeToken<List<PlatformServiceStyleModel.StyleModel>>() {
            }.getType());
            initServiceStyleItem(streamData);
        }
        //所有平台
        String companyJson = FinanceCacheManager.instance().get("platform_all_company");
        if (!TextUtils.isEmpty(companyJson)) {
            // Used in the cached order; request sorts the list before caching it, so the letter
            // sections stay grouped.
            mCompanyInfoList = new Gson().fromJson(companyJson, new TypeToken<List<PlatformAllModel.Data.ScoreDetail>>() {
            }.getType());
            // Removing first keeps exactly one header when lists load more than once, and adding
            // it before setAdapter suits older ListView versions that reject headers added later.
            if (recyclerView2.getHeaderViewsCount() != 0) {
                recyclerView2.removeHeaderView(headView);
            }
            recyclerView2.addHeaderView(headView);
            recyclerView2.setAdapter(platformAdapter3);
            platformAdapter3.update(mCompanyInfoList);
        }

        // Any missing cache reruns all three calls, e.g. cached hot platforms and styles but no
        // company list still triggers the full request.
        if (TextUtils.isEmpty(recommentJson) || TextUtils.isEmpty(serviceStyleJson) || TextUtils.isEmpty(companyJson)) {
            request();
        }
    }

    private void request() {
        if (!isShow) {
            dialog = DialogUIUtils.showLoading(getActivity(), "刷新中...", true, true, true, true).show();
            isShow = true;
        }
        // The three calls run merged: onNext sees each response as it arrives, onComplete fires
        // once all three finish, and the first error ends the whole stream.
        Observable.merge(WebFactory.getInstance().getPlatformScore("hot", 1), WebFactory.getInstance().getPlatformServiceStyle(), WebFactory.getInstance().getAllPlatform("all", 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposables.add(d);
            }

            @Override
            public void onNext(Object o) {
                if (o instanceof PlatformScoreModel) {
                    PlatformScoreModel.Data data = ((PlatformScoreModel) o).getData();
                    // An empty or missing list leaves the section and its cache as they were.
                    if (data.getList() != null && data.getList().size() > 0) {
                        FinanceCacheManager.instance().insertOrReplace("platform_hot", new Gson().toJson(data.getList()));
                        platformAdapter1.update(data.getList());
                    }
                } else if (o instanceof PlatformServiceStyleModel) {
                    ArrayList<PlatformServiceStyleModel.StyleModel> styleModelList = ((PlatformServiceStyleModel) o).getData();
                    if (styleModelList != null && styleModelList.size() > 0) {
                        FinanceCacheManager.instance().insertOrReplace("platform_service_style", new Gson().toJson(styleModelList));
                        initServiceStyleItem(styleModelList);
                    }
                } else if (o instanceof PlatformAllModel) {
                    PlatformAllModel.Data data = ((PlatformAllModel) o).getData();
                    if (data != null && data.getList() != null && data.getList().size() > 0) {
                        // Built afresh so the sort and the cache never mix old and new entries.
                        mCompanyInfoList = new ArrayList<PlatformAllModel.Data.ScoreDetail>();
                        for (int i = 0; i < data.getList().size(); i++) {
                            PlatformAllModel.Data.ScoreDetail sc = data.getList().get(i);
                            // The sort key is the upper-cased attestation name; entries without a
                            // name keep whatever pinyin they already carry.
                            if (!TextUtils.isEmpty(sc.getAttestation_name())) {
                                sc.setPinyin(sc.getAttestation_name().toUpperCase());
                            }
                            mCompanyInfoList.add(sc);
                        }
                        if (recyclerView2.getHeaderViewsCount() != 0) {
                            recyclerView2.removeHeaderView(headView);
                        }
                        recyclerView2.addHeaderView(headView);
                        recyclerView2.setAdapter(platformAdapter3);
                        // Null keys count as "", so they sort first; e.g. keys null, "B2" and "A1"
                        // end up ordered null, "A1", "B2" by String.compareTo.
                        Collections.sort(mCompanyInfoList, new Comparator<PlatformAllModel.Data.ScoreDetail>() {
                            @Override
                            public int compare(PlatformAllModel.Data.ScoreDetail ti, PlatformAllModel.Data.ScoreDetail t2) {
                                String p1 = ti.getPinyin() == null ? "" : ti.getPinyin();
                                String p2 = t2.getPinyin() == null ? "" : t2.getPinyin();
                                return p1.compareTo(p2);
                            }
                        });
                        // Cached after sorting, so initData can show the saved order without
                        // sorting again.
                        FinanceCacheManager.instance().insertOrReplace("platform_all_company", new Gson().toJson(mCompanyInfoList));
                        platformAdapter3.update(mCompanyInfoList);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                closeDialog();
                // Closes the dialog and shows a toast built by ExceptionUtil from the error.
                ToastUtil.getInstance(getActivity()).showToast(ExceptionUtil.getExceptionMsg(e));
            }

            @Override
            public void onComplete() {
                closeDialog();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Disposes in-flight requests before closing the dialog, so no late response updates the
        // torn-down view.
        mDisposables.clear();
        closeDialog();
        super.onDestroyView();
    }

    private void closeDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Pull-to-refresh is allowed only while the first row is at the top, so swipes further
        // down scroll the list instead.
        View firstView = view.getChildAt(firstVisibleItem);
        if (firstVisibleItem == 0 && (firstView == null || firstView.getTop() == 0)) {
            swipe_container.setEnabled(true);
        } else {
            swipe_container.setEnabled(false);
        }

        // Highlights the index letter of the top row. Position 0 is the header, so that row is
        // entry firstVisibleItem - 1, or the first entry while the header shows.
        int row = Math.max(firstVisibleItem - 1, 0);
        // Skipped until the company list has loaded.
        if (mCompanyInfoList != null && mCompanyInfoList.get(row) != null) {
            words.setTouchIndex(mCompanyInfoList.get(row).getHeaderWord());
        }
    }

    @Override
    public void wordsChange(String words) {
        updateWord(words);
        //WordsNavigation导航改变时列表滚动到相应位置
        updateListView(words);
    }

    /**
     * Scans for the first entry whose header word equals the letter and selects i + 1 because the
     * header takes position 0; e.g. the first "B" at index 5 selects position 6, and no match
     * leaves the list where it is.
     */
    private void updateListView(String words) {
        if (mCompanyInfoList == null) {
            return;
        }
        for (int i = 0; i < mCompanyInfoList.size(); i++) {
            if (words.equals(mCompanyInfoList.get(i).getHeaderWord())) {
                recyclerView2.setSelection(i + 1);
                return;
            }
        }
    }

    private void updateWord(String words) {
        tv.setText(words);
        tv.setVisibility(View.VISIBLE);
        // Cancels any pending hide, so quick letter changes keep the overlay visible until 500 ms
        // after the last one.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tv.setVisibility(View.GONE);
            }
        }, 500);
    }
}
