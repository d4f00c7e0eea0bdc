/*
 * Shows a live quote screen for one foreign-exchange instrument, which is passed as the
 * Serializable intent extra "data". The screen has a price header, an intraday minute chart, a
 * K-line chart whose period is picked from a horizontal list, and a three-page pager that holds a
 * community view. onCreate builds the period list, header, charts and pager, and then calls
 * request(). Each result of request() redraws the header and starts fresh minute-chart and K-line
 * fetches. A 5-second interval, started in onResume and disposed in onPause and onDestroy, repeats
 * request(). CHAT_URL is shared state: the period click handler rewrites its type parameter and
 * updateKChat reads it.
 */
package com.mirinix.hynet.ui;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
import com.mirinix.hynet.chart.BaseKChartView;
import com.mirinix.hynet.chart.KChartView;
import com.mirinix.hynet.chart.MinuteChartView2;
import com.mirinix.hynet.chart.formatter.DateFormatter;
import com.mirinix.hynet.circle.CircleDetailView;
import com.mirinix.hynet.model.ForeignExchangeModel;
import com.mirinix.hynet.model.ForeignExchangeModel2;
import com.mirinix.hynet.model.KChatViewModel;
import com.mirinix.hynet.model.KLineEntity;
import com.mirinix.hynet.model.KLineModel;
import com.mirinix.hynet.model.MinuteLineEntity;
import com.mirinix.hynet.model.MinuteLineModel;
import com.mirinix.hynet.model.ModelCirResCircle;
import com.mirinix.hynet.ui.adapter.KChartAdapter;
import com.mirinix.hynet.ui.adapter.KLineAdapter;
import com.mirinix.hynet.utils.DataHelper;
import com.mirinix.hynet.utils.DateUtil;
import com.mirinix.hynet.web.WebFactory;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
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

@SuppressLint("NonConstantResourceId")
public class KChatActivity extends BaseActivity {
    /**
     * titles and titleType are parallel arrays. titles[i] is the label shown in the period list,
     * and titleType[i] is the value written into the URL's type parameter. initData loops to
     * titles.length, so titleType needs at least as many entries.
     */
    private final String[] titles = {"日K", "周k", "月K", "1分钟", "5分钟", "15分钟", "30分钟","1小时","4小时"};
    private final String[] titleType = {"Day", "Week", "Month", "Min01","Min05","Min15","Min30","Min60","Min240"};
    /**
     * Period items are built once by initData and handed to kLineAdapter. updateView clears their
     * check flags and hands them over again.
     */
    private List<KLineModel> lineModels;
    /**
     * A single reused buffer: updateKChat's map step clears and refills it for every response, and
     * the same list object is then passed to the chart adapter.
     */
    private List<KLineEntity> lineEntityList;
    private String TAG = KChatActivity.class.getSimpleName();
    private KChartAdapter mAdapter;
    @BindView(R.id.kchart_view)
    KChartView mKChartView;
    @BindView(R.id.img_loading)
    ImageView img_loading;
    /**
     * 第二层标题 布局
     */
    @BindView(R.id.ll_kLine_fs)
    RelativeLayout ll_kLine_fs;
    //动画效果
    private Animation animation;
    /**
     * 第一层布局 标题
     */
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * 当前价格
     */
    @BindView(R.id.tv_k_chat_trade)
    TextView tv_k_chat_trade;
    /**
     * 涨跌额
     */
    @BindView(R.id.tv_k_head_n)
    TextView tv_k_head_n;
    /**
     * 涨幅
     */
    @BindView(R.id.tv_k_head_nn)
    TextView tv_k_head_nn;
    /**
     * 日期
     */
    @BindView(R.id.tv_k_head_time)
    TextView tv_k_head_time;
    /**
     * 昨收价
     */
    @BindView(R.id.tv_k_head_yesterday_number)
    TextView tv_k_head_yesterday_number;
    /**
     * 今开价
     */
    @BindView(R.id.tv_k_head_today_number)
    TextView tv_k_head_today_number;
    /**
     * 最高价
     */
    @BindView(R.id.tv_k_head_today_number_max)
    TextView tv_k_head_today_number_max;
    /**
     * 最低价
     */
    @BindView(R.id.tv_k_head_yesterday_number_min)
    TextView tv_k_head_yesterday_number_min;
    //X轴 k线布局 UI
    @BindView(R.id.xRecyclerView)
    RecyclerView mRecyclerView;
    private KLineAdapter kLineAdapter;
    /**
     * 当前界面信息
     */
    private ForeignExchangeModel.Foreign data;
    private Resources mResources;
    /**
     * 分时
     */
    @BindView(R.id.tv_fen_shi)
    TextView tv_fen_shi;
    /**
     * 分时 y轴
     */
    @BindView(R.id.view_fen_shi)
    View view_fen_shi;
    /**
     * 分时折线图
     */
    @BindView(R.id.minuteChartView)
    MinuteChartView2 mMinuteChartView;
    /**
     * K线图URL
     */
    private String CHAT_URL = "";
    /**
     * disposable is overwritten in every onSubscribe of request, requestId, initMinuteLine and
     * updateKChat, so it holds only the latest of those subscriptions. mDisposable holds only the
     * 5-second timer subscription.
     */
    public Disposable disposable, mDisposable;
    @BindView(R.id.vpContent)
    ViewPager vpContent;

