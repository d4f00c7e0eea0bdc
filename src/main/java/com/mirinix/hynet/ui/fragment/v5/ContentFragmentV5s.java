/*
 * Shows a paged article list with pull-to-refresh and load-more, fetching page 1 together with
 * brand data and every later page alone. onViewCreated binds the views, reads the "type" argument,
 * subscribes to the event bus, builds the list in initView and requests page 1. The refresh and
 * load-more listeners set the shared page counter count and the flag isLoadMore, and onNext reads
 * the flag to decide whether to replace or append rows. The request subscription is disposed in
 * onStop and the bus subscription in onDestroyView.
 */
package com.mirinix.hynet.ui.fragment.v5;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirinix.hynet.R;
import com.mirinix.hynet.bus.Event;
import com.mirinix.hynet.bus.RxBus;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.cache.FinanceCacheManager;
import com.mirinix.hynet.model.ArticleListV5Model;
import com.mirinix.hynet.model.BrandModel;
import com.mirinix.hynet.ui.adapter.FinanceAdapter;
import com.mirinix.hynet.web.WebFactory;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ContentFragmentV5s extends Fragment{
    /**
     * Also serves as the prefix of KEY_CACHE.
     */
    private static final String TAG = "ContentFragmentV5s";
    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;
    private FinanceAdapter adapter;
    /**
     * Read from the arguments in onViewCreated and 0 before that; -2 enables the bus-driven reload
     * and -3 the login check in setUserVisibleHint.
     */
    private int type;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Holds only the latest request's subscription, because each onSubscribe overwrites it.
     */
    private Disposable disposable;
    @BindView(R.id.ll_error)
    LinearLayout ll_error;
    /**
     * Current 1-based page: refresh resets it to 1, load-more increments it before requesting, and
     * a failed later page decrements it.
     */
    private int count = 1;
    /**
     * Becomes TAG + type, e.g. "ContentFragmentV5s3" for type 3.
     */
    private String KEY_CACHE = "";
    private Disposable rxBusDisposable;
    /**
     * Chooses between replacing rows (false) and appending them (true) in onNext; the first
     * request and the bus reload use whatever value it already holds.
     */
    private boolean isLoadMore = false;

    /**
     * Sets no arguments, so the caller must supply a Bundle holding "type" before the view is
     * created, since onViewCreated reads it.
     */
    public static ContentFragmentV5s newInstance() {
        return new ContentFragmentV5s();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_content_v5, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // getArguments() must be non-null here.
        type = getArguments().getInt("type");
        rxBusDisposable = RxBus.get().toFlowable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object obj) throws Exception {
                if (obj instanceof Event.BackgroundToForeground) {
                    // Only type -2 reacts to BackgroundToForeground; it requests the current
                    // count, not necessarily page 1.
                    if (type == -2) {
                        Log.d(TAG, "后台切换到前台");
                        mRecyclerView.refresh();
                        request(count);
                    }
                }
            }
        });
        KEY_CACHE = TAG + type;
        Log.d(TAG, "ContentFragment type :" + type);
        // initView must run before request, because onNext writes to the adapter it creates.
        initView(type);
        request(count);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // type is still 0 before onViewCreated, so this branch only runs once the arguments have
        // been read.
        if (type == -3) {
            if (!AccountManager.instance().isLogin()) {
                ll_error.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            } else {
                ll_error.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initView(int type) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(22);//小圆圈
        mRecyclerView.setLoadingMoreProgressStyle(22);//小圆圈
        mRecyclerView.setNestedScrollingEnabled(false);
        // FinanceAdapter holds the rows, and LRecyclerViewAdapter wraps it so the list can add its
        // refresh header and load-more footer.
        adapter = new FinanceAdapter(getActivity(), false);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        mRecyclerView.setPullRefreshEnabled(true);
        // Refresh returns to page 1 in replace mode.
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                count = 1;
                request(count);
            }
        });
        mRecyclerView.setLoadMoreEnabled(true);
        // Load-more advances count first, so request receives the next page number.
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                count ++;
                request(count);
            }
        });
    }

    /**
     * Page 1 merges the article list with the branch call, so responses arrive in either order and
     * onNext tells them apart with instanceof.
     */
    private void request(final int page) {
        //获取banner
        Observable<?> observable;
        if (page == 1) {
            observable = Observable.merge(WebFactory.getInstance().getBannerArticle(page),WebFactory.getInstance().getBranch());
        }else{
            observable = WebFactory.getInstance().getBannerArticle(page);
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Object object) {
                        if (object instanceof ArticleListV5Model) {
                            ArticleListV5Model listModel = (ArticleListV5Model) object;
                            if (!isLoadMore) { //不是加载更多
                                // On a first page, missing data or an empty getData().getData()
                                // list shows the error layout and stops the refresh indicator
                                // without touching the adapter.
                                if (listModel.getData() == null || (listModel.getData().getData() != null && listModel.getData().getData().size() == 0)) {
                                    ll_error.setVisibility(View.VISIBLE);
                                    complete();
                                    return;
                                }
                                ll_error.setVisibility(View.GONE);
                                // Replaces all rows with the news list of the new first page.
                                adapter.update(listModel.getData().getNews());
                                mRecyclerView.refreshComplete();
                            } else { //加载更多
                                // An empty later page switches the footer to its no-more state
                                // instead of appending.
                                if (listModel.getData().getNews().size() <= 0) {
                                    mRecyclerView.setNoMore(true);
                                } else {
                                    // The row count is taken before add so the scroll lands on the
                                    // first new row, e.g. 10 rows before the add scrolls to
                                    // position 10.
                                    int mDataCount = adapter.getItemCount();
                                    adapter.add(listModel.getData().getNews());
                                    mRecyclerView.scrollToPosition(mDataCount);
                                    complete();
                                }
                            }
                        } else if (object instanceof BrandModel){
                            BrandModel branchModel = (BrandModel)object;
                            // Stored as JSON under KEY_CACHE + "_BRANCH", e.g.
                            // "ContentFragmentV5s3_BRANCH".
                            FinanceCacheManager.instance().insertOrReplace(KEY_CACHE + "_BRANCH" ,new Gson().toJson(branchModel));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, the refresh indicator stops and a failed later page is
                        // requested again on the next load-more. The list keeps its current rows.
                        if (page > 1 && page == count) {
                            // The page == count test leaves count alone once a refresh has already
                            // reset it; e.g. page 3 failing while count is 3 sets count to 2, so
                            // the next load-more asks for 3 again.
                            count--;
                        }
                        complete();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * The null check covers calls after the view binding has cleared mRecyclerView.
     */
    private void complete(){
        if (mRecyclerView != null){
            mRecyclerView.refreshComplete();
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        // Nothing restarts a request dropped here; the next one comes from a refresh, a load-more
        // or a bus event.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposed with the view, because the bus callback touches mRecyclerView.
        if (rxBusDisposable != null) {
            rxBusDisposable.dispose();
        }
    }
}
