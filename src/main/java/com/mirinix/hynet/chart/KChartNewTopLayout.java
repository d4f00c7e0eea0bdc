/*
 * Builds a quote header above a chart area that switches between a minute chart and a candlestick
 * chart. The constructor inflates the layout, builds one period tab per title, wires the
 * horizontal tab list and sets up the candlestick view, in that order, since each step uses views
 * or models made by the one before. Tapping a period tab shows the candlestick chart and hands the
 * period code to the host through ClickInter; the host then feeds candles back with updateKChart.
 * Tapping the minute-chart tab switches back and unchecks every period tab.
 */
package com.mirinix.hynet.chart;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirinix.hynet.R;
import com.mirinix.hynet.chart.entity.IMinuteLine;
import com.mirinix.hynet.chart.formatter.DateFormatter;
import com.mirinix.hynet.model.ForeignExchangeModel;
import com.mirinix.hynet.model.KLineEntity;
import com.mirinix.hynet.model.KLineModel;
import com.mirinix.hynet.ui.adapter.KChartAdapter;
import com.mirinix.hynet.ui.adapter.KLineAdapter;
import com.mirinix.hynet.utils.DateUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 *
 * K线自定义View
 */

public class KChartNewTopLayout extends LinearLayout implements View.OnClickListener {

    private TextView tv_k_chat_trade;
    private TextView tv_k_head_today_number;
    private TextView tv_k_head_today_number_max;
    private TextView tv_k_head_n;
    private TextView tv_k_head_nn;
    private TextView tv_k_head_yesterday_number;
    private TextView tv_k_head_yesterday_number_min;
    private TextView tv_k_head_time;
    private TextView tv_fen_shi;
    private RelativeLayout ll_kLine_fs;

    private RecyclerView mRecyclerView;
    private KChartView mKChartView;
    private MinuteChartView2 mMinuteChartView;
    private LinearLayout ll_kChatView;
    private View view_fen_shi;
    private TextView tv_date;
    private TextView tv_time;
    private ImageView img_loading;
    private Animation animation;




    private Resources mResources;

    /**
     * titles and titleType are paired by index, so the tab at position 4 shows 5分钟 and reports
     * Min05. Both arrays must stay the same length, because initData loops over titles and reads
     * titleType at the same index.
     */
    private String[] titles = new String[]{"日K", "周k", "月K", "1分钟", "5分钟", "15分钟", "30分钟", "1小时", "4小时"};
    private String titleType[] = {"Day", "Week", "Month", "Min01", "Min05", "Min15", "Min30", "Min60", "Min240"};
    private List<KLineModel> lineModels = new ArrayList<>();

    private KLineAdapter kLineAdapter;
    private KChartAdapter mAdapter;
    private ClickInter clickInter;

    private Context context;

    public Disposable disposable;
    public Disposable mDisposable;

    public KChartNewTopLayout(Context context) {
        this(context, null);
    }

