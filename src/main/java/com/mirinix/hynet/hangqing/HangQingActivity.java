/*
 * Shows one quoted item, passed in the intent as "data", with a chart header above a tab-switched
 * content area. onCreate builds the K-line URL from the item's key, starts the community-id lookup
 * and the quote request, and shows tab 0. Each quote response replaces data, updates the header,
 * and then fetches the minute line and the K-line. While the activity is resumed, a 5-second
 * interval repeats the quote request. Request subscriptions are collected in compositeDisposable
 * for onDestroy, and the timer has its own handle that onPause disposes.
 */
package com.mirinix.hynet.hangqing;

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
import com.mirinix.hynet.model.ForeignExchangeModel;
import com.mirinix.hynet.model.ForeignExchangeModel2;
import com.mirinix.hynet.model.KChatViewModel;
import com.mirinix.hynet.model.KLineEntity;
import com.mirinix.hynet.model.MinuteLineEntity;
import com.mirinix.hynet.model.MinuteLineModel;
import com.mirinix.hynet.model.ModelCirResCircle;
import com.mirinix.hynet.ui.BaseActivity;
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

public class HangQingActivity extends BaseActivity {
    private String TAG = HangQingActivity.class.getSimpleName();
    @BindView(R.id.chart_top_layout)
    KChartNewTopLayout chart_top_layout;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.fling_layout)
    CusFlingLayout fling_layout;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.pager_click_tab_layout)
    PagerClickTabLayout pager_click_tab_layout;
    private ForeignExchangeModel.Foreign data;
    private List<KLineEntity> lineEntityList = new ArrayList<>();
    /**
     * K-line request URL; its code and type query values are later rewritten in place by
     * replaceParam.
     */
    private String CHAT_URL = "";
    BaseFragment currentFragment;

    /**
     * Only the most recent subscription of any request is held here; compositeDisposable keeps
     * every one of them.
     */
    public Disposable disposable;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Handle of the polling timer, the only subscription not added to compositeDisposable.
     */
    public Disposable mDisposable;
    /**
     * Each subscription starts a new count; the first tick arrives 5 seconds after subscribing.
     */
    private Observable<Long> observable = Observable.interval(5, TimeUnit.SECONDS);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kchat_new);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        ButterKnife.bind(this);
        // Every request below dereferences data, so the activity must be started with a "data"
        // extra.
        data = (ForeignExchangeModel.Foreign) getIntent().getSerializableExtra("data");
        // For a key such as EURUSD, the code=DINIW pair becomes code=EURUSD; count, type and
        // direct are unchanged.
        CHAT_URL = replaceParam(WebFactory.quotationUrl() + "quotation/getData.json?code=DINIW&count=240&type=Day&direct=first",
                "code", data.getKey());
        // initView runs just after and replaces this title with the item's name.
        tv_title.setText("专栏列表");
        tv_right_title.setVisibility(View.INVISIBLE);

        initData();
        initView();
        requestId();
        request();
        // requestId may finish before or after the first fragment is shown. Its result reaches
        // the CircleDetailFragment once that fragment has been added.
        showFragmentByIndex(0);
    }

    /**
     * Empty until the requestId response arrives.
     */
    private String communityId = "";

    private void requestId() {
        WebFactory.getInstance()
                .queryInfo(data.getKey())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ModelCirResCircle.ResultBean.RecordsBean>() {
                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        disposable = d;
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NotNull ModelCirResCircle.ResultBean.RecordsBean model) {
                        Log.d(TAG, "请求结果：" + model.getName());
                        communityId = model.getId();
                        // When no fragment is found under the tab-0 tag, only the field is
                        // updated.
                        Fragment circle = getSupportFragmentManager().findFragmentByTag(makeFragmentName(0));
                        if (circle instanceof CircleDetailFragment) {
                            ((CircleDetailFragment) circle).setCommunityId(communityId);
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
     * Replaces every param=value pair with param=newParam; [^&]* stops at the next '&'. For
     * example, ("a?type=Day&n=1", "type", "Min") gives "a?type=Min&n=1". A URL without the pair is
     * returned unchanged.
     */
    public static String replaceParam(String url, String param, String newParam) {
        return url.replaceAll("(" + param + "=[^&]*)", param + "=" + newParam);
    }

    private void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with closeTimer in onPause, so polling runs only while the activity is resumed.
        startTime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        closeTimer();
    }

    @OnClick(R.id.tv_back)
    void close() {
        finish();
    }

    private void initView() {
        tv_title.setText(data.getName());
        chart_top_layout.setClickInter(clickInter);
        pager_click_tab_layout.setClickTabListener(clickTabListener);
    }

    /**
     * Hides the current fragment, then reuses the fragment with this tab's tag or creates one. It
     * adds the fragment if new, shows it otherwise, and commits everything in one transaction.
     * commitAllowingStateLoss lets this run even after the state has been saved.
     */
    private void showFragmentByIndex(int index) {
        BaseFragment previousFragment = currentFragment;
        FragmentManager fgMgr = getSupportFragmentManager();
        if (null == fgMgr) return;

        FragmentTransaction transaction = fgMgr.beginTransaction();
        if (null != previousFragment) {
            transaction.hide(previousFragment);
        }

        String fgName = makeFragmentName(index);
        Fragment innerFragment = fgMgr.findFragmentByTag(fgName);
        // Reusing a fragment by tag keeps its state across tab switches.
        if (innerFragment != null) {
            currentFragment = (BaseFragment) innerFragment;
        } else {
            currentFragment = createFragmentByPosition(index);
            // An index with no case creates nothing; returning before commit leaves the previous
            // fragment visible.
            if (null == currentFragment) {
                return;
            }
        }

        fling_layout.setCurrentFragment(currentFragment);

        // A new fragment is added under its tag, so later tag lookups, including the one in
        // requestId, can find it.
        if (!currentFragment.isAdded()) {
            transaction.add(R.id.framelayout, currentFragment, fgName);
        } else {
            transaction.show(currentFragment);
        }

        transaction.commitAllowingStateLoss();
    }

    private String makeFragmentName(int index) {
        // For example, index 2 gives "huiyou:container:2".
        return "huiyou:container:" + index;
    }

    private BaseFragment createFragmentByPosition(int index) {
        BaseFragment fragment = null;
        switch (index) {
            case 0:
                Bundle bundle_circle = new Bundle();
                // Tab 0 starts with this fixed community id; requestId later passes its own result
                // through setCommunityId.
                bundle_circle.putString("communityId", "1bde96489957b5da5c79e81eceea39c3");
                fragment = CircleDetailFragment.newInstance(bundle_circle);
                break;
            case 1:
                Bundle bundle_app = new Bundle();
                // The item's key is passed as both name and key.
                bundle_app.putString("name", data.getKey());
                bundle_app.putString("key", data.getKey());
                fragment = ZiXunFragment.newInstance(bundle_app);
                break;
            case 2:
                Bundle bundle_mind = new Bundle();
                bundle_mind.putInt("type", 703);
                bundle_mind.putString("key", data.getKey());
                // newInstance() takes no bundle here, so the arguments are attached on the next
                // line.
                fragment = AnalysisNewFragment.newInstance();
                fragment.setArguments(bundle_mind);
                break;
        }
        return fragment;
    }

    KChartNewTopLayout.ClickInter clickInter = new KChartNewTopLayout.ClickInter() {
        @Override
        public void kchartItemClick(String str) {
            // Only the type value changes, so type=Day becomes type=<str> and the item code stays
            // the same; the K-line then reloads from the new URL.
            CHAT_URL = replaceParam(CHAT_URL, "type", str);
            updateKChat();
        }
    };

    PagerClickTabLayout.ClickTabListener clickTabListener = new PagerClickTabLayout.ClickTabListener() {
        @Override
        public void clickTab(int position) {
            // Tab positions map directly to indices 0 to 2 in createFragmentByPosition.
            showFragmentByIndex(position);
        }
    };

    private void request() {
        if (chart_top_layout != null) {
            // The header animates before every quote request, including the ones started by the
            // timer.
            chart_top_layout.startAnimation();
        }
        WebFactory.getInstance()
                .foreign_exchange_top_new(WebFactory.quotationUrl() + "quotation/getQuotationTradeInfo.json", data.getKey())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForeignExchangeModel2>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ForeignExchangeModel2 model) {
                        Log.d(TAG, "请求结果：" + model.toString());
                        // Later key and trade-price reads, including those in initMinuteLine and
                        // updateKChat, use this newer object.
                        data = model.getData();
                        if (chart_top_layout != null) {
                            chart_top_layout.updateChartData(data);
                        }
                        // Each quote response starts both chart requests, so while polling the
                        // minute line and K-line also reload about every 5 seconds.
                        HangQingActivity.this.initMinuteLine();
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

    public void startTime() {
        // Disposing first keeps a second startTime call from leaving two intervals running.
        closeTimer();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Disposed only through closeTimer, not through compositeDisposable.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Runs on the main thread; request itself moves the network call onto the
                        // io scheduler.
                        HangQingActivity.this.request();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initMinuteLine() {
        WebFactory.getInstance()
                .foreign_exchange_minHour_new(WebFactory.quotationUrl() + "quotation/getMinHourData.json", data.getKey())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MinuteLineModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(MinuteLineModel model) {
                        Log.d(TAG, "请求结果：" + model.toString());
                        MinuteLineModel.MinuteLineBean bean = model.getData();
                        List<MinuteLineModel.MinuteLine> list = bean.getTotalList();
                        String timerStr = bean.getTimeRange();
                        // The range is expected as "start~end". For example, "x 09:00~y 17:00"
                        // gives time1 " 09:00" and time2 " 17:00", keeping the leading space from
                        // lastIndexOf.
                        String[] timers = timerStr.split("~");
                        String time1 = "";
                        String time2 = "";
                        if (timers[0].contains(" ")) {
                            time1 = timers[0].substring(timers[0].lastIndexOf(" "), timers[0].length());
                        }
                        if (timers[1].contains(" ")) {
                            time2 = timers[1].substring(timers[1].lastIndexOf(" "), timers[1].length());
                        }
                        try {
                            // Dividing by 1000 and then by 60 turns a millisecond stamp into a
                            // whole-minute count.
                            long startMinute = Long.valueOf(DateUtil.dateToStamp(timers[0])) / 1000 / 60;
                            long endMinute = Long.valueOf(DateUtil.dateToStamp(timers[1])) / 1000 / 60;
                            List<MinuteLineEntity> data = new ArrayList<>();
                            long index = startMinute;
                            // Makes one slot per minute, both ends included; for example, start
                            // 100 and end 104 give 5 slots. Each Date holds the minute count as
                            // its millisecond value.
                            for (; index <= endMinute; index++) {
                                MinuteLineEntity e = new MinuteLineEntity();
                                e.time = new Date(index);
                                data.add(e);
                            }

                            // The i-th response point overwrites the i-th slot whatever its time.
                            // Slots past the end of the list keep their placeholder time and unset
                            // price.
                            for (int i = 0; i < list.size(); i++) {
                                try {
                                    String timestamp = DateUtil.dateToStamp(list.get(i).getDate());
                                    data.get(i).time = new Date(Long.valueOf(timestamp) / 1000 / 60);
                                    data.get(i).price = Float.valueOf(list.get(i).getClosePrice());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // Sorts the slots in ascending order of getDate() time.
                            Collections.sort(data, new Comparator<MinuteLineEntity>() {
                                @Override
                                public int compare(MinuteLineEntity n1, MinuteLineEntity n2) {
                                    return Long.compare(n1.getDate().getTime(), n2.getDate().getTime());
                                }
                            });
                            if (chart_top_layout != null) {
                                // The range is passed as minute-valued Dates. A trade price that
                                // is not numeric makes Float.valueOf throw, and the outer catch
                                // handles it.
                                chart_top_layout.initData(data, new Date(startMinute), new Date(endMinute), time1, time2,
                                        Float.valueOf(HangQingActivity.this.data.getTradePrice()));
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

    private void updateKChat() {
        Log.d(TAG, "CHAT_URL:" + CHAT_URL);
        if (chart_top_layout != null) {
            // Loading shows until a successful response clears the animation in onNext.
            chart_top_layout.showLoading();
        }
        WebFactory.getInstance().foreign_exchange_k_chat_new(CHAT_URL)
                .subscribeOn(Schedulers.io())
                .map(new Function<KChatViewModel, List<KLineEntity>>() {
                    @Override
                    public List<KLineEntity> apply(KChatViewModel model) throws Exception {
                        // Runs on the io thread and builds a new list for each response, so
                        // overlapping responses do not share one list.
                        List<KLineEntity> lineEntityList = new ArrayList<>();
                        // A non-numeric price makes Float.valueOf throw inside map, and RxJava
                        // delivers that to onError.
                        for (KChatViewModel.KChatView bean : model.getData().getTotalList()) {
                            KLineEntity k = new KLineEntity();
                            k.Open = Float.valueOf(bean.getOpenPrice());
                            k.Close = Float.valueOf(bean.getClosePrice());
                            k.High = Float.valueOf(bean.getHighPrice());
                            k.Low = Float.valueOf(bean.getLowPrice());
                            k.Date = bean.getDate();
                            lineEntityList.add(k);
                        }
                        // Each comparison parses both datetimes again, and one parse failure sends
                        // the whole response to onError.
                        Collections.sort(lineEntityList, new Comparator<KLineEntity>() {
                            @Override
                            public int compare(KLineEntity n1, KLineEntity n2) {
                                return Long.compare(Long.valueOf(DateUtil.dateToStamp(n1.getDatetime())), Long.valueOf(DateUtil.dateToStamp(n2.getDatetime())));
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
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(List<KLineEntity> model) {
                        if (model != null) {
                            DataHelper.calculate(model);
                            Log.d(TAG, "model====" + model.toString());
                            if (chart_top_layout != null) {
                                chart_top_layout.updateKChart(model);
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

    public void closeTimer() {
        // Only the timer stops here; requests already in flight still deliver to their observers.
        if (mDisposable != null)
            mDisposable.dispose();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer and disposes all request subscriptions.
        closeTimer();
        if (disposable != null) {
            disposable.dispose();
        }
        // After this call, the composite disposes anything added later at once, so responses that
        // arrive afterwards cannot register new tracked work.
        compositeDisposable.dispose();
    }
}
