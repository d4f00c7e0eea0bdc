/*
 * Shows platform companies in a three-column grid filled by one network request. onCreate sets the
 * layout, binds the views and calls initView, which configures the list and then starts request.
 * request fetches on the io scheduler and hands the result to the adapter on the main thread,
 * keeping the subscription so onDestroy can cancel a request that is still running. The back
 * button finishes the screen and the search bar opens SearchActivity.
 */
package com.mirinix.hynet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.MoreCompanyModel;
import com.mirinix.hynet.ui.adapter.PlatformAdapter2;
import com.mirinix.hynet.web.WebFactory;
import com.mirinix.hynet.widget.GridSpacingItemDecoration;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 平台企业
 */
public class PlatformCompanyActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.recyclerView2)
    RecyclerView mRecyclerView;
    private GridLayoutManager gridLayoutManager;
    private PlatformAdapter2 platformAdapter2;
    private GridSpacingItemDecoration decoration;
    /**
     * Set in onSubscribe; it stays null if request never subscribed, so onDestroy checks for null.
     */
    private Disposable requestDisposable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform_company);
        // Must run before initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tv_title.setText("平台企业");
        tv_right_title.setVisibility(View.INVISIBLE);
        // The span count 3 must match the 3 given to the spacing decoration below, or the spacing
        // would not line up with the columns.
        gridLayoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        platformAdapter2 = new PlatformAdapter2(this);
        mRecyclerView.getItemAnimator().setChangeDuration(300);
        mRecyclerView.getItemAnimator().setMoveDuration(300);
        decoration = new GridSpacingItemDecoration(3, 50, false);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setAdapter(platformAdapter2);
        // Runs after the adapter is attached, so onNext always has an adapter to update.
        request();
    }

    @Override
    protected void onDestroy() {
        if (requestDisposable != null) {
            // Cancelling stops a late response from updating the adapter of a destroyed activity.
            requestDisposable.dispose();
        }
        super.onDestroy();
    }

    @OnClick(R.id.fl_back)
    void close(){
        finish();
    }

    @OnClick(R.id.ll_search)
    void search(){
        Intent intent = new Intent(this, SearchActivity.class);
        // SearchActivity receives 0 under the key "type".
        intent.putExtra("type",0);
        startActivity(intent);
    }

    private void request() {
        WebFactory.getInstance().moreCompany()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MoreCompanyModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        requestDisposable = d;
                    }

                    @Override
                    public void onNext(MoreCompanyModel value) {
                        // observeOn(mainThread) makes this run on the UI thread, so the adapter
                        // can be updated directly.
                        platformAdapter2.update(value.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, and the grid keeps whatever it showed before.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
