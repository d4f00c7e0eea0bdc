/*
 * Shows a pull-to-refresh list of foreign exchange quotes and re-requests them every five seconds
 * while the screen is resumed. request fetches the quote data on an IO thread and delivers it on
 * the main thread. getData then merges the result with a JSON list stored in FinanceCacheManager
 * under one fixed key, marking each item's type and update flag before the adapter is refreshed.
 * Half a second after each successful load, a handler message makes the adapter run update2 and
 * redraw. onResume rebuilds the list from the cache and starts the polling timer, and onStop and
 * onDestroy dispose both the timer and the latest request.
 */
package com.mirinix.hynet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.FinanceCacheManager;
import com.mirinix.hynet.model.ForeignExchangeModel;
import com.mirinix.hynet.ui.adapter.KChatListAdapter;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * k线列表
 */

public class KChatListActivity extends AppCompatActivity{
    private String TAG = KChatListActivity.class.getSimpleName();
    /**
     * disposable holds the most recent quote request's subscription and mDisposable holds the
     * polling timer. Each request overwrites disposable, so only the latest request can be
     * disposed.
     */
    public Disposable disposable, mDisposable;

    private Gson gson;
    private KChatListAdapter adapter;

    /**
     * Last successful response, handed to KChatSelectActivity when the footer is tapped; it stays
     * null until the first success arrives.
     */
    private ForeignExchangeModel exchangeModel;
    private List<ForeignExchangeModel.Foreign> list;
    /**
     * A cold interval: each subscription starts its own timer, whose first tick comes five seconds
     * after subscribing.
     */
    private Observable<Long> observable = Observable.interval(5, TimeUnit.SECONDS);

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * initView sets this to false at the end of onCreate, so the cache branch in onResume runs on
     * the first resume as well.
     */
    private boolean isInit = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kchat_list);
        final View decorView = getWindow().getDecorView();
        // SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN lets the layout extend under the status bar.
        final int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView.setSystemUiVisibility(uiOptions);
        // Binding must follow setContentView because it looks up views in the layout that has just
        // been set.
        ButterKnife.bind(this);
        gson = new Gson();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isInit) {
            String str = FinanceCacheManager.instance().get("K_CHAT_LIST_ONE_QUOTATION_NEW");
            // On a first launch the cache may still be empty here, because the first request is
            // asynchronous. Gson then yields null, and getData returns an empty list.
            List<ForeignExchangeModel.Foreign> liste = gson.fromJson(str, new TypeToken<List<ForeignExchangeModel.Foreign>>() {
            }.getType());
            // getData compares this cached list against the same cache, so every price equals its
            // cached one and update comes out false; only type is recomputed.
            adapter.update(getData(liste));
            startTime();
        }
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        adapter = new KChatListAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.white, R.color.white, R.color.micro_text_ligh2);
        mRecyclerView.setPullRefreshEnabled(true);
        // Only pull-to-refresh is used, so loading more at the bottom is turned off.
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                request();
            }
        });
        // Inflated with attachToRoot false, so the LRecyclerViewAdapter can attach the header
        // itself.
        View header = LayoutInflater.from(this).inflate(R.layout.k_head_title, mRecyclerView, false);

        View footer = LayoutInflater.from(this).inflate(R.layout.k_bottom_edit, mRecyclerView, false);
        RelativeLayout re_k_chat_head = (RelativeLayout) footer.findViewById(R.id.re_k_chat_head);
        re_k_chat_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(KChatListActivity.this, KChatSelectActivity.class);
                intent.putExtra("data", exchangeModel);
                startActivity(intent);
            }
        });

        // Any existing header or footer is removed before adding, so the adapter holds only one of
        // each.
        if (mLRecyclerViewAdapter.getHeaderView() != null) {
            mLRecyclerViewAdapter.removeHeaderView();
            mLRecyclerViewAdapter.addHeaderView(header);
        } else {
            mLRecyclerViewAdapter.addHeaderView(header);
        }
        if (mLRecyclerViewAdapter.getFooterView() != null) {
            mLRecyclerViewAdapter.removeFooterView();
            mLRecyclerViewAdapter.addFooterView(footer);
        } else {
            mLRecyclerViewAdapter.addFooterView(footer);
        }
        // Starts the first load straight away; the polling timer only starts later, from onResume.
        request();
        isInit = false;
    }


    private void request() {
        WebFactory.getInstance().foreign_exchange_title_new(WebFactory.quotationUrl() + "quotation/3.2.6/getQuotationNavConfig.json?key=wh")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForeignExchangeModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(ForeignExchangeModel o) {
                        // A non-null body with status 0 and data present counts as success, and
                        // every other response goes to the else branch.
                        if (o != null && o.getStatus() == 0 && o.getData() != null) {
                            exchangeModel = o;
                            list = o.getData().getResult();
                            // An empty result shows a no-data toast and stops the spinner, and the
                            // adapter keeps whatever it showed before.
                            if (list != null && list.size() == 0) {
                                ToastUtil.getInstance(KChatListActivity.this).showToast("暂无数据");
                                complete();
                                return;
                            }

                            // Puts the wrapping adapter back if the list currently holds a
                            // different one.
                            if (mRecyclerView.getAdapter() != mLRecyclerViewAdapter) {
                                mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                            }
                            adapter.update(getData(list));
                            mRecyclerView.refreshComplete();
                            // Half a second after the new list is set, message 101 makes the
                            // adapter run update2 and redraw everything.
                            mHandler.sendEmptyMessageDelayed(101, 500);

                        } else {
                            complete();
                            ToastUtil.getInstance(KChatListActivity.this).showToast(o.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        complete();
                        ToastUtil.getInstance(KChatListActivity.this).showToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @OnClick({R.id.fl_back})
    void close() {
        finish();
    }

    /**
     * Stops the pull-to-refresh spinner on the error and empty paths; the null check covers a
     * callback that arrives after the view field is cleared.
     */
    private void complete() {
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may touch the adapter.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message code 101 is handled, and any other code is ignored.
            if (msg.what == 101) {
                adapter.update2();
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * When the cache holds a list, the result keeps only new items whose name matches a cached
     * entry, in cache order. Type becomes 2 when the current price is above the previous close. It
     * becomes 1 when the price is below it, empty, or "--", or when the previous close is "--".
     * When the two are equal, type is left unchanged. Update is true only when the price text
     * differs from the cached text, so "6.5" against "6.50" counts as a change. For example: cached
     * 6.51, new 6.52, previous close 6.50 gives type 2 and update true.
     */
    private List<ForeignExchangeModel.Foreign> getData(List<ForeignExchangeModel.Foreign> list) {
        List<ForeignExchangeModel.Foreign> result = new ArrayList<>();
        String str = FinanceCacheManager.instance().get("K_CHAT_LIST_ONE_QUOTATION_NEW");
        // With no cache, the incoming list is stored as the cache and returned as it is, with type
        // and update left untouched.
        if (!TextUtils.isEmpty(str)) {
            List<ForeignExchangeModel.Foreign> liste = gson.fromJson(str, new TypeToken<List<ForeignExchangeModel.Foreign>>() {
            }.getType());
            // Looping over the cache first makes the result follow cache order and drops new items
            // whose name is not cached. A name that appears twice in either list yields several
            // entries.
            for (ForeignExchangeModel.Foreign fo_cache : liste) {
                for (ForeignExchangeModel.Foreign fo_n : list) {
                    if (fo_cache.getName().equals(fo_n.getName())) {
                        //比较涨跌
                        String cu_currentPrice = fo_n.getTradePrice();
                        String yesterday_closePrice = fo_n.getPreClosePrice();
                        String pro_currentPrice = fo_cache.getTradePrice();

                        //比较是否是涨还是跌
                        if (TextUtils.isEmpty(cu_currentPrice)||TextUtils.isEmpty(yesterday_closePrice)) {
                            fo_n.setType(1);
                        }
                        else if((!TextUtils.isEmpty(cu_currentPrice)&&  cu_currentPrice.equals("--")) || yesterday_closePrice.equals("--")) {
                            fo_n.setType(1);
                        }else if (Double.valueOf(cu_currentPrice) > Double.valueOf(yesterday_closePrice)) {
                            fo_n.setType(2);
                        } else if (Double.valueOf(cu_currentPrice) < Double.valueOf(yesterday_closePrice)) {
                            fo_n.setType(1);
                        }

                        //比较是否要闪动
                        if(TextUtils.isEmpty(cu_currentPrice)||TextUtils.isEmpty(cu_currentPrice) ) {
                            fo_n.setUpdate(false);
                        }
                        else if(!TextUtils.isEmpty(cu_currentPrice)&&cu_currentPrice.equals("--")) {
                            fo_n.setUpdate(false);
                        }
                        else if (!cu_currentPrice.equals(pro_currentPrice)) {
                            fo_n.setUpdate(true);
                        } else {
                            fo_n.setUpdate(false);
                        }
                        // fo_n is changed in place, so the caller's list items carry the new type
                        // and update as well.
                        result.add(fo_n);
                    }
                }
            }
        } else {
            if (list != null && list.size() > 0) {
                String jsonStr = new Gson().toJson(list);
                // This is the only place that writes the cache, and only when it is empty. Later
                // loads are therefore always compared with the first stored prices.
                FinanceCacheManager.instance().insertOrReplace("K_CHAT_LIST_ONE_QUOTATION_NEW", jsonStr);
                result.addAll(list);
            }
        }
        return result;
    }

    public void startTime() {
        // Disposes any running timer first, so repeated resumes never stack several polling
        // timers.
        closeTimer();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long o) {
                        // Each tick fires a fresh request, whose subscription replaces disposable.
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

    public void closeTimer() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        closeTimer();
        if (disposable != null) {
            disposable.dispose();

        }
        // Keeps the cache reload and timer restart active for the next onResume.
        isInit = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeTimer();
        if (disposable != null) {
            disposable.dispose();
        }
        isInit = true;
    }
}
