/*
 * Shows a pull-to-refresh list of foreign-exchange quotes, with a header row and a footer that
 * opens KChatSelectActivity. request() fetches the quote list, and getData() merges each response
 * with the JSON list cached under "K_CHAT_LIST_ONE_QUOTATION_NEW", marking each quote up or down
 * against its previous close and flagging changed prices before it rewrites the cache. On resume,
 * a 5-second interval re-runs request(). After each successful update, a delayed Handler message
 * calls update2() on the adapter. isInit, isFirst, the timer Disposable and the request Disposable
 * are shared state that onStop and onDestroy tear down.
 */
package com.mirinix.hynet.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dou361.dialogui.DialogUIUtils;
import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.FinanceCacheManager;
import com.mirinix.hynet.model.ForeignExchangeModel;
import com.mirinix.hynet.ui.KChatSelectActivity;
import com.mirinix.hynet.ui.adapter.KChatListAdapter;
import com.mirinix.hynet.utils.ExceptionUtil;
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
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MarketChildFragment extends Fragment {
    private static final String TAG = "MarketChildFragment";
    private KChatListAdapter adapter;
    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    //时间
    private Observable<Long> observable = Observable.interval(5, TimeUnit.SECONDS);
    /**
     * Result list from the latest successful response, replaced on every success.
     */
    private List<ForeignExchangeModel.Foreign> list;
    /**
     * Last response with status 0 and non-null data; it is sent to KChatSelectActivity from the
     * footer and is null until such a response arrives.
     */
    private ForeignExchangeModel exchangeModel;
    private Gson gson;
    /**
     * True until initView() has run; onStop leaves it false and onDestroy sets it back to true.
     * onResume reloads the cache and restarts polling only while it is false.
     */
    private boolean isInit = true;
    /**
     * Makes request() show the loading dialog only on its first call for this fragment instance,
     * so later polls and pull-refreshes run without it.
     */
    private boolean isFirst = true;
    private Dialog dialog;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_market_child, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        gson = new Gson();
        initView();

    }

    @Override
    public void onResume() {
        super.onResume();
        // getUserVisibleHint() is false for pages a FragmentPagerAdapter has not made current, so
        // hidden tabs don't poll. Here the cached list is fed through getData(), which compares
        // each item with itself, so every update flag ends false while the up/down types are
        // recomputed.
        if(this.getUserVisibleHint() && !isInit){
            String s = FinanceCacheManager.instance().get("K_CHAT_LIST_ONE_QUOTATION_NEW");

            Type type = new TypeToken<List<ForeignExchangeModel.Foreign>>() {
            }.getType();
            List<ForeignExchangeModel.Foreign> list = gson.fromJson(s, type);
            adapter.update(getData(list));
            // Polling is started only here, so it runs only after a resume while the page is
            // visible.
            startTime();
        }
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        adapter = new KChatListAdapter(getActivity());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setLoadMoreEnabled(false);
        // Pull-down refresh uses the same request path as the polling timer.
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                request();
            }
        });
        View head = LayoutInflater.from(getActivity()).inflate(R.layout.k_head_title, mRecyclerView, false);
        View foot = LayoutInflater.from(getActivity()).inflate(R.layout.k_bottom_edit, mRecyclerView, false);
        // The click target is looked up in the footer view, not the header. A click passes the
        // last good response as the "data" extra.
        RelativeLayout re_k_chat_head = (RelativeLayout) foot.findViewById(R.id.re_k_chat_head);
        re_k_chat_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), KChatSelectActivity.class);
                intent.putExtra("data", exchangeModel);
                startActivity(intent);
            }
        });
        // Replacing any existing header or footer keeps one of each on the wrapper adapter.
        if (mLRecyclerViewAdapter.getHeaderView() != null) {
            mLRecyclerViewAdapter.removeHeaderView();
            mLRecyclerViewAdapter.addHeaderView(head);
        } else {
            mLRecyclerViewAdapter.addHeaderView(head);
        }
        if (mLRecyclerViewAdapter.getFooterView() != null) {
            mLRecyclerViewAdapter.removeFooterView();
            mLRecyclerViewAdapter.addFooterView(foot);
        } else {
            mLRecyclerViewAdapter.addFooterView(foot);
        }

        // isInit is cleared only after the first request is issued, so a later onResume can start
        // the timer.
        request();
        isInit = false;
    }

    private void request() {
        if(isFirst){
            dialog = DialogUIUtils.showLoading(getActivity(), "刷新中...", true, true, true, true).show();
            isFirst = false;
        }

        // Each call subscribes again and overwrites disposable, so onStop and onDestroy dispose
        // only the most recent request.
        WebFactory.getInstance().
                foreign_exchange_title_new(WebFactory.quotationUrl() + "quotation/3.2.6/getQuotationNavConfig.json?key=wh")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForeignExchangeModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(ForeignExchangeModel foreignExchangeModel) {
                        // Status 0 with non-null data is the success case. An empty or null result
                        // list shows a toast and ends the refresh without touching the adapter.
                        if (foreignExchangeModel != null && foreignExchangeModel.getStatus() == 0 && foreignExchangeModel.getData() != null) {
                            exchangeModel = foreignExchangeModel;
                            list = foreignExchangeModel.getData().getResult();
                            if (list == null || list.size() == 0) {
                                ToastUtil.getInstance(getActivity()).showToast("暂无数据");
                                complete();
                                return;
                            }
                            adapter.update(getData(list));
                            mRecyclerView.refreshComplete();
                            // 101 is the message code mHandler acts on. The 500 ms delay runs
                            // update2() after the list has been refreshed.
                            mHandler.sendEmptyMessageDelayed(101, 500);
                        } else {
                            complete();
                            ToastUtil.getInstance(getActivity()).showToast(foreignExchangeModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The error path closes the dialog itself, because in RxJava onComplete
                        // does not follow onError.
                        closeDialog();
                        complete();
                        ToastUtil.getInstance(getActivity()).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {
                        closeDialog();
                    }
                });
    }

    /**
     * Created with the no-argument constructor, so messages run on the looper of the thread that
     * constructs the fragment.
     */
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


    /**
     * Ends the pull-to-refresh animation and does nothing when mRecyclerView is null.
     */
    private void complete() {
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();

        }
    }


    /**
     * Returns only fresh items whose name matches a cached item, in cached-list order, and sets
     * type and update on each. With no cache, a non-empty fresh list is stored and returned
     * unchanged, with no types or flags set, and a null or empty one gives an empty list. Fresh
     * items missing from the cache are left out this time but still saved, so they appear on the
     * next call.
     */
    private List<ForeignExchangeModel.Foreign> getData(List<ForeignExchangeModel.Foreign> freshList) {
        List<ForeignExchangeModel.Foreign> newList = new ArrayList<>();
        String s = FinanceCacheManager.instance().get("K_CHAT_LIST_ONE_QUOTATION_NEW");
        if (!TextUtils.isEmpty(s)) {
            Type type = new TypeToken<List<ForeignExchangeModel.Foreign>>() {
            }.getType();
            List<ForeignExchangeModel.Foreign> cachedList = gson.fromJson(s, type);

            // The nested scan costs cached size times fresh size. A name that appears twice in
            // either list adds the fresh item more than once.
            for (ForeignExchangeModel.Foreign cachedItem : cachedList) {
                for (ForeignExchangeModel.Foreign freshItem : freshList) {
                    if (cachedItem.getName().equals(freshItem.getName())) {
                        String tradePrice = freshItem.getTradePrice();
                        String preClosePrice = freshItem.getPreClosePrice();
                        String cachedTradePrice = cachedItem.getTradePrice();
                        // Sets type 2 when the trade price is above the previous close, and type 1
                        // when it is below, empty or "--"; equal prices leave the type unchanged.
                        // For example, trade "1.2500" with close "1.2400" gives 2. A value that is
                        // neither empty, "--" nor a number makes Double.valueOf throw
                        // NumberFormatException.
                        if (TextUtils.isEmpty(tradePrice) || TextUtils.isEmpty(preClosePrice)) {
                            freshItem.setType(1);
                        } else if (tradePrice.equals("--") || preClosePrice.equals("--")) {
                            freshItem.setType(1);
                        } else if (Double.valueOf(tradePrice) > Double.valueOf(preClosePrice)) {
                            freshItem.setType(2);
                        } else if (Double.valueOf(tradePrice) < Double.valueOf(preClosePrice)) {
                            freshItem.setType(1);
                        }
                        // Update is true only when a usable trade price differs as a string from
                        // the cached one. Cached "1.25" and fresh "1.26" give true, and "1.25"
                        // against "1.250" also counts as a change.
                        if (TextUtils.isEmpty(tradePrice) || TextUtils.isEmpty(tradePrice)) {
                            freshItem.setUpdate(false);
                        } else if (!TextUtils.isEmpty(tradePrice) && tradePrice.equals("--")) {
                            freshItem.setUpdate(false);
                        } else {
                            if (!tradePrice.equals(cachedTradePrice)) {
                                freshItem.setUpdate(true);
                            } else {
                                freshItem.setUpdate(false);
                            }
                        }
                        newList.add(freshItem);
                    }
                }
            }
            // Caches the whole fresh list rather than newList, so the next merge compares against
            // everything this response held.
            FinanceCacheManager.instance().insertOrReplace("K_CHAT_LIST_ONE_QUOTATION_NEW", new Gson().toJson(freshList));

        } else {
            if (freshList != null && freshList.size() > 0) {
                FinanceCacheManager.instance().insertOrReplace("K_CHAT_LIST_ONE_QUOTATION_NEW", new Gson().toJson(freshList));
                newList.addAll(freshList);
            }
        }
        return newList;
    }


    //启动定时器
    public void startTime() {
        // Disposing the earlier subscription first means calling startTime() twice never leaves
        // two intervals calling request().
        closeTimer();
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so that closeTimer() can stop the interval.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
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
     * Handle for the polling interval; it is null until the first startTime().
     */
    public Disposable mDisposable;

    public void closeTimer() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * Handle for the newest request subscription.
     */
    public Disposable disposable;

    @Override
    public void onStop() {
        super.onStop();
        super.onStop();
        // Stopping the timer, the dialog and the latest request keeps their callbacks from
        // reaching the views after the fragment stops.
        closeTimer();
        closeDialog();
        if (disposable != null) {
            disposable.dispose();
        }
        // Leaves isInit false, so the next onResume reloads from the cache and restarts the timer.
        isInit = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        closeTimer();
        if (disposable != null) {
            disposable.dispose();
        }
        // Goes back to the initial state, so onResume skips the cache reload until initView has
        // run again.
        isInit = true;
    }

    /**
     * Dismisses only a dialog that is showing.
     */
    private void  closeDialog(){
        if(dialog!= null && dialog.isShowing()){
            dialog.dismiss();
        }
    }
}
