/*
 * Lets the user pick categories from a grid supplied by the server and hands the result back to
 * the caller through setResult. onCreate sets the title bar and starts request, and a successful
 * response builds the grid in updateView. The adapter created there is the shared state that the
 * confirm button reads later. Back, the back button and confirm all finish with RESULT_OK, but
 * only confirm puts the adapter's selection under the Info extra.
 */
package com.mirinix.hynet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.SubmitLabelModel;
import com.mirinix.hynet.ui.adapter.SubmitLabelAdapter;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.mirinix.hynet.widget.GridSpacingItemDecoration;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 选择分类页面
 */

public class SubmitLabelActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_right_title)
    TextView tv_right_title;

    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Log tag for the request failure and the item count messages.
     */
    private String TAG = SubmitLabelActivity.class.getSimpleName();

    private GridLayoutManager gridLayoutManager;


    private SubmitLabelAdapter adapter;

    /**
     * The single request subscription, disposed in onDestroy if it is still live.
     */
    private Disposable disposable;

    private GridSpacingItemDecoration decoration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_label);
        ButterKnife.bind(this);
        tv_right_title.setText("确定");
        tv_title.setText("分类");

        request();
    }

    /**
     * Requests with fixed arguments and delivers on the main thread, because both outcomes touch
     * views or toasts.
     */
    private void request(){
        WebFactory
                .getInstance()
                .questionLeavel("json", "3")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SubmitLabelModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(SubmitLabelModel submitLabelModel) {
                        // A code other than 1 shows the server message. onError shows a toast, and a
                        // failed request leaves the page without a list.
                        if (submitLabelModel != null && submitLabelModel.getCode() == 1){
                            updateView(submitLabelModel.getData());
                        } else {
                            ToastUtil.getInstance(SubmitLabelActivity.this).showToast(submitLabelModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "request failed", e);
                        ToastUtil.getInstance(SubmitLabelActivity.this).showToast("网络请求失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds the whole grid on every call: a four-column layout, a new adapter filled with list,
     * and a spacing decoration set for four columns. list must be non-null, since its size is
     * logged first. Taps pass the tapped position to the adapter's checkedView.
     */
    private void updateView(List<SubmitLabelModel.SubmitLabel> list){
        gridLayoutManager = new GridLayoutManager(this, 4);
        Log.d(TAG, "长度："+list.size());
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new SubmitLabelAdapter(this);
        adapter.add(list);
        adapter.setItemClickListener(new SubmitLabelAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                adapter.checkedView(position);
            }
        });
        recyclerView.setAdapter(adapter);
        decoration = new GridSpacingItemDecoration(4, 40, true);
        recyclerView.addItemDecoration(decoration);
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.fl_back)
    void close(){
        // Closing returns an Intent without "Info", so the caller gets OK with no selection.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @OnClick(R.id.tv_right_title)
    void enterLabel(){
        // Before the list has loaded, or if loading failed, adapter is null, so confirm falls back
        // to close and returns no selection.
        if (adapter == null) {
            close();
            return;
        }
        Intent intent = new Intent();
        // getTradeData is read at tap time, so it reflects whatever checkedView has recorded up to
        // then.
        intent.putExtra("Info", adapter.getTradeData());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a pending response from reaching updateView after the activity is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * System back mirrors the back button and returns OK with an empty Intent, instead of the
     * default canceled result.
     */
    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent());
        finish();
    }
}
