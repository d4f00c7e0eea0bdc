/*
 * Shows a user detail page whose content comes entirely from UserDetailAdapter2: request loads the
 * user's data and hands it to that adapter. An RxBus subscription made in onCreate lets other
 * screens close this page with Event.Close or make it reload with Event.Update, so request can run
 * more than once. onDestroy disposes both the bus subscription and any pending request, then
 * closes the dialog.
 */
package com.mirinix.hynet.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dou361.dialogui.DialogUIUtils;
import com.mirinix.hynet.R;
import com.mirinix.hynet.bus.Event;
import com.mirinix.hynet.bus.RxBus;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.MicroUserModel2;
import com.mirinix.hynet.ui.adapter.UserDetailAdapter2;
import com.mirinix.hynet.web.WebFactory;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MicroUserDetailActivity2 extends BaseActivity {
    private String TAG = MicroUserDetailActivity2.class.getSimpleName();
    @BindView(R.id.xRecyclerView_micro_user_detail)
    LRecyclerView mRecyclerView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private Dialog dialog;
    private int authUserId = 0;
    private UserDetailAdapter2 userDetailAdapter2;
    private Disposable disposable;
    private Disposable requestDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micro_user_detail);
        // Read before initView, since both the adapter and the first request use it; it is 0 if
        // the extra is missing.
        authUserId = getIntent().getIntExtra("micro_auth_user_id", 0);
        ButterKnife.bind(this);
        // Events arrive for the Activity's whole life until onDestroy disposes this subscription;
        // each Update starts a fresh request with its own loading dialog.
        disposable = RxBus.get().toFlowable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                if (object instanceof Event.Close){
                    finish();
                }else if (object instanceof Event.Update){
                    request();
                }
            }
        });
        initView();
    }

    private void initView() {

        mRecyclerView.setLayoutManager( new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setNestedScrollingEnabled(false);
        // The adapter gets the user id here, and it gets the data later from request.
        userDetailAdapter2 = new UserDetailAdapter2(this,authUserId);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(userDetailAdapter2);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black , R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black , R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);
        request();

    }

    private void request() {

        // Each call first closes any earlier dialog and load, then shows a new dialog, which is the
        // one closeDialog dismisses.
        closeDialog();
        if (requestDisposable!=null){
            requestDisposable.dispose();
        }
        dialog = DialogUIUtils.showLoading(this,"刷新中...",true,true,true,true).show();
        Log.d(TAG, "公司id::"+authUserId);
        // Loads the user's data for the current account on the io scheduler and delivers it on the
        // main thread, where the adapter can change views.
        WebFactory.getInstance().user_once_msg_v2(authUserId,AccountManager.instance().getAccountUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MicroUserModel2>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that a later request or onDestroy can cancel this load.
                        requestDisposable = d;

                    }

                    @Override
                    public void onNext(MicroUserModel2 model) {
                        // The response data goes to the adapter as-is.
                        userDetailAdapter2.update(model.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error closes the dialog without showing a message.
                        e.printStackTrace();
                        closeDialog();
                    }

                    @Override
                    public void onComplete() {
                        closeDialog();
                    }
                });
    }

    private void closeDialog() {
        if (dialog!=null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing the bus subscription stops later Close or Update events from calling finish or
        // request on the destroyed Activity.
        super.onDestroy();
        if (disposable!=null){
            disposable.dispose();
        }
        if (requestDisposable!=null){
            requestDisposable.dispose();
        }
        closeDialog();
    }
}
