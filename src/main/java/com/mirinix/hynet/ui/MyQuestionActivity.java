/*
 * Lists the results of WebManager.myQuestions page by page, with pull-to-refresh and load-more,
 * and opens AnswerDetailActivity for a tapped row. The refresh and load-more listeners set type
 * and the page counter count before calling request, and onNext reads type to replace or append. A
 * loading dialog is shown only for the first request and closes when a request completes or fails.
 * A failed load-more rolls count back, so the next attempt asks for the same page.
 */
package com.mirinix.hynet.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.mirinix.hynet.ui.adapter.MyQuestionAdapter;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.MyQuestionsModel;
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

public class MyQuestionActivity extends BaseActivity {
    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_quiz)
    TextView tv_quiz;
    @BindView(R.id.ll_error)
    LinearLayout ll_error;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;

    private MyQuestionAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private int count = 0; //当前页码
    private Disposable disposable;
    private Dialog dialog;
    /**
     * 0 makes onNext replace the list and 1 makes it append. Each listener sets it before calling
     * request.
     */
    private volatile int type = 0;
    /**
     * Stays true until the first request, which is the only one that shows the loading dialog.
     */
    private boolean isInit = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_question);
        ButterKnife.bind(this);
        title.setText("我的问答");
        tv_right_title.setVisibility(View.INVISIBLE);
        initView();

    }

    private void initView() {
        adapter = new MyQuestionAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        adapter.setItemClickListener(new MyQuestionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                MyQuestionsModel.MyQuestions myQuestions = adapter.getmDatas().get(position);
                Intent intent = new Intent(MyQuestionActivity.this, AnswerDetailActivity.class);
                // The detail screen receives the item's id under the extra key "delivery_id".
                intent.putExtra("delivery_id", myQuestions.getId());
                startActivity(intent);
            }
        });
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh asks for page 0 and resets count, so the next load-more asks for page 1.
                type = 0;
                count = 0;
                request(count);
            }
        });
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                type = 1;
                count++;
                request(count);
            }
        });
        // Loads page 0 once the list is set up. type is still 0, so the result replaces the list.
        request(count);
    }

    @OnClick(R.id.tv_right_title)
    void jumpMyComment() {
        Intent intent = new Intent(MyQuestionActivity.this, MyCommentActivity.class);
        startActivity(intent);
    }

    /**
     * The parameter shadows the field and fixes the page sent. onError writes back to the field
     * through MyQuestionActivity.this.
     */
    private void request(final int count) {
        if (isInit) {
            dialog = DialogUIUtils.showLoading(this, "请求中...", true, true, true, true).show();
            isInit = false;
        }
        WebManager.myQuestions(String.valueOf(count))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyQuestionsModel>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(MyQuestionsModel object) {
                        // A response counts as success only when it is non-null with code 1.
                        // Otherwise the refresh ends and the response's message is shown.
                        if (object != null && object.getCode() == 1) {
                            if (type == 0) {
                                // An empty first page shows the error layout, hides the list and
                                // reports zero loaded items to the refresh header.
                                if (object.getData() == null || object.getData().size() == 0) {
                                    ll_error.setVisibility(View.VISIBLE);
                                    mRecyclerView.refreshComplete(0);
                                    mRecyclerView.setVisibility(View.GONE);
                                    return;
                                } else {
                                    adapter.update(object.getData());
                                    mRecyclerView.refreshComplete(object.getData().size());
                                }
                            } else if (type == 1) {
                                // An empty later page marks the list as having no more items. A
                                // non-empty page is appended, the list scrolls to the old item
                                // count, and the no-more flag is cleared so load-more keeps
                                // working.
                                if (object.getData().size() <= 0) {
                                    mRecyclerView.setNoMore(true);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    int last = adapter.getItemCount();
                                    adapter.add(object.getData());
                                    mRecyclerView.scrollToPosition(last);
                                    mRecyclerView.setNoMore(false);
                                }
                            }
                        } else {
                            update();
                            ToastUtil.getInstance(MyQuestionActivity.this).showToast(object.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (type == 1) {
                            // Rolls the counter back: a failed load of page 3 sets count to 2, so
                            // the next load-more asks for page 3 again. A failed refresh leaves
                            // count at 0.
                            MyQuestionActivity.this.count = count - 1;
                        }
                        // Any failure shows the error layout and ends the refresh, and the list
                        // keeps its data.
                        ll_error.setVisibility(View.VISIBLE);
                        update();
                        closeDialog();
                    }

                    @Override
                    public void onComplete() {
                        // The dialog is closed here and in onError, because onComplete does not
                        // follow an error.
                        closeDialog();
                    }
                });
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    @OnClick(R.id.tv_quiz)
    void jump() {
        Intent intent = new Intent(MyQuestionActivity.this, MySubmitQuestionActivity.class);
        startActivity(intent);
    }

    private void update() {
        // Ends the refresh header animation without reporting an item count.
        mRecyclerView.refreshComplete();
    }

    private void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // disposable holds only the latest request. Destroying the screen drops a request still in
        // flight.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
