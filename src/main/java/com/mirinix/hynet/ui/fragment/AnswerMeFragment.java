/*
 * Shows a paged, pull-to-refresh list of answers fetched through WebManager.answerMe, with an
 * error panel for an empty or failed first page. initView configures the list, registers refresh
 * for page 0 and load-more for the next page, then requests the page held in count. The shared
 * isLoadMore flag tells onNext whether a response replaces the list or is appended, and any
 * response code other than 1 shows the server's message. The running subscription is disposed in
 * onStop.
 */
package com.mirinix.hynet.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.AnswerMeModel;
import com.mirinix.hynet.ui.adapter.AnswerMeAdapter;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebManager;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AnswerMeFragment extends Fragment {
    private static final String TAG = "AnswerMeFragment";
    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;
    @BindView(R.id.ll_error)
    LinearLayout ll_error;
    private Disposable disposable;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private AnswerMeAdapter answerMeAdapter;
    /**
     * True while an appended page is being requested; refresh and load-more set it before each
     * request and onNext reads it.
     */
    private volatile boolean isLoadMore = false;
    /**
     * Page index sent with each request: reset to 0 on refresh and incremented on load-more.
     */
    private int count = 0;

    public static AnswerMeFragment newInstance() {
        return new AnswerMeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_comment, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initView();

    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        answerMeAdapter = new AnswerMeAdapter(getActivity());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(answerMeAdapter);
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
                requestAnswerMe(0);
            }
        });
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                count++;
                requestAnswerMe(count);
            }
        });
        // For a new fragment count is 0, so this loads the first page.
        requestAnswerMe(count);
    }


    private void requestAnswerMe(int count) {
        // The page number is sent as a string, for example "2" for the third page.
        WebManager.answerMe(String.valueOf(count)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Observer<AnswerMeModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(AnswerMeModel answerMeModel) {
                        // Only code 1 counts as success; any other code, handled in the else
                        // branch, shows the server message.
                        if (answerMeModel != null && answerMeModel.getCode() == 1) {
                            if (!isLoadMore) {
                                // An empty or missing first page shows the error panel; a
                                // non-empty one hides it and replaces the items.
                                if (answerMeModel.getData() == null || answerMeModel.getData().size() == 0) {
                                    ll_error.setVisibility(View.VISIBLE);
                                    complete();
                                } else {
                                    ll_error.setVisibility(View.GONE);
                                    answerMeAdapter.update(answerMeModel.getData());
                                    mRecyclerView.refreshComplete();
                                }
                            } else {
                                // An empty appended page switches the footer to its no-more state.
                                if (answerMeModel.getData() == null || answerMeModel.getData().size() <= 0) {
                                    answerMeAdapter.notifyDataSetChanged();
                                    mRecyclerView.setNoMore(true);
                                } else {
                                    // Item count before the append is the index of the first new
                                    // item, which the list scrolls to after the loading state
                                    // ends.
                                    int pos = answerMeAdapter.getItemCount();
                                    answerMeAdapter.add(answerMeModel.getData());
                                    complete();
                                    mRecyclerView.scrollToPosition(pos);
                                }
                            }

                        } else {
                            ToastUtil.getInstance(getActivity()).showToast(answerMeModel.getMsg());
                            complete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The error panel is shown for failures of both first and appended pages.
                        ll_error.setVisibility(View.VISIBLE);
                        complete();
                        closeDialog();
                        ToastUtil.getInstance(getActivity()).showToast("请求错误，稍后再试");
                    }

                    @Override
                    public void onComplete() {
                        closeDialog();
                    }
                });
    }

    private void closeDialog() {
    }

    private void complete() {
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops a running request when the fragment stops; nothing here requests again on restart.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