    public KChartNewTopLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KChartNewTopLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // context must be stored before init() runs, because init inflates the layout with it.
        this.context = context;
        init();
        initData();
        initRecyclerView();
        initKChatView();
    }

    private void init() {
        // Inflating with this view as parent attaches the layout's children to this LinearLayout,
        // so each findViewById call below finds them.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_kchat_new_top, this);
        tv_k_chat_trade = (TextView) view.findViewById(R.id.tv_k_chat_trade);
        tv_k_head_today_number = (TextView) view.findViewById(R.id.tv_k_head_today_number);
        tv_k_head_today_number_max = (TextView) view.findViewById(R.id.tv_k_head_today_number_max);
        tv_k_head_n = (TextView) view.findViewById(R.id.tv_k_head_n);
        tv_k_head_nn = (TextView) view.findViewById(R.id.tv_k_head_nn);
        tv_k_head_yesterday_number = (TextView) view.findViewById(R.id.tv_k_head_yesterday_number);
        tv_k_head_yesterday_number_min = (TextView) view.findViewById(R.id.tv_k_head_yesterday_number_min);
        tv_k_head_time = (TextView) view.findViewById(R.id.tv_k_head_time);
        tv_fen_shi = (TextView) view.findViewById(R.id.tv_fen_shi);
        ll_kLine_fs = (RelativeLayout) view.findViewById(R.id.ll_kLine_fs);
        ll_kLine_fs.setOnClickListener(this);


        mRecyclerView = (RecyclerView) view.findViewById(R.id.xRecyclerView);
        mKChartView = (KChartView) view.findViewById(R.id.kchart_view);
        mMinuteChartView = (MinuteChartView2) view.findViewById(R.id.minuteChartView);
        ll_kChatView = (LinearLayout) view.findViewById(R.id.ll_kChatView);
        view_fen_shi = view.findViewById(R.id.view_fen_shi);
        tv_date = (TextView) view.findViewById(R.id.tv_date);
        tv_time = (TextView) view.findViewById(R.id.tv_time);
        img_loading = (ImageView) view.findViewById(R.id.img_loading);
        mResources = getResources();
        animation = AnimationUtils.loadAnimation(context, R.anim.loading2);
        // A linear interpolator keeps the loading animation at a constant rate instead of easing
        // in and out.
        animation.setInterpolator(new LinearInterpolator());

    }

    private void initData() {
        for (int i = 0; i < titles.length; i++) {
            String name = titles[i];
            String type = titleType[i];
            KLineModel kLineModel = new KLineModel();
            kLineModel.setName(name);
            kLineModel.setCheck(false);
            kLineModel.setNameType(type);
            lineModels.add(kLineModel);
        }

        // Every tab starts unchecked and the minute chart starts visible with the candlestick
        // views hidden, the same state onClick restores.
        view_fen_shi.setVisibility(View.VISIBLE);
        mKChartView.setVisibility(View.GONE);
        ll_kChatView.setVisibility(View.GONE);

        mMinuteChartView.setVisibility(View.VISIBLE);
        mMinuteChartView.setVisibility(View.VISIBLE);
    }

    public void updateChartData(ForeignExchangeModel.Foreign foreign) {
        // Most fields are shown as the model's strings. Only previous close, open, high and low
        // are parsed, so a non-numeric value in any of them makes Double.valueOf throw.
        tv_k_chat_trade.setText(foreign.getTradePrice());
        tv_k_head_n.setText(foreign.getRange());
        tv_k_head_nn.setText(foreign.getRangePercent());
        tv_k_head_time.setText(foreign.getDate());

        tv_k_head_yesterday_number.setText(foreign.getPreClosePrice());
        Double closePrice = Double.valueOf(foreign.getPreClosePrice());

        tv_k_head_today_number.setText(foreign.getOpenPrice());
        tv_k_head_today_number_max.setText(foreign.getHighPrice());
        tv_k_head_yesterday_number_min.setText(foreign.getLowPrice());

        // A type of 1 colours the trade price, range and range percent green; any other type
        // colours them red.
        if (foreign.getType() == 1) {
            tv_k_chat_trade.setTextColor(mResources.getColor(R.color.k_chat_text_green));
            tv_k_head_n.setTextColor(mResources.getColor(R.color.k_chat_text_green));
            tv_k_head_nn.setTextColor(mResources.getColor(R.color.k_chat_text_green));
        } else {
            tv_k_chat_trade.setTextColor(mResources.getColor(R.color.k_chat_text_red));
            tv_k_head_n.setTextColor(mResources.getColor(R.color.k_chat_text_red));
            tv_k_head_nn.setTextColor(mResources.getColor(R.color.k_chat_text_red));

        }
        // Open, high and low are each coloured against the previous close: red only when strictly
        // above it, green otherwise. With a close of 6.50, an open of 6.52 is red and a low of
        // 6.50 is green.
        if (Double.valueOf(foreign.getOpenPrice()) > closePrice) {
            tv_k_head_today_number.setTextColor(mResources.getColor(R.color.k_chat_text_red));
        } else {
            tv_k_head_today_number.setTextColor(mResources.getColor(R.color.k_chat_text_green));
        }

        if (Double.valueOf(foreign.getHighPrice()) > closePrice) {
            tv_k_head_today_number_max.setTextColor(mResources.getColor(R.color.k_chat_text_red));
        } else {
            tv_k_head_today_number_max.setTextColor(mResources.getColor(R.color.k_chat_text_green));
        }

        if (Double.valueOf(foreign.getLowPrice()) > closePrice) {
            tv_k_head_yesterday_number_min.setTextColor(mResources.getColor(R.color.k_chat_text_red));
        } else {
            tv_k_head_yesterday_number_min.setTextColor(mResources.getColor(R.color.k_chat_text_green));
        }

    }

    /**
     * 初始化分时图数据
     */
    public void initData(Collection<? extends IMinuteLine> data, Date startTime, Date endTime, final String startLabel, final String endLabel, float refPrice) {
        mMinuteChartView.initData(data, startTime, endTime, startLabel, endLabel, refPrice);
    }

    /**
     * 更新k线图数据
     */
    public void updateKChart(List<KLineEntity> list) {

        // initKChatView creates mAdapter in the constructor, so new candles go into the existing
        // adapter, and refreshEnd ends the chart's load-more state.
        if (mAdapter != null) {
            mAdapter.update(list);
            mKChartView.refreshEnd();
        } else {
            updateChatView(list);
        }

    }


    /**
     * Shows the candlestick view's own loading state, which is separate from the loading image
     * animation.
     */
    public void showLoading() {
        mKChartView.showLoading();
    }
    /**
     * 开启动画
     */
    public void startAnimation() {
        Date now = new Date();
        // Writes the current date and time into the labels beside the loading image before
        // starting its animation.
        tv_date.setText(DateUtil.getTimeDate(now));
        tv_time.setText(DateUtil.getTimeHour(now));
        img_loading.startAnimation(animation);
    }

    /**
     * 关闭动画
     */
    @Override
    public void clearAnimation() {
        // Stops the loading image and cancels the shared Animation so startAnimation can run it
        // again. This override does not call the View implementation.
        img_loading.clearAnimation();
        if (animation != null) {
            animation.cancel();
        }
    }

    /**
     * 初始化recyclerView
     */
    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        kLineAdapter = new KLineAdapter(context);
        mRecyclerView.setAdapter(kLineAdapter);

        // The adapter receives the same lineModels list that updateView later changes and sends
        // again.
        kLineAdapter.update(lineModels);
        kLineAdapter.setItemClickListener(new KLineAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The model is looked up in the adapter's list by the tapped position.
                KLineModel kLineModel = kLineAdapter.get().get(position);
                tv_fen_shi.setTextColor(mResources.getColor(R.color.light_black_3));
                view_fen_shi.setVisibility(View.GONE);
                ll_kChatView.setVisibility(View.VISIBLE);
                mKChartView.setVisibility(View.VISIBLE);
                mMinuteChartView.setVisibility(View.GONE);
                // Without a ClickInter the view still switches to the candlestick chart but shows
                // no loading and requests nothing, so the chart keeps the candles it already had.
                if (clickInter != null) {
                    mKChartView.showLoading();
                    // The host receives the period code, for example Min05 for the 5分钟 tab, and
                    // answers through updateKChart.
                    clickInter.kchartItemClick(kLineModel.getNameType());
                }
            }
        });
    }

    /**
     * 初始化k线Layout
     */
    public void initKChatView() {
        // Sets a fresh adapter, a date formatter and a 4 by 4 grid on the candlestick view.
        mAdapter = new KChartAdapter();
        mKChartView.setAdapter(mAdapter);
        mKChartView.setDateTimeFormatter(new DateFormatter());
        mKChartView.setGridRows(4);
        mKChartView.setGridColumns(4);
        mKChartView.setOnSelectedChangedListener(new BaseKChartView.OnSelectedChangedListener() {
            @Override
            public void onSelectedChanged(BaseKChartView view, Object point, int index) {
                // Each selected point is cast to KLineEntity, so the adapter may only hold that
                // type. The selection is only logged.
                KLineEntity data = (KLineEntity) point;
                Log.i("onSelectedChanged", "index:" + index + " closePrice:" + data.getClosePrice());
            }
        });

        mKChartView.setRefreshListener(new KChartView.KChartRefreshListener() {
            @Override
            public void onLoadMoreBegin(KChartView chart) {

            }
        });
    }

    /***
     * 填充K线
     */
    private void updateChatView(List<KLineEntity> list) {
        // Sets up the candlestick view the same way as initKChatView, then loads list and turns on
        // scaling and scrolling.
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
                Log.i("ContentValues", "onLoadMoreBegin:");
                // This load-more listener ends the refresh at once and turns scaling and scrolling
                // back on, loading no extra candles.
                mKChartView.refreshEnd();
                chart.setScaleEnable(true);
                chart.setScrollEnable(true);
            }
        });

        mAdapter.update(list);
        mKChartView.setScaleEnable(true);
        mKChartView.setScrollEnable(true);
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_kLine_fs) {
            // Highlights the minute tab in red, unchecks every period tab and hides the
            // candlestick views, the reverse of onItemClick.
            tv_fen_shi.setTextColor(mResources.getColor(R.color.k_chat_text_red));
            view_fen_shi.setVisibility(View.VISIBLE);
            updateView();
            ll_kChatView.setVisibility(View.GONE);
            mKChartView.setVisibility(View.GONE);
            mMinuteChartView.setVisibility(View.VISIBLE);
        }
    }

    private void updateView() {
        // Clears the checked flag on every period model and sends the list again so the tab row
        // redraws with no tab checked.
        for (KLineModel lineModel : lineModels) {
            lineModel.setCheck(false);
        }
        kLineAdapter.update(lineModels);
    }


    /**
     * Set this before the user taps a period tab; until then, taps switch views without requesting
     * data.
     */
    public void setClickInter(ClickInter clickInter) {
        this.clickInter = clickInter;
    }

    /**
     * Receives the titleType code of the tapped period, such as Day or Min240.
     */
    public interface ClickInter {
        void kchartItemClick(String nameType);
    }


}
