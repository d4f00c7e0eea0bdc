/*
 * Shows a paged list of comments for one authId and type in a pull-to-refresh LRecyclerView.
 * onViewCreated binds the view, reads type and authId from the arguments and installs the refresh
 * and load-more listeners. onResume and refresh fetch page 0, and load-more fetches the next page.
 * Every fetch goes through request, whose Observer either replaces or appends to the adapter
 * contents depending on isLoadMore. onStop disposes the latest subscription.
 */
package com.mirinix.hynet.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.ScoreAndCommentModel;
import com.mirinix.hynet.ui.adapter.MicroCommentAdapter;
import com.mirinix.hynet.utils.ExceptionUtil;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 消息的评论
 */
public class NewsCommentFragment extends Fragment {

    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;

    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    private MicroCommentAdapter fragmentAdapter;

    private int type;

    private int authId;

    /**
     * Holds only the most recent subscription; each request overwrites it, so onStop can dispose
     * just that one.
     */
    private Disposable disposable;

    /**
     * Zero-based index of the last page requested; onResume and refresh reset it to 0, and each
     * load-more increments it.
     */
    private int count = 0;

    /**
     * Read in onNext when a response arrives, not when the request is sent, to choose between
     * replacing and appending.
     */
    private boolean isLoadMore = false;


    public static NewsCommentFragment newInstance() {
        return new NewsCommentFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.news_fragment_comment, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets paging and requests page 0 on every resume, so onNext replaces the list.
        isLoadMore = false;
        count = 0;
        // onViewCreated runs before onResume, so authId and type are already set when this request
        // is made.
        request(0);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // getArguments() must be non-null here, so the fragment needs an argument bundle before
        // its view is created; a missing key reads as 0.
        type = getArguments().getInt("type");
        authId = getArguments().getInt("authId");

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        fragmentAdapter = new MicroCommentAdapter(getActivity());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(fragmentAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.friends_help);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_4);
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
                // Example: from page 0, two load-more events request pages 1 and 2; a later
                // refresh sets count back to 0.
                count++;
                request(count);
            }
        });
    }

    /**
     * The parameter shadows the field and is sent as the page index. The call runs on the io
     * scheduler, and results are delivered on the main thread, so the adapter and list can be
     * updated directly.
     */
    private void request(int count) {
        WebFactory.getInstance()
                .getScoreAndComments(authId, type, count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ScoreAndCommentModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(ScoreAndCommentModel scoreAndCommentModel) {
                        ScoreAndCommentModel.ScoreAndComment comment = scoreAndCommentModel.getData();
                        if (!isLoadMore) {
                            // On the first page or a refresh, a null body keeps the old rows but
                            // still ends the refresh indicator.
                            if (comment != null && comment.getCommentDetail() != null) {
                                fragmentAdapter.update(comment.getCommentDetail());
                            }
                            mRecyclerView.refreshComplete();
                        } else {
                            // An empty or missing page while loading more marks the list as having
                            // no more data, and returns before refreshComplete.
                            if (comment == null || comment.getCommentDetail() == null
                                    || comment.getCommentDetail().size() <= 0) {
                                mRecyclerView.setNoMore(true);
                                return;
                            }
                            // Example: with 10 rows shown and 10 more added, the list scrolls to
                            // position 10, the old item count.
                            final int friendlyTotalItemCount = fragmentAdapter.getItemCount();
                            fragmentAdapter.add(comment.getCommentDetail());
                            mRecyclerView.scrollToPosition(friendlyTotalItemCount);
                            mRecyclerView.refreshComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Errors end the refresh indicator and show ExceptionUtil's message as a
                        // toast.
                        mRecyclerView.refreshComplete();
                        ToastUtil.getInstance(getActivity())
                                .showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
        // disposable stays null until the first request subscribes.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
