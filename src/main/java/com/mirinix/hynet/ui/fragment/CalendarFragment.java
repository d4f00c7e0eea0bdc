/*
 * Shows a horizontal strip of dates above a pull-to-refresh list of entries for the selected date.
 * The strip is built by DateUtil around today; tapping a date stores it in currentTime, puts the
 * list in its refresh state and requests that date through WebManager.jinshi_new, and a
 * pull-to-refresh requests currentTime again. Results arrive on the main thread, and an empty list
 * shows the error view in place of the list. CountryUtil is set up when the view is created and
 * released in onDestroy, and onStop cancels the pending request.
 */
package com.mirinix.hynet.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.JinShiContentModel;
import com.mirinix.hynet.ui.adapter.JinShiContentAdapter;
import com.mirinix.hynet.ui.adapter.JinShiTitleAdapter;
import com.mirinix.hynet.utils.CountryUtil;
import com.mirinix.hynet.utils.DateUtil;
import com.mirinix.hynet.web.WebManager;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CalendarFragment extends Fragment {
    private final String TAG = CalendarFragment.class.getSimpleName();

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.xRecyclerView)
    LRecyclerView xRecyclerView;
    @BindView(R.id.ll_error)
    LinearLayout ll_error;
    private JinShiTitleAdapter shiTitleAdapter;
    private JinShiContentAdapter shiContentAdapter;
    private Disposable disposable;
    /**
     * Load-more is turned off, and onNext handles only the case where this is false.
     */
    private boolean isLoadMore = false;// true 为加载更多
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Date string for the selected tab: set from the current time in initView, replaced on each
     * tap, and sent by every request.
     */
    private String currentTime;//选中的时间

    public static CalendarFragment newInstance() {
        return new CalendarFragment();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_jin_shi, container , false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        int type = bundle != null ? bundle.getInt("type") : 0;

        // Set up before the lists are built; onDestroy calls the matching unInit.
        CountryUtil.instance().init();
        initView();
    }


    private void initView() {
        // A horizontal list, so the date titles scroll sideways.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        shiTitleAdapter = new JinShiTitleAdapter(getActivity());
        mRecyclerView.setAdapter(shiTitleAdapter);
        currentTime = DateUtil.stampToDate(System.currentTimeMillis());
        // Fills the strip with dates built from currentTime; getIndex gives the selected position,
        // which the strip scrolls to.
        shiTitleAdapter.update(DateUtil.getJinShiData(currentTime));
        Log.d(TAG, "选中的位置 === " + shiTitleAdapter.getIndex());
        shiTitleAdapter.setItemClickListener(new JinShiTitleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped item's time becomes the date used by this and any later
                // pull-to-refresh.
                currentTime = shiTitleAdapter.getmDatas().get(position).getTime();
                xRecyclerView.refresh();
                request(currentTime);
            }
        });


        xRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        xRecyclerView.setRefreshProgressStyle(22);// 设置下拉刷新Progress的样式
        xRecyclerView.setLoadingMoreProgressStyle(22);// 设置上拉刷新Progress的样式
        shiContentAdapter = new JinShiContentAdapter(getActivity());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(shiContentAdapter);
        xRecyclerView.setAdapter(mLRecyclerViewAdapter);

        // 设置头部加载颜色
        xRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        // 设置底部加载颜色
        xRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        // 设置底部加载文字提示
        xRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        xRecyclerView.setPullRefreshEnabled(true);// 开启下拉刷新
        xRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                request(currentTime);
            }
        });
        // Only pull-to-refresh and date taps reload the list.
        xRecyclerView.setLoadMoreEnabled(false);


        // Puts the list in its refresh state on entry, then scrolls the strip to the selected
        // date.
        xRecyclerView.refresh();
        mRecyclerView.smoothScrollToPosition(shiTitleAdapter.getIndex());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scrolls the strip back to the selected date each time the visible fragment resumes.
        if (getUserVisibleHint()) {
            mRecyclerView.smoothScrollToPosition(shiTitleAdapter.getIndex());
        }
    }

    private void request(String time) {
        WebManager.jinshi_new(time).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JinShiContentModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(JinShiContentModel jinShiContentModel) {
                        if (!isLoadMore) {
                            // Only a non-null empty list shows the error view and hides the list;
                            // a null list goes on to update.
                            if (jinShiContentModel.getList() != null && jinShiContentModel.getList().size() == 0) {
                                ll_error.setVisibility(View.VISIBLE);
                                xRecyclerView.setVisibility(View.GONE);
                                complete();
                                return;
                            }
                            ll_error.setVisibility(View.GONE);
                            xRecyclerView.setVisibility(View.VISIBLE);
                            // The adapter is set again before new entries are put in, and the list
                            // is made visible in case an earlier empty result hid it.
                            xRecyclerView.setAdapter(mLRecyclerViewAdapter);
                            shiContentAdapter.update(jinShiContentModel.getList());
                            xRecyclerView.refreshComplete();
                            // After each load the strip scrolls back to the selected date.
                            mRecyclerView.smoothScrollToPosition(shiTitleAdapter.getIndex());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failure only ends the refresh animation; the previous entries stay
                        // visible.
                        complete();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases what onViewCreated set up through CountryUtil.
        CountryUtil.instance().unInit();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels an unfinished request so onNext does not update views of a stopped fragment.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    private void complete() {
        // The guard lets this run when the list view is not bound.
        if (xRecyclerView != null)
            xRecyclerView.refreshComplete();
    }
}
