/*
 * Shows a paged list of questions with pull-to-refresh and load-more, plus a header row of three
 * shortcuts. initView builds the list and its listeners and issues the first request. Every fetch
 * goes through request, whose observer reads the shared type flag to decide whether a page
 * replaces or extends the list, and rolls the shared count back when a load-more fails. Opening a
 * detail or shortcut screen first checks the login state and opens the login screen otherwise.
 * onStop cancels the latest fetch and closes any open loading indicator.
 */
package com.mirinix.hynet.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.QuestionsModel;
import com.mirinix.hynet.ui.adapter.QuestionAdapter;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebManager;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class QuestionActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.tv_right_title)
    TextView tv_right_title;

    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;

    private QuestionAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    /**
     * Zero-based page index sent to the server; refresh resets it to 0 and each load-more raises
     * it by one before requesting.
     */
    private int count = 0;
    private volatile int type = 0;      // 0 -> 刷新  1 -> 上拉加载更多
    /**
     * Limits the blocking loading dialog to the first request; later refreshes and load-mores rely
     * on the list's own indicators.
     */
    private boolean isInit = true;

    private Dialog dialog;
    /**
     * Holds only the most recent subscription, since each request overwrites it in onSubscribe.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_question);

        // Binding must come first, because the lines below and initView use the bound views.
        ButterKnife.bind(this);

        title.setText("问答列表");
        tv_right_title.setVisibility(View.INVISIBLE);

        initView();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        adapter = new QuestionAdapter(this);
        // The list shows this wrapper, which places the header row added below in front of the
        // question adapter's own rows.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        adapter.setItemClickListener(new QuestionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (AccountManager.instance().isLogin()) {
                    // position indexes the question adapter's own data, and the question's id goes
                    // to the detail screen under the key delivery_id.
                    QuestionsModel.Questions data = adapter.getmDatas().get(position);
                    Intent intent = new Intent(QuestionActivity.this, AnswerDetailActivity.class);
                    intent.putExtra("delivery_id", data.getId());
                    startActivity(intent);
                } else {
                    startActivity(new Intent(QuestionActivity.this, LoginActivity.class));
                }
            }
        });
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                type = 0;
                count = 0;
                // Refresh always restarts from page 0, and the observer then replaces the list
                // because type is 0.
                request(0);
            }
        });
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                type = 1;
                // The increment comes before the request so the next page is asked for: after page
                // 0, the first load-more asks for page 1. onError undoes it.
                count++;
                request(count);
            }
        });

        // Three shortcut entries in the header, each opening a personal screen when logged in and
        // the login screen otherwise.
        View header = LayoutInflater.from(this).inflate(R.layout.question_list_head, null);
        LinearLayout mLinearLayoutFlash = (LinearLayout) header.findViewById(R.id.ll_ring_flash);
        LinearLayout mLinearLayoutQA = (LinearLayout) header.findViewById(R.id.ll_ring_qa);
        LinearLayout mLinearLayoutWrite = (LinearLayout) header.findViewById(R.id.ll_ring_write);
        mLinearLayoutFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountManager.instance().isLogin()) {
                    startActivity(new Intent(QuestionActivity.this, MyQuestionActivity.class));
                } else {
                    startActivity(new Intent(QuestionActivity.this, LoginActivity.class));
                }
            }
        });
        mLinearLayoutQA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountManager.instance().isLogin()) {
                    startActivity(new Intent(QuestionActivity.this, MySubmitQuestionActivity.class));
                } else {
                    startActivity(new Intent(QuestionActivity.this, LoginActivity.class));
                }
            }
        });
        mLinearLayoutWrite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AccountManager.instance().isLogin()) {
                    startActivity(new Intent(QuestionActivity.this, MyCommentActivity.class));
                } else {
                    startActivity(new Intent(QuestionActivity.this, LoginActivity.class));
                }
            }
        });
        // Removing any existing header first keeps exactly one header row in the list.
        if (mLRecyclerViewAdapter.getHeaderView() != null) {
            mLRecyclerViewAdapter.removeHeaderView();
            mLRecyclerViewAdapter.addHeaderView(header);
        } else {
            mLRecyclerViewAdapter.addHeaderView(header);
        }

        // First fetch, page 0, which also shows the loading dialog because isInit is still true.
        request(count);
    }

    @OnClick(R.id.tv_right_title)
    void jump() {
        if (AccountManager.instance().isLogin()) {
            startActivity(new Intent(QuestionActivity.this, MyQuestionActivity.class));
        } else {
            startActivity(new Intent(QuestionActivity.this, LoginActivity.class));
        }
    }


    /**
     * The parameter shadows the field count, so callbacks that must change the field use
     * QuestionActivity.this.count. The fetch runs on an io thread and results arrive on the main
     * thread, where the adapter and list calls below are made.
     */
    private void request(int count) {
        if (isInit) {
            dialog = DialogUIUtils.showLoading(this, "请求中...", true, true, true, true).show();
            isInit = false;
        }
        WebManager.indexQuestions(String.valueOf(count))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QuestionsModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(QuestionsModel model) {
                        if (model != null && model.getCode() == 1) {
                            // type is read when the response arrives, not when the request was
                            // sent. On refresh the page replaces all rows and the pull indicator
                            // is stopped.
                            if (type == 0) {
                                adapter.update(model.getData());
                                mRecyclerView.refreshComplete();
                            } else if (type == 1) {
                                if (model.getData() != null && model.getData().size() > 0) {
                                    // Row count before appending, so the scroll lands on the first
                                    // new row: with 10 rows loaded, the next page's first item is
                                    // at 10.
                                    int start = adapter.getItemCount();
                                    adapter.add(model.getData());
                                    mRecyclerView.scrollToPosition(start);
                                    mRecyclerView.setNoMore(false);
                                } else {
                                    adapter.notifyDataSetChanged();
                                    // An empty or null page marks the end and switches the footer
                                    // to its no-more hint; a later non-empty page clears it again.
                                    mRecyclerView.setNoMore(true);
                                }
                            }
                        } else {
                            // Reached when the response is not a success; the loading dialog is
                            // left for onComplete to close.
                            ToastUtil.getInstance(QuestionActivity.this).showToast(model.getMsg());
                            complete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Rolls back the increment so the failed page is asked for again: a
                        // failing page 3 returns count to 2, and the next load-more retries 3.
                        if (type == 1) QuestionActivity.this.count--;
                        // RxJava calls either onError or onComplete, not both, so each of them
                        // closes the dialog.
                        closeDialog();
                        complete();
                    }

                    @Override
                    public void onComplete() {
                        closeDialog();
                    }
                });
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    private void closeDialog() {
        // Checks both null and showing, so any callback and onStop can call it without extra
        // guards.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void complete() {
        // Guarded because unbind sets the bound list field to null.
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling drops any late response, so onNext cannot touch the list after the screen
        // stops. The dialog and indicators are closed here because no callback will close them.
        if (disposable != null) {
            disposable.dispose();
        }
        closeDialog();
        complete();
    }
}
