/*
 * Shows the agencies returned by allAgency in a four-column grid. initView sets up the grid, its
 * spacing and its adapter, then request loads the list and passes it to PlatformAdapter1. The back
 * control, wired through ButterKnife, closes the page, and onDestroy disposes the pending request.
 */
package com.mirinix.hynet.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.AllAgencyModel;
import com.mirinix.hynet.ui.adapter.PlatformAdapter1;
import com.mirinix.hynet.utils.ExceptionUtil;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.mirinix.hynet.widget.GridSpacingItemDecoration;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MoreSuperviseActivity extends BaseActivity {
    private final String TAG = MoreSuperviseActivity.class.getSimpleName();

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private GridLayoutManager gridLayoutManager;
    private PlatformAdapter1 platformAdapter1;
    private GridSpacingItemDecoration decoration;
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_supervise);
        // Binding comes before initView, which uses the bound title and list views.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        tv_title.setText("全部监管机构");
        tv_right_title.setVisibility(View.INVISIBLE);
        // Four columns; the spacing decoration below is given the same span count of 4.
        gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        platformAdapter1 = new PlatformAdapter1(this, 2);
        // Change and move animations each last 300 ms when the adapter updates items.
        recyclerView.getItemAnimator().setChangeDuration(300);
        recyclerView.getItemAnimator().setMoveDuration(300);
        decoration = new GridSpacingItemDecoration(4, 50, false);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(platformAdapter1);
        request();

    }

    private void request() {
        WebFactory.getInstance().allAgency()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AllAgencyModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(AllAgencyModel model) {
                        // Delivered on the main thread, so the adapter can update the grid
                        // directly.
                        platformAdapter1.update(model.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load shows a toast built from the exception and leaves the grid
                        // empty.
                        ToastUtil.getInstance(MoreSuperviseActivity.this).showToast(ExceptionUtil.getExceptionMsg(e));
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
        // Disposing before super.onDestroy stops a late response from updating the adapter of a
        // finished page.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }
}
