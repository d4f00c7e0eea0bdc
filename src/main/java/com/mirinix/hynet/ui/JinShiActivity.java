/*
 * Shows a calendar screen with a horizontal strip of dates from JinShiTitleAdapter and a
 * pull-to-refresh list of entries for the chosen date from JinShiContentAdapter. currentTime holds
 * the selected date: initView starts it at today, and tapping a date or pulling down calls request
 * with it. request fetches entries on an io thread, then on the main thread it either shows them
 * or shows an error layout, and it ends the refresh animation. Each subscription goes into a
 * CompositeDisposable that onDestroy disposes, and onDestroy also releases CountryUtil.
 */
package com.mirinix.hynet.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class JinShiActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.ll_error)
    LinearLayout ll_error;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.xRecyclerView)
    LRecyclerView xRecyclerView;
    private JinShiTitleAdapter shiTitleAdapter;
    private JinShiContentAdapter shiContentAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Date string from DateUtil.stampToDate; it is the key sent to the server and is replaced
     * whenever a date in the strip is tapped.
     */
    private String currentTime;
    private boolean isLoadMore = false;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jin_shi);
        ButterKnife.bind(this);
        // CountryUtil is initialised here and released with unInit in onDestroy, so its lifetime
        // matches this screen.
        CountryUtil.instance().init();
        initView();
    }

    private void initView() {
        title.setText("日历");
        tv_right_title.setVisibility(View.INVISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)); // 设置为横向
        shiTitleAdapter = new JinShiTitleAdapter(this);
        mRecyclerView.setAdapter(shiTitleAdapter);
        currentTime = DateUtil.stampToDate(System.currentTimeMillis());
        // The strip is filled from currentTime and then scrolled to the adapter's getIndex
        // position, so it opens at the current date.
        shiTitleAdapter.update(DateUtil.getJinShiData(currentTime));
        mRecyclerView.smoothScrollToPosition(shiTitleAdapter.getIndex());
        shiTitleAdapter.setItemClickListener(new JinShiTitleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // currentTime is updated first so that a later pull-to-refresh asks for the same
                // date; refresh starts the header animation and request loads the entries.
                currentTime = shiTitleAdapter.getmDatas().get(position).getTime();
                xRecyclerView.refresh();
                request(currentTime);
            }
        });

        xRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(22);
        shiContentAdapter = new JinShiContentAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(shiContentAdapter);
        xRecyclerView.setAdapter(mLRecyclerViewAdapter);
        xRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        xRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        xRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                request(currentTime);
            }
        });
        // Load-more is off, so new entries come only through pull-to-refresh and date taps.
        xRecyclerView.setLoadMoreEnabled(false);
        xRecyclerView.refresh();
        request(currentTime);
    }

    private void request(String time) {
        WebManager.jinshi(time).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JinShiContentModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Keeping each Disposable lets onDestroy cancel requests still in flight, so their
                // callbacks do not reach the views after the screen is gone.
                disposables.add(d);

            }

            @Override
            public void onNext(JinShiContentModel obj) {
                if (!isLoadMore) {
                    // A returned list with no items hides the list and shows ll_error; any other
                    // answer shows the list with the new items.
                    if (obj.getList() != null && obj.getList().size() == 0) {
                        ll_error.setVisibility(View.VISIBLE);
                        xRecyclerView.setVisibility(View.GONE);
                        complete();
                    } else {
                        ll_error.setVisibility(View.GONE);
                        xRecyclerView.setVisibility(View.VISIBLE);
                        xRecyclerView.setAdapter(mLRecyclerViewAdapter);
                        shiContentAdapter.update(obj.getList());
                        xRecyclerView.refreshComplete();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // On failure only the refresh animation stops; the views keep whatever they
                // already showed.
                complete();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CountryUtil.instance().unInit();
        disposables.dispose();
    }

    /**
     * Stops the refresh header; the null check skips this if the bound list view field has been
     * cleared.
     */
    private void complete() {
        if (xRecyclerView != null) {
            xRecyclerView.refreshComplete();
        }
    }
}
