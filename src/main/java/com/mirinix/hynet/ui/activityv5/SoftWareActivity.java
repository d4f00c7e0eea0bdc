/*
 * Shows a pull-to-refresh list of software entries for the id passed in the starting intent and,
 * in edit mode, lets the user delete an entry by long-pressing it. onCreate reads the "id" and
 * "isEdit" extras and then calls initView, which sets up the recycler view, the adapter and the
 * listeners. onResume and every pull-to-refresh call request, which fetches on the io scheduler
 * and updates the views on the main thread. A confirmed delete calls deleteSoftware, and a reply
 * with code 1 refreshes the list so the removed row disappears.
 */
package com.mirinix.hynet.ui.activityv5;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIListener;
import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.EditTelegraphyModel;
import com.mirinix.hynet.model.SoftwareModel;
import com.mirinix.hynet.ui.BaseActivity;
import com.mirinix.hynet.ui.adapter.SoftWareAdapter;
import com.mirinix.hynet.utils.ExceptionUtil;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SoftWareActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.img_no_flash)
    ImageView img_no_flash;
    @BindView(R.id.xRecyclerView_flash)
    LRecyclerView mRecyclerView;
    /**
     * The adapter holds the software rows; mLRecyclerViewAdapter wraps it because LRecyclerView
     * takes that wrapper as its adapter.
     */
    private SoftWareAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Value of the "id" intent extra, 0 when the extra is absent; every list request sends it.
     */
    private int id;
    /**
     * Chooses in onNext between replacing the list (false) and appending to it (true); the refresh
     * listener sets it back to false before each request.
     */
    private boolean isLoadMore = false;
    /**
     * Value of the "isEdit" extra: it shows the add button, is passed to the adapter, and is the
     * only thing that enables long-press deletion.
     */
    private boolean isEdit = false;
    /**
     * Holds the confirmation dialog that is showing, so that its own button callbacks can dismiss
     * it.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soft_ware);
        ButterKnife.bind(this);
        // The extras must be read before initView, because initView branches on isEdit.
        id = getIntent().getIntExtra("id", 0);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        initView();
    }

    private void initView() {
        title.setText("软件");
        // Outside edit mode the add button is made INVISIBLE rather than GONE, so it still takes
        // up its space in the title bar.
        if (!isEdit) {
            tv_right_title.setVisibility(View.INVISIBLE);
        } else {
            tv_right_title.setText("添加");
            tv_right_title.setTextColor(getResources().getColor(R.color.friends_hynet_main));
            tv_right_title.setTextSize(12);
            tv_right_title.setPadding(10, 5, 10, 5);
            tv_right_title.setBackgroundResource(R.drawable.circle_bg_blue);
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setRefreshProgressStyle(22);// refresh animation
        mRecyclerView.setLoadingMoreProgressStyle(22);
        adapter = new SoftWareAdapter(this);
        adapter.setEdit(isEdit);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.friends_help);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_4);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                isLoadMore = false;
                request();
            }
        });
        // Load-more is turned off, so the list only ever reloads as a whole through the refresh
        // listener.
        mRecyclerView.setLoadMoreEnabled(false);
        adapter.setItemClickListener(new SoftWareAdapter.OnItemClickListener() {

            // A plain tap does nothing; only long presses act, and only in edit mode.
            @Override
            public void onItemClick(int position) {
            }

            @Override
            public void onLongClick(final int softwareId) {
                if (isEdit) {
                    // The dialog field is set from the return value, and the callbacks read it
                    // only when clicked, by which time it has been assigned.
                    dialog = DialogUIUtils.showMdAlert(SoftWareActivity.this, "删除", "确认要删除该软件吗？", true, true, new DialogUIListener() {

                        @Override
                        public void onPositive() {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            // The dialog is dismissed before the delete request starts, so the
                            // list reload happens with no dialog on screen.
                            deleteSoftware(softwareId);
                        }

                        @Override
                        public void onNegative() {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    }).show();
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting in onResume loads the list on first display and again when the user comes
        // back, for example from the add screen that clickRight opens.
        request();
    }

    private void request() {
        // The request runs on the io scheduler, and the result is observed on the main thread
        // because onNext and onError change views.
        WebFactory.getInstance().getSoftWareList(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SoftwareModel>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SoftwareModel t) {
                if (!isLoadMore) {
                    // An empty list shows the placeholder image, clears the adapter and ends the
                    // refresh animation.
                    if (t.getData() != null && t.getData().size() == 0) {
                        img_no_flash.setVisibility(View.VISIBLE);
                        adapter.update(t.getData());
                        complete();
                    } else {
                        // A null data list also takes this branch and is passed to adapter.update
                        // as it is.
                        img_no_flash.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        adapter.update(t.getData());
                        mRecyclerView.refreshComplete();
                    }

                } else {
                    if (t.getData().size() <= 0) {
                        mRecyclerView.setNoMore(true);
                    } else {
                        // The adapter's count is taken before the new rows are appended, and the
                        // list then scrolls to that position; for example, with 10 rows and 5 new
                        // ones it scrolls to position 10.
                        int lastIndex = adapter.getItemCount();
                        adapter.add(t.getData());
                        mRecyclerView.scrollToPosition(lastIndex);
                        complete();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // A failed request shows the error message and ends the refresh animation, so the
                // list does not stay in its loading state.
                ToastUtil.getInstance(SoftWareActivity.this).showToast(ExceptionUtil.getExceptionMsg(e));
                complete();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void complete() {
        // Unbinding sets mRecyclerView to null, so this check covers a response that arrives after
        // that.
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    @OnClick(R.id.tv_right_title)
    void clickRight() {
        // Opens the add screen with isEdit set to false; a new entry appears here when this screen
        // resumes and request runs again.
        Intent intent = new Intent(this, MyUserDetailSoftwareActivity.class);
        intent.putExtra("isEdit", false);
        startActivity(intent);
    }

    private void deleteSoftware(int softwareId) {
        // Both ids are sent as strings built by concatenation; the account uid comes from
        // AccountManager.
        WebFactory.getInstance().deleteSoftware(softwareId +
                "", AccountManager.instance().getAccountUid() + "").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<EditTelegraphyModel>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(EditTelegraphyModel t) {
                // The server's message is always shown as a toast; only code 1 triggers a refresh
                // of the list.
                if (t != null && t.getData() != null) {
                    ToastUtil.getInstance(SoftWareActivity.this).showToast(t.getData().getMsg());
                    if (t.getData().getCode() == 1) {
                        mRecyclerView.refresh();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed delete only shows a toast and leaves the list as it was.
                Toast.makeText(SoftWareActivity.this, ExceptionUtil.getExceptionMsg(e), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
