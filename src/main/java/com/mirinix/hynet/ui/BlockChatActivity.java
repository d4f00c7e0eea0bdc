/*
 * Shows market details for one trading pair named in the intent: a header of prices and changes, a
 * horizontal list of K-line periods and a K-line chart. onCreate fills the header URL from the
 * extras and calls requestHead. Each header response updates the header and then loads the chart
 * for the chosen period through updateKChat, which converts and sorts the candles on an io thread.
 * While the activity is resumed, a five-second timer repeats requestHead, so the header and the
 * chart refresh together. The timer and the requests keep their disposables in fields, which
 * onPause and onDestroy release.
 */
package com.mirinix.hynet.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
import com.mirinix.hynet.chart.BaseKChartView;
import com.mirinix.hynet.chart.KChartView;
import com.mirinix.hynet.chart.MinuteChartView2;
import com.mirinix.hynet.chart.formatter.DateFormatter;
import com.mirinix.hynet.model.BlockChatHeadModel;
import com.mirinix.hynet.model.BlockChatModel;
import com.mirinix.hynet.model.KLineEntity;
import com.mirinix.hynet.model.KLineModel;
import com.mirinix.hynet.ui.adapter.KChartAdapter;
import com.mirinix.hynet.ui.adapter.KLineAdapter;
import com.mirinix.hynet.utils.DataHelper;
import com.mirinix.hynet.utils.DateUtil;
import com.mirinix.hynet.web.WebFactory;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BlockChatActivity extends BaseActivity {
    private String TAG = BlockChatActivity.class.getSimpleName();
    @BindView(R.id.tv_title)
    TextView tv_title;  //标题
    @BindView(R.id.tv_title2)
    TextView tv_title2;  //标题2
    @BindView(R.id.xRecyclerView)
    RecyclerView mRecyclerView;   //K线周期选择

    @BindView(R.id.minuteChartView)
    MinuteChartView2 mMinuteChartView;//分时图
    @BindView(R.id.tv_k_chat_trade)
    TextView tv_k_chat_trade;  //最新成交价（人民币）
    @BindView(R.id.tv_k_head_n)
    TextView tv_k_head_n;  //k线图百分比 涨跌
    @BindView(R.id.tv_k_head_nn)
    TextView tv_k_head_nn;  //最新原价
    @BindView(R.id.tv_k_head_time)
    TextView tv_k_head_time;  //k线图交易量
    @BindView(R.id.kchart_view)
    KChartView mKChartView; //k线图
    @BindView(R.id.tv_k_head_yesterday_number)
    TextView tv_k_head_yesterday_number;//昨日收盘价
    @BindView(R.id.tv_k_head_today_number)
    TextView tv_k_head_today_number;//今日收盘价
    @BindView(R.id.tv_k_head_today_number_max)
    TextView tv_k_head_today_number_max;//今日最高
    @BindView(R.id.tv_k_head_yesterday_number_min)
    TextView tv_k_head_yesterday_number_min;//昨日最低
    @BindView(R.id.img_loading)
    ImageView img_loading;//加载loading
    @BindView(R.id.ll_kChatView)
    LinearLayout ll_kChatView;

    /**
     * initData reads titles and titleType by the same index, so titleType must be at least as long
     * as titles; the label and the level sent in the chart URL share one index.
     */
    private String[] titles = {"1分钟", "5分钟", "15分钟", "60分钟", "日K", "周k", "月K"};
    private String[] titleType = {"1min", "5min","15min", "1hour", "1day", "1week","1month"};

    private List<KLineModel> lineModels;
    private List<KLineEntity> lineEntityList;
    private KLineAdapter kLineAdapter;
    private String k_url;

    private KChartAdapter mAdapter;
    private Resources mResources;
    private Animation animation;
    private String CHAT_URL = "";
    /**
     * interval is cold: each subscribe starts its own count and first emits 5 seconds after
     * subscribing.
     */
    private Observable<Long> observable = Observable.interval(5, TimeUnit.SECONDS);

    /**
     * Subscription of the header refresh timer.
     */
    public Disposable mDisposable;
    /**
     * Every header and chart subscription overwrites this field, so it holds only the most recent
     * one.
     */
    public Disposable disposable;
    /**
     * Header requests still in flight. Each one removes itself on completion or error without
     * being disposed, and onDestroy disposes the rest.
     */
    private final CompositeDisposable headRequests = new CompositeDisposable();
    /**
     * Only the latest chart request is kept here.
     */
    private Disposable kLineDisposable;

    String exchange = "";
    String coin1 = "";
    String coin2 = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_block_chat);
        // The layout extends beneath the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        exchange = intent.getStringExtra("exchange");
        tv_title.setText(exchange);//交易所
        coin1 = intent.getStringExtra("coin1");
        coin2 = intent.getStringExtra("coin2");
        // coin1 and coin2 must be present in the intent, because calling toUpperCase on a missing
        // extra throws.
        tv_title2.setText(coin1.toUpperCase() + "/" + coin2.toUpperCase());//币
        lineModels = new ArrayList<>();
        lineEntityList = new ArrayList<>();
        mResources = getResources();
        animation = AnimationUtils.loadAnimation(this, R.anim.loading2);
        animation.setInterpolator(new LinearInterpolator());

        // The template's exchange and pair values are replaced from the extras: exchange x with
        // coins eth and usdt gives exchange=x&pair=eth_usdt.
        CHAT_URL = "https://app.blockmeta.com/ticker?exchange=huobipro&pair=btc_usd";
        CHAT_URL = replaceParam(CHAT_URL, "exchange", exchange);
        CHAT_URL = replaceParam(CHAT_URL, "pair", coin1 + "_" + coin2);
        Log.d(TAG, "请求头部url：" + CHAT_URL);
        // requestHead runs before initRecyclerView fills lineModels. This works because the
        // response is posted to the main thread and is handled only after onCreate returns.
        requestHead(CHAT_URL);
        initRecyclerView();
        initKChatView();
        mKChartView.setVisibility(View.VISIBLE);
        ll_kChatView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The timer runs only between onResume and onPause. Its first tick comes 5 seconds after
        // resuming, and the request from onCreate supplies the first load.
        startTime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        closeTimer();
    }

    public void initKChatView() {
        mAdapter = new KChartAdapter();
        mKChartView.setAdapter(mAdapter);
        mKChartView.setDateTimeFormatter(new DateFormatter());
        mKChartView.setGridRows(4);
        mKChartView.setGridColumns(4);

        //设置选中监听
        mKChartView.setOnSelectedChangedListener(new BaseKChartView.OnSelectedChangedListener() {
            @Override
            public void onSelectedChanged(BaseKChartView view, Object point, int index) {
                // The cast requires every chart item to be a KLineEntity, which is what
                // updateKChat supplies.
                Log.i("onSelectedChanged", "index:" + index + " closePrice:" + ((KLineEntity) point).getClosePrice());
            }
        });
        mKChartView.setRefreshListener(new KChartView.KChartRefreshListener() {
            @Override
            public void onLoadMoreBegin(KChartView chart) {
                Log.i(TAG, "onLoadMoreBegin:");

            }
        });
    }

    private void requestHead(String url) {
        // The loading spin restarts with every header request, including each timer tick.
        img_loading.startAnimation(animation);
        WebFactory
                .getInstance()
                .getBlockChatHead(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BlockChatHeadModel>() {
                    private Disposable self;

                    @Override
                    public void onSubscribe(Disposable d) {
                        // self remembers this request, so its own completion or error can remove
                        // it from headRequests.
                        disposable = d;
                        self = d;
                        headRequests.add(d);

                    }


                    @Override
                    public void onNext(BlockChatHeadModel value) {
                        Log.d(TAG, "请求头部url：" + CHAT_URL);
                        initView(value);
                        // Until a period is tapped, k_url is empty and the first period (level
                        // 1min, checked by default) is loaded; after a tap, each refresh reloads
                        // the period last tapped.
                        if (TextUtils.isEmpty(k_url)) {
                            KLineModel lineModel = lineModels.get(0);
                            updateKChat("https://app.blockmeta.com/ticker/kline?exchange=" + exchange + "&level=" + lineModel.getNameType() + "&pair=" + coin1 + "_" + coin2);
                        } else {
                            updateKChat(k_url);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // delete takes the request out of the set without disposing it.
                        headRequests.delete(self);
                        img_loading.clearAnimation();
                        if (animation != null) {
                            animation.cancel();
                        }
                    }

                    @Override
                    public void onComplete() {
                        headRequests.delete(self);
                    }
                });
    }

    private void initView(BlockChatHeadModel value) {
        BlockChatHeadModel.TickerModel model = value.getTicker();
        // Prices are multiplied by convert_cny to show yuan: a last price of 100 at a rate of 6.5
        // shows as ¥ 650.00.
        double d = model.getTicker().getLast() * model.getConvert_cny();//获取最新的交易价格

        tv_k_chat_trade.setText("¥ " + String.format("%.2f", d));
        // Percent change over 24 hours: last 110 against 100 gives 10, and last 90 gives -10. A
        // 24h-ago price of 0 gives infinity or NaN, which is shown as 0.
        double m = (model.getTicker().getLast() - model.getTicker().getPrice_24h_before()) / model.getTicker().getPrice_24h_before() * 100;
        if (Double.isNaN(m) || Double.isInfinite(m)) {
            m = 0;
        }

        // A change of zero or more is green and a fall is red; the three price views share the
        // colour.
        if (m >= 0) {
            tv_k_chat_trade.setTextColor(mResources.getColor(R.color.k_chat_text_green));
            tv_k_head_n.setTextColor(mResources.getColor(R.color.k_chat_text_green));
            tv_k_head_nn.setTextColor(mResources.getColor(R.color.k_chat_text_green));

        } else {
            tv_k_chat_trade.setTextColor(mResources.getColor(R.color.k_chat_text_red));
            tv_k_head_n.setTextColor(mResources.getColor(R.color.k_chat_text_red));
            tv_k_head_nn.setTextColor(mResources.getColor(R.color.k_chat_text_red));
        }

        // High and low are coloured by comparison with the 24h-ago price, and a value equal to it
        // counts as red.
        if (model.getTicker().getHigh() > model.getTicker().getPrice_24h_before()) {
            tv_k_head_today_number_max.setTextColor(mResources.getColor(R.color.k_chat_text_green));
        } else {
            tv_k_head_today_number_max.setTextColor(mResources.getColor(R.color.k_chat_text_red));
        }
        if (model.getTicker().getLow() > model.getTicker().getPrice_24h_before()) {
            tv_k_head_yesterday_number_min.setTextColor(mResources.getColor(R.color.k_chat_text_green));
        } else {
            tv_k_head_yesterday_number_min.setTextColor(mResources.getColor(R.color.k_chat_text_red));
        }

        BigDecimal b = new BigDecimal(m);
        // Rounds half up to two places, so 10.456 becomes 10.46 before formatting.
        m = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        tv_k_head_n.setText(String.format("%.2f", m) + "%");
        tv_k_head_nn.setText("价 " + String.valueOf(model.getTicker().getLast()));//最新的原价格

        b = new BigDecimal(model.getTicker().getVolume());
        // Volume keeps three decimals, so 1234.56789 shows as 1234.568.
        double volume = b.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
        tv_k_head_time.setText("交易量 " + volume);//日交易量

        //昨日收盘价
        b = new BigDecimal(model.getTicker().getPrice_24h_before() * model.getConvert_cny());
        // Each of the four price cells is converted to yuan and rounded half up to two places.
        // Because the double is turned straight into text, 100 at a rate of 6.5 shows as 650.0,
        // not 650.00.
        m = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        tv_k_head_yesterday_number.setText(m + "");//昨日收盘价

        //今日收盘价
        b = new BigDecimal(model.getTicker().getLast() * model.getConvert_cny());
        m = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        tv_k_head_today_number.setText(String.valueOf(m));//今日收盘价

        //今日最高
        b = new BigDecimal(model.getTicker().getHigh() * model.getConvert_cny());
        m = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        tv_k_head_today_number_max.setText(String.valueOf(m));//今日最高

        //昨日最低
        b = new BigDecimal(model.getTicker().getLow() * model.getConvert_cny());
        m = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        tv_k_head_yesterday_number_min.setText(String.valueOf(m));//昨日最低
    }

    /**
     * Builds one KLineModel for each title and checks only the first, so it appears selected.
     */
    private void initData() {
        for (int i = 0; i < titles.length; i++) {
            String name = titles[i];
            String nameType = titleType[i];
            KLineModel kLineModel = new KLineModel();
            kLineModel.setName(name);
            if (i == 0) {
                kLineModel.setCheck(true);
            } else {
                kLineModel.setCheck(false);
            }
            kLineModel.setNameType(nameType);
            lineModels.add(kLineModel);
        }
    }

    private void initRecyclerView() {
        initData();
        // The layout manager is final so that the click handler can read its visible range.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        kLineAdapter = new KLineAdapter(this);
        mRecyclerView.setAdapter(kLineAdapter);
        kLineAdapter.update(lineModels);
        kLineAdapter.setItemClickListener(new KLineAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                KLineModel lineModel = kLineAdapter.get().get(position);
                // Storing the tapped period's URL in k_url makes later timer refreshes keep
                // loading it; it is also loaded at once.
                k_url = "https://app.blockmeta.com/ticker/kline?exchange=" + exchange + "&level=" + lineModel.getNameType() + "&pair=" + coin1 + "_" + coin2;
                ll_kChatView.setVisibility(View.VISIBLE);
                mKChartView.setVisibility(View.VISIBLE);
                updateKChat(k_url);

                // Scrolls the list by half the difference between the tapped child's left edge and
                // the right edge of the child at index lastItem - position: left 300 and right 900
                // give scrollBy(-300, 0).
                int firstItem = layoutManager.findFirstVisibleItemPosition();
                int lastItem = layoutManager.findLastVisibleItemPosition();
                int tappedIndex = position - firstItem;
                int itemsAfter = lastItem - position;
                View view1 = mRecyclerView.getChildAt(tappedIndex);
                View view2 = mRecyclerView.getChildAt(itemsAfter);
                // getChildAt returns null for an index outside the attached children, and these
                // calls then throw.
                int left = view1.getLeft();
                int right = view2.getRight();
                int dx = (left - right) / 2;
                mRecyclerView.scrollBy(dx, 0);
            }
        });
    }

    private void updateKChat(String k_url) {
        // refreshEnd is called on both success and failure after this.
        mKChartView.showLoading();
        Log.d(TAG, "请求k线图url：" + k_url);
        WebFactory.getInstance()
                .getBlockChat(k_url)
                .subscribeOn(Schedulers.io())
                .map(new Function<List<BlockChatModel>, List<KLineEntity>>() {
                    @Override
                    public List<KLineEntity> apply(List<BlockChatModel> data) throws Exception {
                        final List<KLineEntity> lineEntityList = new ArrayList<>();
                        for(BlockChatModel model:data){
                            KLineEntity entity = new KLineEntity();
                            entity.Open = (float)model.getOpen();
                            entity.Close = (float)model.getClose();
                            entity.High = (float)model.getHigh();
                            entity.Low = (float)model.getLow();
                            // The source date is multiplied by 1000 and passed as text to
                            // DateUtil.dateToStamp3, whose result becomes the entity's Date.
                            entity.Date = DateUtil.dateToStamp3(String.valueOf(model.getDate()*1000));
                            lineEntityList.add(entity);
                        }


                        // Sorts in ascending order of DateUtil.dateToStamp applied to each
                        // entity's getDatetime(). Stamps 100 and 200 give s3 = -100, so the first
                        // entity sorts earlier. Entities with equal stamps keep their order,
                        // because Collections.sort is stable.
                        Collections.sort(lineEntityList, new Comparator<KLineEntity>() {
                            @Override
                            public int compare(KLineEntity entity1, KLineEntity entity2) {
                                long s1 = Long.valueOf(DateUtil.dateToStamp(entity1.getDatetime()));
                                long s2 = Long.valueOf(DateUtil.dateToStamp(entity2.getDatetime()));
                                long s3 = s1 - s2;
                                if (s3 < 0) {
                                    return -1;
                                } else if (s3 > 0) {
                                    return 1;
                                } else {
                                    return 0;
                                }

                            }
                        });
                        return lineEntityList;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<KLineEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Disposing the previous chart request means a tap or timer tick that
                        // starts a new one cancels the old one, so an older response cannot
                        // overwrite a newer chart.
                        if (kLineDisposable != null) {
                            kLineDisposable.dispose();
                        }
                        kLineDisposable = d;
                        disposable = d;
                    }

                    @Override
                    public void onNext(List<KLineEntity> value) {
                        // DataHelper.calculate runs on the sorted list before the adapter receives
                        // it.
                        if (value != null) {
                            DataHelper.calculate(value);
                            Log.d(TAG, "model====" + value.toString());
                            // mAdapter is set by initKChatView in onCreate; updateChatView builds
                            // a new adapter and listeners only when mAdapter is null.
                            if (mAdapter != null) {
                                mAdapter.update(value);
                                mKChartView.refreshEnd();
                                // The loading spin stops once chart data arrives, not when the
                                // header arrives; a failed request stops it too.
                                img_loading.clearAnimation();
                                if (animation != null) {
                                    animation.cancel();
                                }
                            } else {
                                updateChatView(value);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mKChartView.refreshEnd();
                        img_loading.clearAnimation();
                        if (animation != null) {
                            animation.cancel();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Completion cancels the animation but does not clear it from the image
                        // view.
                        if (animation != null) {
                            animation.cancel();
                        }
                    }
                });
    }

    private void updateChatView(List<KLineEntity> value) {
        mAdapter = new KChartAdapter();
        mKChartView.setAdapter(mAdapter);
        mKChartView.setDateTimeFormatter(new DateFormatter());
        mKChartView.setGridRows(4);
        mKChartView.setGridColumns(4);

        //设置选中监听
        mKChartView.setOnSelectedChangedListener(new BaseKChartView.OnSelectedChangedListener() {
            @Override
            public void onSelectedChanged(BaseKChartView view, Object point, int index) {
                Log.i("onSelectedChanged", "index:" + index + " closePrice:" + ((KLineEntity) point).getClosePrice());

            }
        });
        mKChartView.setRefreshListener(new KChartView.KChartRefreshListener() {
            @Override
            public void onLoadMoreBegin(KChartView chart) {
                Log.i(TAG, "onLoadMoreBegin:");
                // With this listener, a load-more request ends at once and turns scaling and
                // scrolling back on.
                mKChartView.refreshEnd();
                chart.setScaleEnable(true);
                chart.setScrollEnable(true);

            }
        });
        mAdapter.update(value);
        mKChartView.setScaleEnable(true);
        mKChartView.setScrollEnable(true);

    }


    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }


    // 替换url中指定参数的值
    public static String replaceParam(String str, String attr, String new_) {
        // Replaces every attr=value pair, where the value runs up to the next &:
        // replaceParam("a=1&pair=x&b=2", "pair", "y") gives "a=1&pair=y&b=2". attr is read as a
        // regex and new_ as a replacement string, so characters such as $ or backslash in them
        // take a special meaning.
        str = str.replaceAll("(" + attr + "=[^&]*)", attr + "=" + new_);
        return new String(str);
    }

    public void startTime() {
        // Disposing any earlier timer first means onResume can call this again without a second
        // timer running.
        closeTimer();
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {


                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        // Each tick repeats the header request, which also reloads the chart when
                        // it succeeds.
                        requestHead(CHAT_URL);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void closeTimer() {
        // The field stays set after disposal, and disposing an already disposed timer again has no
        // effect.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the header timer and disposes the stored request, all header requests in flight and
        // the current K-line request.
        closeTimer();
        if (disposable != null) {
            disposable.dispose();
        }
        // Once this CompositeDisposable is disposed, any request added to it later is disposed at
        // once.
        headRequests.dispose();
        if (kLineDisposable != null) {
            kLineDisposable.dispose();
        }
    }


}
