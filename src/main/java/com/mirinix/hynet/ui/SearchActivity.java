/*
 * Keyword search screen that queries platform companies or agency companies, depending on the
 * "type" extra, and lists the results through PlatformCompanyAdapter in an LRecyclerView. search
 * reads the keyword, opens a loading dialog when isInit is true, and hands off to request0 or
 * request1. Each of those passes the returned list to the adapter. isInit is shared state: search
 * clears it when it opens the dialog, and the error and completion callbacks set it again, so
 * repeat taps during a request open no second dialog. Pull refresh and load more are disabled, and
 * their listeners only reset the paging fields.
 */
package com.mirinix.hynet.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.CompanySearchModel;
import com.mirinix.hynet.ui.adapter.PlatformCompanyAdapter;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SearchActivity extends BaseActivity {

    private String TAG = SearchActivity.class.getSimpleName();

    @BindView(R.id.tv_right_title)
    TextView tv_right_title;

    @BindView(R.id.ed_search)
    EditText ed_search;

    @BindView(R.id.xRecyclerView_search)
    LRecyclerView mRecyclerView;

    private LayoutInflater mInflater;

    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    private PlatformCompanyAdapter adapter;

    private boolean isLoadMore = false;
    //默认分页加载
    private int count = 0;

    /**
     * True when no loading dialog is open for a request; it decides whether search shows one.
     */
    private boolean isInit = true;

    private String searchContent = "";

    //0-平台公司检索，1-代理公司检索
    private int type = 0;

    /**
     * Read from the "id" extra (0 if missing) and sent only with the agency company search.
     */
    private int id;

    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        mInflater = LayoutInflater.from(this);

        type = getIntent().getIntExtra("type", 0);
        id = getIntent().getIntExtra("id", 0);

        initView();
    }

    private void initView() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setNestedScrollingEnabled(false);

        adapter = new PlatformCompanyAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        // The LRecyclerViewAdapter wrapper is what lets LRecyclerView place its refresh header and
        // load footer around the adapter's rows.
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        // With pull refresh off, the gesture does not fire this listener, and the listener itself
        // sends no request.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                count = 0;
                isInit = false;

            }
        });

        // Load more is likewise off, so the footer does not trigger paging here.
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                count = count + 1;
                isInit = false;

            }
        });

    }

    @OnClick(R.id.fl_back)
    void close() {
        this.finish();
    }

    @OnClick(R.id.tv_right_title)
    void search() {
        searchContent = ed_search.getText().toString().trim();
        // An empty or whitespace-only keyword stops before the dialog, so isInit is left
        // unchanged.
        if (TextUtils.isEmpty(searchContent)) {
            ToastUtil.getInstance(this).showToast("关键字不能为空");
            return;
        }

        // For example, a first tap shows the dialog and sets isInit to false; a second tap before
        // the reply sends another request without another dialog; onComplete or onError sets
        // isInit back to true.
        if (isInit) {
            dialog = DialogUIUtils.showLoading(this, "获取中...", true, true,
                    true, true).show();
            isInit = false;
        }

        // Type 0 searches platform companies by keyword alone; type 1 also sends id.
        if (type == 0) {
            request0();
        } else if (type == 1) {
            request1();
        }
    }

    private void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void request0() {
        //平台公司检索
        WebFactory.getInstance().companySearch(searchContent).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CompanySearchModel>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CompanySearchModel value) {
                        // An empty result shows a toast but is still given to the adapter.
                        if (value.getData().size() == 0) {
                            Toast.makeText(SearchActivity.this, "没有查询到哦", Toast.LENGTH_SHORT).show();
                        }

                        adapter.update(value.getData());
                        // refreshComplete ends LRecyclerView's refresh or loading state after each
                        // result.
                        mRecyclerView.refreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Resetting isInit lets the next search show its loading dialog again.
                        isInit = true;
                        closeDialog();
                    }

                    @Override
                    public void onComplete() {
                        isInit = true;
                        closeDialog();
                    }
                });
    }

    private void request1() {
        //搜索代理公司
        WebFactory.getInstance().agencyCompanySearch(searchContent, id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CompanySearchModel>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(CompanySearchModel value) {
                        if (value.getData().size() == 0) {
                            Toast.makeText(SearchActivity.this, "没有查询到哦", Toast.LENGTH_SHORT).show();
                            // Here the dialog also closes on an empty result, and onComplete
                            // closes it again; closeDialog's isShowing check makes the second call
                            // do nothing.
                            closeDialog();
                        }

                        adapter.update(value.getData());
                        mRecyclerView.refreshComplete();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        isInit = true;
                        closeDialog();
                    }

                    @Override
                    public void onComplete() {
                        // Reached after onNext, which lets the next search open a fresh dialog.
                        isInit = true;
                        closeDialog();
                    }
                });
    }
}
