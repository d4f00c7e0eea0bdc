/*
 * Shows a paged ranking list fetched with WebFactory.getRateSort, with pull-to-refresh and
 * load-more. initView() reads type and name from the arguments, picks the adapter id from type,
 * wires both listeners and requests page 1. Every request goes through requestList(). Its observer
 * uses isLoadMore to decide between replacing the list (refresh or first load) and appending a
 * page. count is the page shared by the listeners and the error path. The last subscription is
 * kept in disposable and cancelled in onDestroyView.
 */
package com.mirinix.hynet.ui.fragment.v5;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.PlatformScoreModel;
import com.mirinix.hynet.ui.adapter.v5.PlatformScoreAdapterV5;
import com.mirinix.hynet.web.WebFactory;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 排名滚动fragment
 */

public class RankingRolloversFragment extends Fragment {
    @BindView(R.id.header_ll)
    LinearLayout header_ll;
    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private boolean isLoadMore = false;
    // 页码
    private int count = 1;
    /**
     * Holds only the most recent subscription, since each request overwrites it. onDestroyView
     * therefore cancels only the latest call.
     */
    private Disposable disposable;
    /**
     * Passed to PlatformScoreAdapterV5: 8 when type is "2", otherwise 9. An empty or missing type
     * gives 9.
     */
    private int id;
    private PlatformScoreAdapterV5 adapter;
    /**
     * initView overwrites both fields from the arguments. A setter called before the view is
     * created therefore has no effect, while one called afterwards changes the next request.
     */
    private String type, name;


    public static RankingRolloversFragment newInstance() {
        return new RankingRolloversFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_ranking_score, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling here stops a pending response from updating a list whose view is being
        // destroyed.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initView();
    }

    private void initView(){
        header_ll.setVisibility(View.GONE);
        // getArguments() must be non-null. A missing key yields "", which still sends a request
        // with an empty value.
        type = getArguments().getString("type","");
        name = getArguments().getString("name","");

        // 列表类型由 type 决定
        if("2".equals(type)){
            // For example, type "2" selects id 8, and "1" or "" selects id 9.
            id = 8;
        }else{
            id = 9;
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        adapter = new PlatformScoreAdapterV5(getActivity(), id);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets the mode and the page so the next response replaces the list, then sends
                // the first page request.
                isLoadMore = false;
                count = 1;
                requestList(name,type,count);
            }
        });
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Switches the observer to append mode and moves to the next page, for example
                // from 1 to 2, before requesting it.
                isLoadMore = true;
                count++;
                requestList(name,type,count);
            }
        });
        // First load: isLoadMore is still false and count is 1, so the response replaces the empty
        // list.
        requestList(name,type,count);
    }

    /**
     * getRateSort takes type before name, the reverse of this method's parameter order.
     */
    public void requestList(String name, String type, int page){
        // The call runs on the io scheduler and delivers on the main thread, so the adapter and
        // view updates in onNext happen on the UI thread.
        WebFactory.getInstance().getRateSort(type,name,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlatformScoreModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(PlatformScoreModel model) {
                        // Replace mode: null data or an empty list clears the adapter and stops
                        // the refresh indicator. Otherwise the adapter is set again and its items
                        // are replaced by this page.
                        if (!isLoadMore) {
                            if (model.getData() == null || model.getData().getList().size() == 0) {
                                adapter.clear();
                                complete();
                            } else {
                                mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                                adapter.update(model.getData().getList());
                                mRecyclerView.refreshComplete();
                            }
                        } else {
                            // Append mode: an empty page marks the end with setNoMore(true), and
                            // count stays at the empty page's number.
                            if (model.getData().getList().size() > 0) {
                                // Read before add so the scroll target is the old size. For
                                // example, with 20 items and a page of 20, the list scrolls to
                                // position 20.
                                int OldDataItemCount = adapter.getItemCount();
                                adapter.add(model.getData().getList());
                                mRecyclerView.scrollToPosition(OldDataItemCount);
                                mRecyclerView.refreshComplete();
                            } else {
                                mRecyclerView.setNoMore(true);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the refresh indicator is stopped, a failed load-more page is
                        // requested again next time, and the list keeps its current items.
                        e.printStackTrace();
                        if (isLoadMore) {
                            // For example, a load-more that raised count to 3 and failed sets it
                            // back to 2, so the next load-more asks for page 3.
                            count--;
                        }
                        complete();
                    }

                    // Nothing is needed here, because onNext and onError already end the refresh
                    // state.
                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void setName(String name){
        this.name = name;
    }

    public void setType(String type){
        this.type = type;
    }

    /**
     * Stops the refresh or loading indicator. It is skipped when the view field has not been
     * bound.
     */
    private void complete() {
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }
}
