/*
 * Shows one agency's detail screen: onCreate reads the integer "id" extra, binds the views, sets
 * up the company list and immediately fetches that agency's detail through WebFactory. The
 * response is delivered on the main thread. It replaces the header title and description and fills
 * PlatformCompanyAdapter with the agency's company list. The same id is passed to SearchActivity
 * when the search row is tapped. Pull-to-refresh and load-more are both switched off, so the list
 * is filled only by the single request made in initView.
 */
package com.mirinix.hynet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.AgencyDetailModel;
import com.mirinix.hynet.ui.adapter.PlatformCompanyAdapter;
import com.mirinix.hynet.web.WebFactory;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SuperviseSetupActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.tv_describe)
    TextView tv_describe;
    @BindView(R.id.recyclerView)
    LRecyclerView mRecyclerView;

    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private PlatformCompanyAdapter adapter;
    /**
     * Agency id from the launching intent. It is 0 when the extra is absent, and that 0 is sent
     * unchanged to both the request and the search screen.
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supervise_setup);
        // Binding must follow setContentView because the bound views are looked up in the layout
        // just inflated. initView relies on those fields being set.
        ButterKnife.bind(this);
        id = getIntent().getIntExtra("id", 0);
        initView();
    }

    private void initView() {
        // Placeholder title; onNext overwrites it with the agency name when the response carries
        // agency detail.
        tv_title.setText("机构名称");
        tv_right_title.setVisibility(View.INVISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setNestedScrollingEnabled(false);

        adapter = new PlatformCompanyAdapter(this);
        // The wrapping LRecyclerViewAdapter lets the LRecyclerView place its own header and footer
        // views around the company rows.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        // With refresh and load-more disabled, the request() call below is the only thing that
        // puts data into the list.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);
        request();
    }

    private void request() {
        // The call runs on the io scheduler and its result is observed on the main thread, which
        // the view updates in onNext require.
        WebFactory.getInstance().agencyDetail(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AgencyDetailModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AgencyDetailModel agencyDetailModel) {
                        AgencyDetailModel.AgencyDetail agencyDetail = agencyDetailModel.getData();
                        // Title and description change only when agency detail is present;
                        // otherwise the placeholder title stays.
                        if (agencyDetail.getAgencyDetail() != null) {
                            tv_title.setText(agencyDetail.getAgencyDetail().getName());
                            tv_describe.setText(agencyDetail.getAgencyDetail().getDesc());

                        }
                        // A null or empty company list leaves the adapter untouched, so on first
                        // load the list simply stays empty.
                        if (agencyDetail.getCompanyList() != null && agencyDetail.getCompanyList().size() > 0) {
                            adapter.update(agencyDetail.getCompanyList());
                            mRecyclerView.refreshComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the screen keeps its placeholder title and an
                        // empty list.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick(R.id.ll_search)
    void search() {
        Intent intent = new Intent(this, SearchActivity.class);
        // SearchActivity receives type 1 together with this agency's id.
        intent.putExtra("type", 1);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }
}
