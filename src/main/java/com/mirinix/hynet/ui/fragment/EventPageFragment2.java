/*
 * Shows the event_fragment_content layout with a list of four fixed entries in an LRecyclerView,
 * using EventPageAdapter2 and the same list styling as EventPageFragment. onViewCreated binds the
 * views through ButterKnife, reads type from the arguments and passes it to initView. There is no
 * header pager, timer, bus subscription or network request here. Refresh and load-more gestures
 * are switched off, and their listeners only update count and isLoadMore.
 */
package com.mirinix.hynet.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirinix.hynet.R;
import com.mirinix.hynet.ui.adapter.EventPageAdapter2;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class EventPageFragment2 extends Fragment {

    private static final String TAG = "EventPageFragment2";

    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;

    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private EventPageAdapter2 adapter;          //适配器
    /**
     * Page index: reset to 0 by the refresh listener and increased by 1 by the load-more listener.
     */
    private int count = 0;

    private ViewPager viewPager;

    private Disposable mDisposable;
    private volatile boolean isAutoPlay = true;
    private boolean isInit = true;

    private String KEY_CACHE = "";
    private int type;

    @BindView(R.id.ll_error)
    LinearLayout ll_error;

    private boolean isLoadMore=false;
    private Disposable rxBusDisposable;
    private Disposable disposable;

    /**
     * The arguments start empty, so type reads as 0 unless a caller adds a "type" entry before the
     * view is created.
     */
    public static EventPageFragment2 newInstance() {
        EventPageFragment2 fragment = new EventPageFragment2();
        fragment.setArguments(new Bundle());
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.event_fragment_content, container, false);
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        type = getArguments().getInt("type");

        initView(type);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView(final int type) {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setNestedScrollingEnabled(false);

        adapter = new EventPageAdapter2(getActivity());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        mRecyclerView.setPullRefreshEnabled(false);

        // A refresh marks the next result as a fresh load from page 0; no request is issued from
        // here.
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore=false;
                count = 0;
            }
        });
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore=true;
                count = count + 1;
            }
        });

        List<Integer> list = new ArrayList<>();
        list.add(0);
        list.add(1);
        list.add(2);
        list.add(3);
        adapter.update(list);
    }

    /**
     * Ends the refresh indicator if the list is bound.
     */
    private void complete() {
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isInit = false;

        if(disposable!=null)disposable.dispose();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
        if(rxBusDisposable!=null) rxBusDisposable.dispose();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
