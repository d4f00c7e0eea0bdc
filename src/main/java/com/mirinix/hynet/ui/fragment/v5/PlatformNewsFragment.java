/*
 * Shows one category of platform news in a RecyclerView, using data already passed in through the
 * fragment arguments. No request is made here. After the view is created, the serialized model and
 * an integer type are read from the arguments, and type selects which of three lists fills the
 * adapter. The list is wrapped in a LuRecyclerViewAdapter with load-more disabled. The
 * RecyclerView is also handed to the header-pager base class through getScrollableView().
 */
package com.mirinix.hynet.ui.fragment.v5;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.PlatformNewsModel;
import com.mirinix.hynet.ui.adapter.FinanceAdapterV5;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;
import com.github.jdsjlzx.recyclerview.LuRecyclerViewAdapter;

/**
 * 平台资讯
 */
@SuppressLint("ValidFragment")
public class PlatformNewsFragment extends HeaderViewPagerFragment {
    @BindView(R.id.recyclerView)
    LuRecyclerView recyclerView;
    /**
     * Wraps mFinanceAdapterV5 so the LuRecyclerView can add its footer around the news items.
     */
    private LuRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Set only by the load-more listener; nothing in this class reads it back.
     */
    private boolean isLoadMore = false;
    // 页码
    private int count = 1;
    private FinanceAdapterV5 mFinanceAdapterV5;
    private PlatformNewsModel model;
    private int type;

    public PlatformNewsFragment() {
        super();
    }

    public static PlatformNewsFragment newInstance() {
        return new PlatformNewsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_platform_news, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // getArguments() must be non-null here. A missing "infor" entry leaves model null, and
        // then the list stays empty.
        model = (PlatformNewsModel) getArguments().getSerializable("infor");
        // getInt gives 0 when "type" is absent, so by default the full news list (case 0) is
        // shown.
        type = getArguments().getInt("type");
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // 22 is passed straight to the library as the loading-more progress style.
        recyclerView.setLoadingMoreProgressStyle(22);
        mFinanceAdapterV5 = new FinanceAdapterV5(getActivity(), false);
        mLRecyclerViewAdapter = new LuRecyclerViewAdapter(mFinanceAdapterV5);
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        recyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        recyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        // With load-more switched off, the whole list comes from the arguments, and the listener
        // below only moves the page counter.
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                // Raises the page counter, for example from 1 to 2, without starting any request.
                count++;
            }
        });
        // Both callbacks only forward to the superclass, so scrolling behaves as with no listener.
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // A non-null model is assumed to carry non-null data. A type outside 0 to 2 matches no
        // case and leaves the adapter empty.
        if (model != null) {
            switch (type) {
                case 0:
                    mFinanceAdapterV5.update(model.getData().getNewsAll());
                    break;
                case 1:
                    mFinanceAdapterV5.update(model.getData().getNewsAnalyse());
                    break;
                case 2:
                    mFinanceAdapterV5.update(model.getData().getNewsCompany());
                    break;
            }
        }

    }

    @Override
    public View getScrollableView() {
        // Returns the bound list. It is null until onViewCreated has run ButterKnife.bind.
        return recyclerView;
    }

}
