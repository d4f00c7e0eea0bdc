/*
 * Shows a quote screen for one instrument: a top chart area with a minute line and a K chart, and
 * three switchable tabs below it. The instrument comes from the "data" intent extra, and its key
 * drives every request and is put into CHAT_URL. request() fetches trade info, and each answer
 * starts the minute line and K chart loads. A 5-second interval, started in onResume and stopped
 * in onPause, repeats request(). requestId() runs alongside to look up a community id and push it
 * to the tab 0 fragment, while chart-type clicks rewrite CHAT_URL's type and reload only the K
 * chart.
 */
package com.mirinix.hynet.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
import com.mirinix.hynet.chart.KChartNewTopLayout;
import com.mirinix.hynet.hangqing.ZiXunFragment;
import com.mirinix.hynet.model.ForeignExchangeModel;
import com.mirinix.hynet.model.ForeignExchangeModel2;
import com.mirinix.hynet.model.KChatViewModel;
import com.mirinix.hynet.model.KLineEntity;
import com.mirinix.hynet.model.MinuteLineEntity;
import com.mirinix.hynet.model.MinuteLineModel;
import com.mirinix.hynet.model.ModelCirResCircle;
import com.mirinix.hynet.ui.fragment.AnalysisNewFragment;
import com.mirinix.hynet.ui.fragment.BaseFragment;
import com.mirinix.hynet.ui.fragment.CircleDetailFragment;
import com.mirinix.hynet.utils.DataHelper;
import com.mirinix.hynet.utils.DateUtil;
import com.mirinix.hynet.web.WebFactory;
import com.mirinix.hynet.widget.CusFlingLayout;
import com.mirinix.hynet.widget.PagerClickTabLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

/**
 * K线
 */
