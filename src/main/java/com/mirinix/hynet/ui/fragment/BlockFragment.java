/*
 * Shows a coin's exchange tickers, loaded from a web service and polled every five seconds while
 * the fragment is visible. onViewCreated binds the views, reads the coin key from the arguments
 * and builds the list. Each request fetches tickers on an io thread, flags the changed ones and
 * hands them to the adapter on the main thread, then restarts the five-second timer whose ticks
 * issue further requests. A handler message sent 500 ms after each update calls update2 and
 * redraws the list. onStop and onDestroyView stop the timer, and onResume restarts polling only
 * after such a stop.
 */
package com.mirinix.hynet.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.BlockInfoModel;
import com.mirinix.hynet.ui.adapter.BlockListAdapter;
import com.mirinix.hynet.web.WebFactory;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BlockFragment extends Fragment {
    private static final String TAG = "BlockFragment";
    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;

    @BindView(R.id.ll_error)
    LinearLayout ll_error;

    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private BlockListAdapter adapter;
    /**
     * Holds the subscription of the most recent ticker request; each new request overwrites it, so
     * onStop disposes only the latest one.
     */
    private Disposable disposable;
    @BindView(R.id.test_img)
    ImageView test_img;
    public static BlockFragment newInstance() {
        return new BlockFragment();
    }
    public Disposable mDisposable;
    /**
     * Each subscription starts its own count, so the first tick comes five seconds after
     * subscribing.
     */
    private Observable<Long> observable = Observable.interval(5, TimeUnit.SECONDS);
    /**
     * Stays true until the first onStop or onDestroyView; while it holds, onResume skips startTime
     * because the first request in initView already started the timer.
     */
    private boolean isInit = true;
    private String key = "";
    private List<BlockInfoModel.BlockTicker> blockTickers = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_block, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // The fragment must be created with arguments holding coinName, otherwise getArguments
        // returns null and this line throws.
        key = getArguments().getString("coinName");
        initView(key);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isInit) {
            startTime();
        }
    }

    private void initView(final String key) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new BlockListAdapter(getActivity());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        mRecyclerView.setPullRefreshEnabled(true);
        // Pull-to-refresh issues a fresh request, which also restarts the polling countdown.
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                request(key);
            }
        });
        mRecyclerView.setLoadMoreEnabled(false);
        request(key);
    }

    private void request(String key) {
        String url = "https://app.blockmeta.com/tickers/coin?key="+key;
        Log.d("tracer", "url : "+url);
        WebFactory.getInstance().getBlockInfo(url).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<BlockInfoModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BlockInfoModel blockInfoModel) {
                        blockTickers.clear();
                        blockTickers.addAll(blockInfoModel.getTickers());
                        // getData runs as the argument, before update replaces the adapter's rows,
                        // so the flags are computed against the rows still on screen.
                        adapter.update(getData(blockInfoModel.getTickers()));
                        complete();
                        mHandler.sendEmptyMessageDelayed(101, 500);
                    }
                    @Override
                    public void onError(Throwable e) {
                        // On failure the list keeps its previous rows; only the refresh indicator
                        // is stopped.
                        e.printStackTrace();
                        complete();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // Runs right after subscribing, not when the response arrives, so every request, including
        // one started by a tick, replaces the running timer with a new five-second interval.
        startTime();
    }

    private void complete() {
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        closeTimer();
        isInit = false;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    // Marks tickers whose rounded 24h change differs from the currently shown value
    private List<BlockInfoModel.BlockTicker> getData(List<BlockInfoModel.BlockTicker> datas) {
        // Without current adapter data the tickers come back unflagged; in both branches the same
        // list is modified in place and returned, not copied.
        if (adapter.getmDatas() != null) {
            for (BlockInfoModel.BlockTicker ticker : datas) {
                // Percent change over 24 hours: a last price of 105 against 100 gives
                // (105-100)/100*100 = 5.0. A zero 24-hour price gives infinity or NaN, so the
                // ticker is skipped and its update flag stays as it was.
                double change = (ticker.getTicker().getLast() - ticker.getTicker().getPrice_24h_before()) / ticker.getTicker().getPrice_24h_before() *100;
                if (Double.isNaN(change) || Double.isInfinite(change)) {
                    continue;
                }
                // Rounds half-up to two decimals, so 5.004 and 4.996 both become 5.00 and compare
                // equal.
                double roundedChange = new BigDecimal(change).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                for (BlockInfoModel.BlockTicker bean : adapter.getmDatas()) {
                    // Shown rows are matched by exchange name; if several share one, the last
                    // match with a finite change decides the flag.
                    if (ticker.getExchange().equals(bean.getExchange())) {
                        double shownChange = (bean.getTicker().getLast() - bean.getTicker().getPrice_24h_before()) / bean.getTicker().getPrice_24h_before() *100;
                        if (Double.isNaN(shownChange) || Double.isInfinite(shownChange)) {
                            continue;
                        }
                        double shownRoundedChange = new BigDecimal(shownChange).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        // For example, a shown 4.00 against a new 5.00 sets update to true, while
                        // equal rounded values set it to false.
                        if (roundedChange == shownRoundedChange) {
                            ticker.setUpdate(false);
                        } else {
                            ticker.setUpdate(true);
                        }
                    }
                }
            }
            return datas;
        } else {
            return datas;
        }
    }

    public void startTime() {
        // Disposing the previous subscription first keeps a single interval running at a time.
        closeTimer();
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Long>() {
            @Override
            public void onSubscribe(Disposable d) {
                mDisposable = d;
            }

            @Override
            public void onNext(Long aLong) {
                // Each tick requests again, and that request restarts this timer from zero.
                request(key);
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
        if (mDisposable!= null) {
            mDisposable.dispose();
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 101) {
                adapter.update2();
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops polling when the view goes away; setting isInit to false lets a later onResume
        // restart it.
        closeTimer();
        isInit = false;
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }
}
