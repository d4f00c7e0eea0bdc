/*
 * Lists the articles that focus_news returns for the current account in a refreshable, paged list
 * inside a header view pager. count is a zero-based page index: refresh resets it to 0, and
 * load-more increments it. requestList disposes any earlier request before subscribing, then
 * replaces or appends rows depending on isLoadMore. An empty first page, or a failed refresh,
 * clears the list and shows footView as the footer.
 */
package com.mirinix.hynet.ui.fragment.v7;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.ArticleListModel2;
import com.mirinix.hynet.ui.adapter.FinanceAdapter;
import com.mirinix.hynet.ui.fragment.v5.HeaderViewPagerFragment;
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

public class MyArticleFragment extends HeaderViewPagerFragment {
    /**
     * Inflated once. It is shown as the list footer only when the first page is empty or a refresh
     * fails.
     */
    private View                   footView;
    @BindView(R.id.mRecyclerView)
    LRecyclerView                  mRecyclerView;
    private LRecyclerViewAdapter   mLRecyclerViewAdapter;
    private FinanceAdapter         adapter;
    private boolean                isLoadMore = false;
    private Disposable             disposable;
    /**
     * Zero-based page index; for example, it is 2 after two successful load-mores following a
     * refresh.
     */
    private int count = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_article, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Inflated with no parent so that it can be attached as a footer.
        footView = LayoutInflater.from(getActivity()).inflate(R.layout.other_publish_layout,null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(22);//设置刷新样式
        mRecyclerView.setLoadingMoreProgressStyle(22);

        adapter = new FinanceAdapter(getActivity(), false);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);//headerview颜色
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);//Footview颜色
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");

        mRecyclerView.setPullRefreshEnabled(true);
        // 刷新
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                // Refresh restarts from page 0 and replaces the rows.
                count = 0;
                requestList();
            }
        });
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                count++;
                    requestList();
            }
        });

        // The first load asks for page 0 with isLoadMore false.
        requestList();
    }

    private void requestList(){
        // Cancels the previous request, so a slower, older response cannot land after a newer one.
        // For example, pulling to refresh during a load-more drops the load-more reply.
        if (disposable != null) {
            disposable.dispose();
        }

        WebFactory.getInstance().focus_news("json", AccountManager.instance().getAccountUid(),count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArticleListModel2>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(ArticleListModel2 model) {
                        // A response counts as success only when code is 1 and data is non-null.
                        // Anything else goes to the else branch, which shows the server's msg.
                        if(model!=null && model.getCode()==1 && model.getData()!=null){
                         if(!isLoadMore){
                            // An empty first page clears old rows and swaps in footView. It is
                            // removed first so it is not added twice.
                            if(model.getData()!=null && model.getData().size()==0){
                                adapter.clear();
                                mLRecyclerViewAdapter.removeFooterView();
                                mLRecyclerViewAdapter.addFooterView(footView);
                                complete();
                                return;
                            }
                            // A page with rows removes the empty-state footer before showing them.
                            mLRecyclerViewAdapter.removeFooterView();
                            adapter.update(model.getData());
                            mRecyclerView.refreshComplete();
                          }else {
                                // An empty load-more page marks the list as having no more and
                                // returns, leaving count at its incremented value.
                                if(model.getData().size()<=0){
                                    mRecyclerView.setNoMore(true);
                                    return;
                                }else{
                                    // The count taken before add is where the new rows start, and
                                    // the list scrolls there.
                                    int size = adapter.getItemCount();
                                    adapter.add(model.getData());
                                    mRecyclerView.scrollToPosition(size);
                                    mRecyclerView.refreshComplete();
                                }
                            }
                        }else {
                            // A rejected response stops the indicator and shows the server's msg.
                            // The rows and count are left as they are here, unlike in onError.
                            complete();
                            ToastUtil.getInstance(getActivity()).showToast(model .getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed load-more keeps the rows and steps the page back. Any other
                        // failure clears the whole list and shows the footer.
                        if (isLoadMore) {
                            count--;
                        } else {
                            adapter.clear();
                            mLRecyclerViewAdapter.removeFooterView();
                            mLRecyclerViewAdapter.addFooterView(footView);
                        }
                        complete();
                        ToastUtil.getInstance(getActivity()).showToast(ExceptionUtil
                                .getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void complete() {
        // Checks the bound list for null before stopping its indicator.
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    public void onDestroyView() {
        // Disposes before super.onDestroyView so no later callback reaches the adapter or views of
        // a destroyed view.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }
}
