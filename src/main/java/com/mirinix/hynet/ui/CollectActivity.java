/*
 * Shows the current account's collected articles in a list that can be refreshed and paged, and
 * lets the user delete an entry after confirming. initView sets up the list and listeners and
 * loads page 0. request(page) fetches a page and either replaces or appends the adapter's data, as
 * isLoadMore decides. The adapter's update callback opens a confirm dialog, where confirming calls
 * delete, whose reply reloads page 0. Dismissing the dialog asks the adapter to restore the row's
 * view.
 */
package com.mirinix.hynet.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.ArticleListModel2;
import com.mirinix.hynet.model.Model;
import com.mirinix.hynet.ui.adapter.FinanceAdapter;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.mirinix.hynet.widget.CustomAlertDialog;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CollectActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;

    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;
    private FinanceAdapter adapter;

    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    private Dialog dialog;
    /**
     * Chooses between replacing and appending rows; refresh and delete set it false, load more
     * sets it true.
     */
    private boolean isLoadMore = false;
    /**
     * Zero-based index of the last requested page: refresh and delete reset it to 0, load more
     * increments it, and a failed load more decrements it.
     */
    private int count = 0;

    /**
     * Collects list-request subscriptions so onDestroy can dispose of them.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        title.setText("我的收藏");

        tv_right_title.setVisibility(View.INVISIBLE);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        adapter = new FinanceAdapter(this, true);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                count = 0;
                request(0);
            }
        });
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                // Increments before requesting; e.g. after pages 0 and 1, count becomes 2 and page
                // 2 is fetched.
                count++;
                request(count);
            }
        });

        adapter.setmItemClickListener(new FinanceAdapter.OnItemClickListener() {
            @Override
            public void update(View view, int position, int id) {
                // The adapter supplies the row's view, its position and the record id that delete
                // sends.
                show(view, position, id);
            }

            @Override
            public void onItemClick(int position) {

            }

        });

        request(count);
    }

    private void show(final View view, final int position, final int id) {
        new CustomAlertDialog(this).builder().setMsg("确定要删除吗？")
                .setPositiveButton("删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delete(id);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).setDialogClose(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Runs on every dismissal, whether the user deleted or cancelled, so the row's
                // view is restored either way.
                adapter.updateItem(view, position);
            }
        }).show();
    }

    private void request(int page) {
        WebFactory.getInstance().mine_collect("json", AccountManager.instance().getAccountUid(), page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArticleListModel2>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ArticleListModel2 model) {
                        // Anything other than code 1 with non-null data goes to the else branch,
                        // which stops the indicator and shows the server message.
                        if (null != model && model.getCode() == 1 && null != model.getData()) {
                            if (!isLoadMore) {
                                if (model.getData() != null) {
                                    // An empty first page clears the adapter's rows and stops the
                                    // refresh indicator.
                                    if (model.getData().size() == 0) {
                                        adapter.update(model.getData());
                                        complete();
                                        return;
                                    } else {
                                        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                                        adapter.update(model.getData());
                                        mRecyclerView.refreshComplete();
                                    }
                                }
                            } else {
                                // An empty page during load more marks that no more items exist,
                                // and nothing is appended.
                                if (model.getData().size() <= 0) {
                                    mRecyclerView.setNoMore(true);
                                    return;
                                }
                                // The item count before appending is the first new row's index;
                                // e.g. 20 rows loaded scrolls to position 20.
                                int positionStart = adapter.getItemCount();
                                adapter.add(model.getData());
                                mRecyclerView.scrollToPosition(positionStart);
                                mRecyclerView.refreshComplete();
                            }
                        }else {
                            complete();
                            ToastUtil.getInstance(CollectActivity.this).showToast(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        complete();
                        // Undoes the load-more increment without going below 0, so the same page
                        // is asked for again.
                        if (isLoadMore && count > 0) {
                            count--;
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void complete() {
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

    @OnClick(R.id.iv_close)
    void close() {
        finish();
    }

    /**
     * Removes the collected record with this id. Any reply, whatever its content, triggers a
     * reload from page 0 as a refresh.
     */
    public void delete(int id) {
        WebFactory.getInstance().remove_collect(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Model model) {
                        // Refresh mode makes the reloaded first page replace the rows instead of
                        // appending to them.
                        isLoadMore = false;
                        count = 0;
                        request(0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeDialog();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        closeDialog();
                    }
                });
    }

    private void closeDialog() {
        // Dismisses the dialog only when one exists and is showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // dispose, unlike clear, also disposes any subscription added afterwards, so a late
        // onSubscribe cannot register new work.
        disposables.dispose();
        super.onDestroy();
    }

}