    /**
     * Null until the pager instantiates page 0, which is why requestId checks it before pushing
     * the community id.
     */
    private CircleDetailView mCircleDetailView;
    /**
     * Empty until requestId gets a result. Whichever of instantiateItem and requestId runs second
     * hands the id to the community view.
     */
    String communityId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kchat);
        // LAYOUT_FULLSCREEN lets the content lay out under the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        //绑定  黄油刀插件
        ButterKnife.bind(this);
        lineModels = new ArrayList<>();
        lineEntityList = new ArrayList<>();
        mResources = getResources();
        // The extra must be present: the next line calls data.getKey(), and a missing extra would
        // throw a NullPointerException there.
        data = (ForeignExchangeModel.Foreign) getIntent().getSerializableExtra("data");
        // replaceParam rewrites code=DINIW to code=<instrument key> and keeps count=240, type=Day
        // and direct=first. The K-line period therefore starts as Day until a period item is
        // clicked.
        CHAT_URL = replaceParam(WebFactory.quotationUrl() + "quotation/getData.json?code=DINIW&count=240&type=Day&direct=first", "code", data.getKey());
        // The linear interpolator makes the loading animation play at a constant rate instead of
        // easing in and out.
        animation = AnimationUtils.loadAnimation(KChatActivity.this, R.anim.loading2);
        LinearInterpolator interpolator = new LinearInterpolator();
        animation.setInterpolator(interpolator);
        // The order matters here. initData must fill lineModels before initRecyclerView passes
        // them to the adapter. initView first renders the intent's data, and request() later
        // replaces it with fresh server values.
        initData();
        initView();
        //默认有一个分时的选中点
        tv_fen_shi.setTextColor(mResources.getColor(R.color.k_chat_text_red));
        view_fen_shi.setVisibility(View.VISIBLE);
        initRecyclerView();
        //第一步初始化
        initKChatView();
        initVpContent();
        // The minute chart is the default view, so the K-line chart starts hidden, matching the
        // red "分时" tab set just above.
        mKChartView.setVisibility(View.GONE);
        mMinuteChartView.setVisibility(View.VISIBLE);
        mMinuteChartView.setVisibility(View.VISIBLE);
        // One request fills the header, the minute chart and the Day K-line, even though the
        // K-line view is still hidden.
        request();
        //请求圈子id
        requestId();
    }

    /**
     * interval first emits 5 seconds after subscribing, not at once. After onCreate's own request,
     * the first timed refresh therefore comes 5 seconds after onResume.
     */
    private final Observable<Long> observable = Observable.interval(5, TimeUnit.SECONDS);

    @Override
    protected void onResume() {
        super.onResume();
        startTime();
    }

    @Override
    protected void onPause() {
        super.onPause();
        closeTimer();
    }

    private void initVpContent() {

        // The pager has a fixed count of 3. Page 0 inflates the community detail layout, and pages
        // 1 and 2 inflate a plain layout with a yellow background.
        vpContent.setAdapter(new PagerAdapter() {

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // instantiateItem returns the inflated View itself as the page key, so destroyItem
                // can remove it directly and isViewFromObject can compare by identity.
                if (object instanceof View) {
                    container.removeView((View) object);
                }
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                LayoutInflater layoutInflater = LayoutInflater.from(container.getContext());
                View view = null;
                if (position == 0) {
                    view = layoutInflater.inflate(R.layout.circle_detail_content, container, false);
                    // If the pager destroys and rebuilds page 0, a new CircleDetailView replaces
                    // the field, seeded with whatever communityId holds at that moment.
                    mCircleDetailView = new CircleDetailView(view, KChatActivity.this,communityId);
                } else {
                    view = layoutInflater.inflate(R.layout.common_ll_tv, container, false);
                    view.setBackgroundResource(R.color.yellow_light);
                }
                container.addView(view);
                return view;
            }

            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                return view == o;
            }
        });
    }

    /**
     * 初始化布局
     */
    private void initView() {
        // Runs first with the intent's data and again on every request() result, so each header
        // field and color is overwritten on every refresh.
        tv_title.setText(data.getName());
        //当前价格
        tv_k_chat_trade.setText(data.getTradePrice());
        //涨跌额
        tv_k_head_n.setText(data.getRange());
        //涨幅
        tv_k_head_nn.setText(data.getRangePercent());
        //日期
        tv_k_head_time.setText(data.getDate());
        //昨收
        tv_k_head_yesterday_number.setText(data.getPreClosePrice());
        //判断是否大小
        Double preClosePrice = Double.valueOf(data.getPreClosePrice());
        //今日开始
        tv_k_head_today_number.setText(data.getOpenPrice());
        //最高价
        tv_k_head_today_number_max.setText(data.getHighPrice());
        // 最低价
        tv_k_head_yesterday_number_min.setText(data.getLowPrice());
        //判断涨跌幅
        if (data.getType() == 1) {
            // A type of 1 colors the price, change and percent green. Any other value colors them
            // red.
            tv_k_chat_trade.setTextColor(mResources.getColor(R.color.k_chat_text_green));
            tv_k_head_n.setTextColor(mResources.getColor(R.color.k_chat_text_green));
            tv_k_head_nn.setTextColor(mResources.getColor(R.color.k_chat_text_green));
        } else {
            tv_k_chat_trade.setTextColor(mResources.getColor(R.color.k_chat_text_red));
            tv_k_head_n.setTextColor(mResources.getColor(R.color.k_chat_text_red));
            tv_k_head_nn.setTextColor(mResources.getColor(R.color.k_chat_text_red));
        }
        //今开价格是否大于昨收
        if (Double.valueOf(data.getOpenPrice()) > preClosePrice) {
            // Open, high and low are each colored red only when strictly above the previous close;
            // equal or lower values are green. For example, with previous close 1.2000 and open
            // 1.2000, the open is green. A non-numeric price string makes Double.valueOf throw
            // NumberFormatException.
            tv_k_head_today_number.setTextColor(mResources.getColor(R.color.k_chat_text_red));
        } else {
            tv_k_head_today_number.setTextColor(mResources.getColor(R.color.k_chat_text_green));
        }
        //最高是否大于昨收
        if (Double.valueOf(data.getHighPrice()) > preClosePrice) {
            tv_k_head_today_number_max.setTextColor(mResources.getColor(R.color.k_chat_text_red));
        } else {
            tv_k_head_today_number_max.setTextColor(mResources.getColor(R.color.k_chat_text_green));
        }
        //最低价是否大于昨收
        if (Double.valueOf(data.getLowPrice()) > preClosePrice) {
            tv_k_head_yesterday_number_min.setTextColor(mResources.getColor(R.color.k_chat_text_red));
        } else {
            tv_k_head_yesterday_number_min.setTextColor(mResources.getColor(R.color.k_chat_text_green));
        }
    }

    /**
     * 初始化 第二级标题布局 分时布局
     */
    private void initRecyclerView() {
        //创建默认的线性LayoutManager
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        //创建并设置Adapter
        kLineAdapter = new KLineAdapter(this);
        // The list scrolls horizontally, with one item per entry in lineModels.
        mRecyclerView.setAdapter(kLineAdapter);
        //切换默认选中数据
        kLineAdapter.update(lineModels);
        //RecyclerView条目的点击事件回调
        kLineAdapter.setItemClickListener(position -> {
            // position indexes the adapter's current list. Clicking "5分钟" (index 4) turns type=Day
            // into type=Min05 in CHAT_URL. Because CHAT_URL keeps the new type, later timer
            // refreshes fetch that same period.
            KLineModel kLineModel = kLineAdapter.get().get(position);
            //分时背景 和 y轴隐藏
            tv_fen_shi.setTextColor(mResources.getColor(R.color.light_black_3));
            view_fen_shi.setVisibility(View.GONE);
            //修改URL 请求
            CHAT_URL = replaceParam(CHAT_URL, "type", kLineModel.getNameType());
            //显示K线图 隐藏分时图
            mKChartView.setVisibility(View.VISIBLE);
            mMinuteChartView.setVisibility(View.GONE);
            // The hidden minute chart keeps its data. Only the K-line is fetched again, from the
            // rewritten URL.
            updateKChat();
        });
    }

    /**
     * 实例化 k线图表
     */
    public void initKChatView() {
        //适配器
        mAdapter = new KChartAdapter();
        // mAdapter becomes non-null here, so updateKChat's else branch, which calls
        // updateChatView, runs only if mAdapter is null at that point.
        mKChartView.setAdapter(mAdapter);
        mKChartView.setDateTimeFormatter(new DateFormatter());
        //网格
        mKChartView.setGridRows(4);
        mKChartView.setGridColumns(4);
        //长按选中事件
        mKChartView.setOnSelectedChangedListener(new BaseKChartView.OnSelectedChangedListener() {
            @Override
            public void onSelectedChanged(BaseKChartView view, Object point, int index) {
                // The cast assumes the chart hands back KLineEntity points. The selection is only
                // logged.
                KLineEntity data = (KLineEntity) point;
                Log.i("onSelectedChanged", "index:" + index + " closePrice:" + data.getClosePrice());
            }
        });
        //滚动到底的事件
        mKChartView.setRefreshListener(new KChartView.KChartRefreshListener() {
            @Override
            public void onLoadMoreBegin(KChartView chart) {

            }
        });
    }

    //网络请求
    private void request() {
        // Starts on every call, including each 5-second tick. initMinuteLine's success path and
        // updateKChat's success and completion paths stop it.
        img_loading.startAnimation(animation);
        // Fetches the latest quote for the instrument key, off the main thread, and delivers it on
        // the main thread.
        WebFactory.getInstance().foreign_exchange_top_new(WebFactory.quotationUrl() + "quotation/getQuotationTradeInfo.json", data.getKey())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForeignExchangeModel2>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NotNull ForeignExchangeModel2 model) {
                        Log.d(TAG, "请求结果：" + model.toString());
                        // Replacing the field matters beyond the header: initMinuteLine later
                        // reads KChatActivity.this.data for the trade price line. Each result
                        // starts two more requests, so every tick leads to three network calls.
                        data = model.getData();
                        //重新渲染布局气泡
                        initView();
                        //重新分时
                        initMinuteLine();
                        //重新k线
                        updateKChat();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the header keeps its previous values, and no other step is
                        // taken.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void requestId() {
        // Runs once per onCreate to look up the community record tied to the instrument key.
        WebFactory.getInstance().queryInfo(data.getKey())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ModelCirResCircle.ResultBean.RecordsBean>() {
                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NotNull ModelCirResCircle.ResultBean.RecordsBean model) {
                        Log.d(TAG, "请求结果：" + model.getName());
                        communityId = model.getId();
                        // If page 0 already exists, the id is pushed into it. Otherwise
                        // instantiateItem passes communityId in when it builds page 0.
                        if (mCircleDetailView != null) {
                            mCircleDetailView.setCommunityId(communityId);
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

    @OnClick(R.id.img_close)
    void close() {
        // Closing finishes the activity. onPause and onDestroy then stop the timer.
        finish();
    }

    /**
     * 分时点击事件
     */
    @OnClick(R.id.ll_kLine)
    void ll_kLine() {
        //分时背景 和 y轴显示
        tv_fen_shi.setTextColor(mResources.getColor(R.color.k_chat_text_red));
        // Switching back to the minute view resets the period list, but CHAT_URL keeps its last
        // type, so later refreshes still fetch the most recently chosen K-line period.
        view_fen_shi.setVisibility(View.VISIBLE);
        //恢复默认状态
        updateView();
        //显示分时 隐藏K线图
        mKChartView.setVisibility(View.GONE);
        mMinuteChartView.setVisibility(View.VISIBLE);
    }

    void switchQuanZi() {
    }

    /**
     * Builds the regex "(name=[^&]*)" and replaces every match. For example,
     * replaceParam("...?type=Day&direct=first", "type", "Min05") gives
     * "...?type=Min05&direct=first". newValue is used as a replaceAll replacement string, so "$"
     * and "\" in it have special meaning.
     */
    public static String replaceParam(String urlstr, String paramName, String newValue) {
        String regex = "(" + paramName + "=[^&]*)";
        String newStr = urlstr.replaceAll(regex, paramName + "=" + newValue);
        return new String(newStr);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Builds one KLineModel per title, keeping the same index in titles and titleType.
        for (int i = 0; i < titles.length; i++) {
            String name = titles[i];
            String nameType = titleType[i];
            KLineModel lineModel = new KLineModel();
            lineModel.setName(name);
            // Every period starts unchecked, because the minute view is the initial selection.
            lineModel.setCheck(false);
            lineModel.setNameType(nameType);
            lineModels.add(lineModel);
        }
    }

    private void updateView() {
        // Clears every check flag and pushes the list again, so no period item stays highlighted
        // after switching back to the minute view.
        for (KLineModel kLineModel : lineModels) {
            kLineModel.setCheck(false);
        }
        kLineAdapter.update(lineModels);
    }

    /**
     * 刷新UI
     *
     * @param model k线图的实体
     */
    private void updateChatView(List<KLineEntity> model) {
        // Builds a new adapter and listeners, like initKChatView, and then loads the given
        // entities. Here the load-more callback at once ends the refresh state and turns scaling
        // and scrolling back on.
        mAdapter = new KChartAdapter();
        mKChartView.setAdapter(mAdapter);
        mKChartView.setDateTimeFormatter(new DateFormatter());
        mKChartView.setGridRows(4);
        mKChartView.setGridColumns(4);
        mKChartView.setOnSelectedChangedListener(new BaseKChartView.OnSelectedChangedListener() {
            @Override
            public void onSelectedChanged(BaseKChartView view, Object point, int index) {
                KLineEntity data = (KLineEntity) point;
                Log.i("onSelectedChanged", "index:" + index + " closePrice:" + data.getClosePrice());

            }
        });
        mKChartView.setRefreshListener(new KChartView.KChartRefreshListener() {


            @Override
            public void onLoadMoreBegin(KChartView chart) {
                Log.i(TAG, "onLoadMoreBegin:");
                mKChartView.refreshEnd();
                chart.setScaleEnable(true);
                chart.setScrollEnable(true);
            }
        });
        //设置数据
        mAdapter.update(model);
        //缩放
        mKChartView.setScaleEnable(true);
        //滚动
        mKChartView.setScrollEnable(true);
    }

    /**
     * 分时图
     */
    private void initMinuteLine() {
        //分时接口信息 HOST + "quotation/getMinHourData.json"
        WebFactory.getInstance().foreign_exchange_minHour_new(WebFactory.quotationUrl() + "quotation/getMinHourData.json", data.getKey())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MinuteLineModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(MinuteLineModel model) {
                        Log.d(TAG, "请求结果：" + model.toString());
                        //总数据
                        MinuteLineModel.MinuteLineBean data = model.getData();
                        //分时折线图集合
                        List<MinuteLineModel.MinuteLine> totalList = data.getTotalList();
                        //日期区间字符串
                        String timeRange = data.getTimeRange();
                        // timeRange must contain "~". Without it split[1] throws before the try
                        // block is reached.
                        String[] split = timeRange.split("~");
                        //开始显示的字符串
                        String startShow = "";
                        //最后显示的字符串
                        String endShow = "";
                        //如果包含空格
                        if (split[0].contains(" ")) {
                            // Keeps the text from the last space onward, including that space. A
                            // part shaped "D T" yields " T", and a part with no space leaves the
                            // label empty.
                            startShow = split[0].substring(split[0].lastIndexOf(" "),split[0].length());
                        }
                        if (split[1].contains(" ")) {
                            endShow = split[1].substring(split[1].lastIndexOf(" "),split[1].length());
                        }
                        try {
                            //开始日期 转换成毫秒时间戳String
                            String Start = DateUtil.dateToStamp(split[0]);
                            long startTime = Long.valueOf(Start);
                            long startTimeMinute = startTime / 1000 / 60;
                            //最后日期
                            String End = DateUtil.dateToStamp(split[1]);
                            long endTime = Long.valueOf(End);
                            long endTimeMinute = endTime / 1000 / 60;
                            /**
                             * 日期集合
                             */
                            List<MinuteLineEntity> lineList = new ArrayList<>();
                            for (long i = startTimeMinute; i <= endTimeMinute; i++) {
                                MinuteLineEntity entity = new MinuteLineEntity();
                                entity.time = new Date(i);
                                lineList.add(entity);
                            }
                            // The i-th data point overwrites the i-th placeholder by position, not
                            // by matching times. If there are more points than placeholders, get
                            // throws an exception that the inner catch prints, and the loop goes
                            // on. Placeholders past totalList.size() keep only their grid time.
                            for (int i = 0; i < totalList.size(); i++) {
                                try {
                                    String s = DateUtil.dateToStamp(totalList.get(i).getDate());
                                    lineList.get(i).time = new Date(Long.valueOf(s) / 1000 / 60);
                                    lineList.get(i).price = Float.valueOf(totalList.get(i).getClosePrice());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            //按时间排序
                            Collections.sort(lineList, new Comparator<MinuteLineEntity>() {
                                @Override
                                public int compare(MinuteLineEntity first, MinuteLineEntity second) {
                                    //前一个时间减后一个时间小于0的，则把前一个改到后一个之前
                                    long dateResult = first.getDate().getTime() - second.getDate().getTime();
                                    return Long.compare(dateResult, 0);

                                }
                            });
                            // The chart's reference value is the current trade price from the
                            // freshly refreshed field. Float.valueOf throws on a non-numeric
                            // price, which the outer catch prints.
                            mMinuteChartView.initData(lineList, new Date(startTimeMinute), new Date(endTimeMinute), startShow, endShow, Float.valueOf(KChatActivity.this.data.getTradePrice()));
                            //隐藏动画进度条
                            img_loading.clearAnimation();
                            if (animation != null) {
                                animation.cancel();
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
     * k线图
     */
    private void updateKChat() {
        // The chart's loading state is shown before the fetch, and refreshEnd ends it on success.
        mKChartView.showLoading();
        Log.d(TAG, "CHAT_URL:" + CHAT_URL);
        WebFactory.getInstance().foreign_exchange_k_chat_new(CHAT_URL)
                .subscribeOn(Schedulers.io())
                .map(new Function<KChatViewModel, List<KLineEntity>>() {
                    @Override
                    public List<KLineEntity> apply(KChatViewModel model) throws Exception {
                        if (lineEntityList.size() > 0) {
                            lineEntityList.clear();
                        }
                        for (KChatViewModel.KChatView item : model.getData().getTotalList()) {
                            KLineEntity entity = new KLineEntity();
                            entity.Open = Float.valueOf(item.getOpenPrice());
                            entity.Close = Float.valueOf(item.getClosePrice());
                            entity.High = Float.valueOf(item.getHighPrice());
                            entity.Low = Float.valueOf(item.getLowPrice());
                            entity.Date = item.getDate();
                            lineEntityList.add(entity);

                        }
                        // Sorts oldest first. Each comparison parses both entries' datetime
                        // strings to millisecond stamps with dateToStamp.
                        Collections.sort(lineEntityList, new Comparator<KLineEntity>() {
                            @Override
                            public int compare(KLineEntity o1, KLineEntity o2) {
                                Long v1 = Long.valueOf(DateUtil.dateToStamp(o1.getDatetime()));
                                Long v2 = Long.valueOf(DateUtil.dateToStamp(o2.getDatetime()));
                                return v1.compareTo(v2);
                            }
                        });
                        return lineEntityList;
                    }

                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<KLineEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(List<KLineEntity> model) {
                        if (null != model) {
                            // DataHelper.calculate runs on the list before it reaches the adapter,
                            // so the adapter gets the list after that step.
                            DataHelper.calculate(model);
                            Log.d(TAG, "model====" + model.toString());
                            if (mAdapter != null) {
                                mAdapter.update(model);
                                mKChartView.refreshEnd();
                                img_loading.clearAnimation();
                                if (animation != null) {
                                    animation.cancel();
                                }
                            } else {
                                // This runs only when mAdapter is null. It then builds the chart's
                                // adapter and listeners as well as loading the data.
                                updateChatView(model);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        // Completion cancels the animation even when onNext skipped a null list.
                        if (animation != null) {
                            animation.cancel();
                        }
                    }
                });
    }

    /**
     * 5S 整体数据请求
     */

    //开启计时
    public void startTime() {
        // Disposing first keeps repeated onResume calls from stacking timers. The timer is only
        // stopped here, in onPause and in onDestroy.
        closeTimer();
        // Each subscription stores its Disposable in mDisposable, which replaces the reference
        // that closeTimer just disposed.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Each tick runs the full refresh: the quote first, then the minute chart
                        // and the K-line from its result.
                        request();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    //关闭计时
    public void closeTimer() {
        // The disposed reference stays in the field, and calling dispose on it again does nothing
        // in RxJava, so repeated calls are harmless.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer and disposes whichever network subscription was stored last in
        // disposable.
        closeTimer();
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