public class KChatNewActivity extends BaseActivity {
    private String TAG = KChatNewActivity.class.getSimpleName();
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.fling_layout)
    CusFlingLayout fling_layout;

    @BindView(R.id.tv_right_title)
    TextView tv_right_title;

    @BindView(R.id.chart_top_layout)
    KChartNewTopLayout chart_top_layout;

    @BindView(R.id.pager_click_tab_layout)
    PagerClickTabLayout pager_click_tab_layout;

    /**
     * One key is used both to read the intent extra and to build the tab 0 argument bundle, so
     * both sides agree on the name.
     */
    private static final String COMMUNITYID = "communityId";
    private String communityId;

    /**
     * Starts as the intent extra and is replaced by each trade info answer. Every request reads
     * its key, so it must be non-null before onCreate builds CHAT_URL.
     */
    private ForeignExchangeModel.Foreign data;

    /**
     * The code parameter is set once from the key in onCreate, and the type parameter is rewritten
     * by chart-type clicks. The count and direct parameters stay as written.
     */
    private String CHAT_URL = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kchat_new);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Binding must happen before initView and the requests, which all touch the bound views.
        ButterKnife.bind(this);
        initData();
        // The extra is required, because the next statements call data.getKey() at once.
        data = (ForeignExchangeModel.Foreign) getIntent().getSerializableExtra("data");
        communityId = getIntent().getStringExtra(COMMUNITYID);
        // With a key of ABC, the URL ends in code=ABC&count=240&type=Day&direct=first.
        CHAT_URL = replaceParam(WebFactory.quotationUrl() + "quotation/getData.json?code=DINIW&count=240&type=Day&direct=first",
                "code", data.getKey());
        // initView below replaces this title with data.getName().
        tv_title.setText("专栏列表");
        tv_right_title.setVisibility(View.INVISIBLE);
        initView();
        requestId();
        request();
        showFragmentByIndex(0);
    }

    /**
     * Replaces each name=value pair, with the value running up to the next & or the end. For
     * example, replaceParam("q?type=Day&n=1", "type", "Week") gives "q?type=Week&n=1". name is
     * read as a regex with no boundary, so "subtype=" would also match "type=". newValue is a
     * replacement string, so $ or \ in it are interpreted by replaceAll.
     */
    public static String replaceParam(String url, String name, String newValue) {
        return url.replaceAll("(" + name + "=[^&]*)", name + "=" + newValue);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // closeTimer inside startTime stops the previous poll, so repeated resumes never stack
        // timers. onPause stops polling and the next onResume starts it again.
        startTime();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Requests already in flight still deliver their results after this.
        closeTimer();
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    private void initData() {
    }

    /**
     * Wires chart-type clicks to reload the K chart and tab clicks to swap fragments.
     */
    private void initView() {
        tv_title.setText(data.getName());
        chart_top_layout.setClickInter(clickInter);
        pager_click_tab_layout.setClickTabListener(clickTabListener);
    }

    /**
     * The fragment visible in R.id.framelayout, null until the first showFragmentByIndex.
     */
    BaseFragment currentFragment;

    /**
     * Hides the current fragment, reuses the target by tag or creates it, then adds it on first
     * use and shows it afterwards. For tabs 0, then 1, then 0: fragment ":0" is added; ":0" is
     * hidden and ":1" is added; ":1" is hidden and the stored ":0" is shown.
     */
    private void showFragmentByIndex(int index) {
        BaseFragment targetFrag;
        BaseFragment lastFrag = currentFragment;
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (lastFrag != null) transaction.hide(lastFrag);

        String targetFragTag = makeFragmentName(index);
        Fragment existingFrag = fragmentManager.findFragmentByTag(targetFragTag);
        if (existingFrag != null) {
            targetFrag = (BaseFragment) existingFrag;
        } else {
            targetFrag = createFragmentByPosition(index);
        }
        currentFragment = targetFrag;
        // For an index with no fragment, the method returns before commit, so the hide above is
        // never applied and currentFragment is left null.
        if (targetFrag == null) return;
        fling_layout.setCurrentFragment(currentFragment);
        if (!targetFrag.isAdded()) {
            transaction.add(R.id.framelayout, targetFrag, targetFragTag);
        } else {
            transaction.show(targetFrag);
        }
        // Allows switching even after state was saved, at the cost that such a switch may not
        // survive a restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Position 2 gives "huiyou:container:2". requestId looks up position 0 by this same tag.
     */
    private String makeFragmentName(int position) {
        return "huiyou:container:" + position;
    }

    /**
     * Returns null for any position other than 0, 1 or 2.
     */
    private BaseFragment createFragmentByPosition(int position) {
        BaseFragment fragment = null;
        switch (position) {
            case 0:
                Bundle bundle = new Bundle();
                // At this point this is still the intent value unless requestId has already
                // answered. A later answer is pushed to this fragment, shown or hidden.
                bundle.putString(COMMUNITYID, communityId);
                fragment = CircleDetailFragment.newInstance(bundle);
                break;
            case 1:
                Bundle bundle2 = new Bundle();
                bundle2.putString("key", data.getKey());
                fragment = ZiXunFragment.newInstance(bundle2);
                break;
            case 2:
                Bundle bundle3 = new Bundle();
                bundle3.putInt("type", 703);
                bundle3.putString("key", data.getKey());
                // Tab 2 gets its bundle through setArguments after newInstance(), unlike tabs 0
                // and 1.
                fragment = AnalysisNewFragment.newInstance();
                fragment.setArguments(bundle3);
                break;
        }
        return fragment;
    }

    PagerClickTabLayout.ClickTabListener clickTabListener = new PagerClickTabLayout.ClickTabListener() {
        @Override
        public void clickTab(int position) {
            showFragmentByIndex(position);
        }

    };

    /**
     * Each call, from onCreate or from a timer tick, fetches trade info and then starts the minute
     * line and K chart loads, so one cycle sends three requests. Failures are only printed, and
     * the next tick tries again.
     */
    private void request() {
        if (chart_top_layout != null)
            chart_top_layout.startAnimation();
        WebFactory.getInstance().foreign_exchange_top_new(WebFactory.quotationUrl() + "quotation/getQuotationTradeInfo.json", data.getKey())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForeignExchangeModel2>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // All requests share this field, so it holds only the most recently
                        // subscribed one. Every request is also tracked for onDestroy.
                        disposable = d;
                        requestDisposables.add(d);
                    }

                    @Override
                    public void onNext(ForeignExchangeModel2 foreignExchangeModel) {
                        // Later requests in this cycle and in later ticks use the key from this
                        // answer.
                        data = foreignExchangeModel.getData();
                        if (chart_top_layout != null)
                            chart_top_layout.updateChartData(data);
                        initMinuteLine();
                        updateKChat();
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
     * Each subscription starts its own timer, which emits 0, 1, 2 and so on. The first value comes
     * 5 seconds after subscribing.
     */
    private Observable<Long> observable = Observable.interval(5L, TimeUnit.SECONDS);

    /**
     * No request is made at once, because onCreate's request() covers the first load and ticks
     * begin 5 seconds later.
     */
    public void startTime() {
        closeTimer();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long tick) {
                        request();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Builds one slot per step between the range's start and end, fills the slots with closing
     * prices, sorts them by time and passes them to the chart with the current trade price.
     */
    private void initMinuteLine() {
        WebFactory.getInstance().foreign_exchange_minHour_new(WebFactory.quotationUrl() + "quotation/getMinHourData.json", data.getKey())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MinuteLineModel>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        requestDisposables.add(d);
                    }

                    @Override
                    public void onNext(MinuteLineModel minuteLineModel) {
                        MinuteLineModel.MinuteLineBean data = minuteLineModel.getData();
                        List<MinuteLineModel.MinuteLine> totalList = data.getTotalList();
                        String timeRange = data.getTimeRange();
                        // timeRange must contain "~", since split[1] is read without a length
                        // check.
                        String[] split = timeRange.split("~");
                        String startTimeRange = "";
                        String endTimeRange = "";
                        if (split[0].contains(" ")) {
                            // Keeps the text after the last space, including that space. It stays
                            // empty when there is no space.
                            startTimeRange = split[0].substring(split[0].lastIndexOf(" "), split[0].length());
                        }
                        if (split[1].contains(" ")) {
                            endTimeRange = split[1].substring(split[1].lastIndexOf(" "), split[1].length());
                        }

                        try {
                            // Both ends are divided by 1000 and then by 60, so the loop steps once
                            // per 60000 stamp units. A span of 3600000 units gives 61 slots,
                            // because both ends are included.
                            long startTime = Long.valueOf(DateUtil.dateToStamp(split[0])) / 1000 / 60;
                            long endTime = Long.valueOf(DateUtil.dateToStamp(split[1])) / 1000 / 60;
                            List<MinuteLineEntity> lineEntities = new ArrayList<>();
                            for (long i = startTime; i <= endTime; i = i + 1) {
                                MinuteLineEntity minuteLineEntity = new MinuteLineEntity();
                                minuteLineEntity.time = new Date(i);
                                lineEntities.add(minuteLineEntity);
                            }
                            // The i-th price goes into the i-th slot and overwrites its time.
                            // Slots beyond the list keep their range time with no price. If the
                            // list is longer than the slots, get(i) throws inside the inner try,
                            // so that entry is printed and skipped.
                            for (int i = 0; i < totalList.size(); i++) {
                                try {
                                    String stamp = DateUtil.dateToStamp(totalList.get(i).getDate());
                                    Date date = new Date(Long.valueOf(stamp) / 1000 / 60);


                                    lineEntities.get(i).time = date;
                                    lineEntities.get(i).price = Float.valueOf(totalList.get(i).getClosePrice());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Sorts in ascending time order. Comparing the sign of the long
                            // difference avoids the overflow that casting it to int could cause.
                            Collections.sort(lineEntities, new Comparator<MinuteLineEntity>() {
                                @Override
                                public int compare(MinuteLineEntity minuteLineEntity, MinuteLineEntity t1) {
                                    long start = minuteLineEntity.getDate().getTime();
                                    long end = t1.getDate().getTime();
                                    long time = start - end;
                                    if (time < 0) {
                                        return -1;
                                    }
                                    return time > 0 ? 1 : 0;
                                }
                            });
                            if (chart_top_layout != null) {
                                // Here data means the activity field, not the local
                                // MinuteLineBean, so the trade price comes from the latest trade
                                // info answer.
                                chart_top_layout.initData(lineEntities, new Date(startTime), new Date(endTime), startTimeRange, endTimeRange, Float.valueOf(KChatNewActivity.this.data.getTradePrice()));
                                chart_top_layout.startAnimation();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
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
     * Reloads the K chart from CHAT_URL. The mapping runs on the io thread and builds a new list
     * of bars for each response.
     */
    private void updateKChat() {
        // The loading state is shown first, and clearAnimation runs only when a list arrives.
        if (chart_top_layout != null) {
            chart_top_layout.showLoading();
        }
        WebFactory.getInstance().foreign_exchange_k_chat_new(CHAT_URL)
                .subscribeOn(Schedulers.io())
                .map(new Function<KChatViewModel, List<KLineEntity>>() {

                    @Override
                    public List<KLineEntity> apply(KChatViewModel model) throws Exception {

                        // A new list per response, so each response replaces the previous bars
                        // instead of appending to them, and concurrent loads never share one.
                        List<KLineEntity> lineEntityList = new ArrayList<>();

                        List<KChatViewModel.KChatView> kViews = model.getData().getTotalList();
                        for (KChatViewModel.KChatView kView : kViews) {
                            KLineEntity kLineEntity = new KLineEntity();
                            // A non-numeric price makes Float.valueOf throw inside map, so the
                            // whole response goes to onError and the chart keeps its previous
                            // bars.
                            kLineEntity.Open = Float.valueOf(kView.getOpenPrice());
                            kLineEntity.Close = Float.valueOf(kView.getClosePrice());
                            kLineEntity.High = Float.valueOf(kView.getHighPrice());
                            kLineEntity.Low = Float.valueOf(kView.getLowPrice());
                            kLineEntity.Date = kView.getDate();
                            lineEntityList.add(kLineEntity);
                        }
                        // Sorts by parsed date in ascending order. A date that does not give a
                        // number throws out of apply and fails the response, just as a bad price
                        // does.
                        Collections.sort(lineEntityList, new Comparator<KLineEntity>() {
                            @Override
                            public int compare(KLineEntity kLineEntity, KLineEntity t1) {
                                long start = Long.valueOf(DateUtil.dateToStamp(kLineEntity.getDatetime()));
                                long end = Long.valueOf(DateUtil.dateToStamp(t1.getDatetime()));
                                long time = start - end;
                                if (time < 0) {
                                    return -1;
                                }

                                return time > 0 ? 1 : 0;


                            }
                        });
                        return lineEntityList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<KLineEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        requestDisposables.add(d);
                    }

                    @Override
                    public void onNext(List<KLineEntity> kLineEntityList) {
                        if (kLineEntityList != null) {
                            // Runs on the main thread over the sorted list before the chart
                            // receives it.
                            DataHelper.calculate(kLineEntityList);
                            if (chart_top_layout != null) {
                                chart_top_layout.updateKChart(kLineEntityList);
                                chart_top_layout.clearAnimation();
                            }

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
     * Looks up the community id for the quote key. An existing tab 0 CircleDetailFragment is
     * updated, shown or hidden. A tab 0 fragment created later reads the updated field.
     */
    private void requestId() {
        WebFactory.getInstance().queryInfo(data.getKey())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ModelCirResCircle.ResultBean.RecordsBean>() {
                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        disposable = d;
                        requestDisposables.add(d);
                    }

                    @Override
                    public void onNext(@NotNull ModelCirResCircle.ResultBean.RecordsBean recordsBean) {
                        Log.d(TAG, "请求结果：" + recordsBean.getName());
                        communityId = recordsBean.getId();
                        Fragment circleFragment = getSupportFragmentManager().findFragmentByTag(makeFragmentName(0));
                        // commitAllowingStateLoss runs its transaction later, so just after tab 0
                        // is created the tag lookup can miss while currentFragment already holds
                        // it.
                        if (circleFragment == null) circleFragment = KChatNewActivity.this.currentFragment;
                        if (circleFragment instanceof CircleDetailFragment) {
                            ((CircleDetailFragment) circleFragment).setCommunityId(communityId);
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
     * lineCode becomes the new type value, for example type=Day becomes type=<lineCode>. It stays
     * in CHAT_URL for all later loads, including those started by the timer.
     */
    KChartNewTopLayout.ClickInter clickInter = new KChartNewTopLayout.ClickInter() {
        @Override
        public void kchartItemClick(String lineCode) {
            CHAT_URL = replaceParam(CHAT_URL, "type", lineCode);
            updateKChat();
        }
    };


    /**
     * Shared by all request observers, so only the last subscribed request is kept here.
     */
    public Disposable disposable;

    /**
     * The interval subscription from startTime, disposed by closeTimer.
     */
    public Disposable mDisposable;

    /**
     * After onDestroy disposes it, any later add disposes the added request at once, so late
     * subscriptions cannot outlive the activity.
     */
    private final CompositeDisposable requestDisposables = new CompositeDisposable();

    /**
     * Can be called repeatedly, because disposing an already disposed timer has no further effect.
     */
    public void closeTimer() {
        if (mDisposable != null)
            mDisposable.dispose();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeTimer();
        // Disposes the last request stored in disposable and every tracked request.
        if (disposable != null) disposable.dispose();
        requestDisposables.dispose();
    }
}
