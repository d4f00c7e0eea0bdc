/*
 * Shows a horizontal strip of analysis columns above a pull-to-refresh, paged article list for the
 * selected column. initView sets up both lists and calls requestTitle, whose response checks the
 * first column and loads its page 0 through requestList; tapping a column, pulling to refresh and
 * scrolling to the end also go through requestList. The fields columnId, count and isLoadMore are
 * set just before each requestList call and tell its observer whether a response replaces the list
 * or is appended. lastKey holds the column of the last finished request, so the list is cleared
 * only when the column changes. Both subscriptions are disposed in onDestroyView.
 */
package com.mirinix.hynet.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.cache.FinanceCacheManager;
import com.mirinix.hynet.model.ArticleListModel2;
import com.mirinix.hynet.model.NavigationModel;
import com.mirinix.hynet.ui.AddLabelActivity2;
import com.mirinix.hynet.ui.LoginActivity;
import com.mirinix.hynet.ui.adapter.AnalysisLineAdapter;
import com.mirinix.hynet.ui.adapter.FinanceAdapter;
import com.mirinix.hynet.utils.ExceptionUtil;
import com.mirinix.hynet.web.WebFactory;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AnalysisFragment extends Fragment {
    private final String TAG = AnalysisFragment.class.getSimpleName();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;//标题列表
    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;//页面内容列表
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * True while an appended page is being requested; each caller sets it before requestList, and
     * onNext and onError read it to choose between replace and append.
     */
    private boolean isLoadMore = false;
    private FinanceAdapter adapter;//内容适配器
    private AnalysisLineAdapter analysisLineAdapter;//头部列表栏适配器
    /**
     * Page index sent with the next request: reset to 0 on refresh or column change and
     * incremented on load-more. If pages 0 and 1 are shown and a load-more for page 2 fails,
     * onError sets it back to 1, so the next load-more asks for 2 again.
     */
    private int count;
    /**
     * Subscription of the latest list request, replaced by each requestList call.
     */
    private Disposable disposable;
    private Disposable titleDisposable;
    /**
     * Id of the selected column, reused by refresh and load-more.
     */
    private int columnId = 0;
    /**
     * Column of the last list request that completed or failed; 0 until one has.
     */
    private int lastKey = 0;

    public static AnalysisFragment newInstance() {
        return new AnalysisFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_analysis, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initView();
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        analysisLineAdapter = new AnalysisLineAdapter(getActivity());
        recyclerView.setAdapter(analysisLineAdapter);
        // Columns with an empty id are ignored; any other id resets paging and loads page 0 of
        // that column. Integer.valueOf throws NumberFormatException for an id that is not a
        // number.
        analysisLineAdapter.setItemClickListener(position -> {
            String id = analysisLineAdapter.get().get(position).getId();
            if (!TextUtils.isEmpty(id)) {
                columnId = Integer.valueOf(id);
                isLoadMore = false;
                count = 0;
                requestList(Integer.valueOf(id), 0);
            }
        });
        // The column response is delivered through the main-thread scheduler, so it arrives after
        // initView returns and the content adapter below is already in place when requestList's
        // observer uses it.
        requestTitle();
        //定义内容的属性
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new FinanceAdapter(getActivity(), false);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        mRecyclerView.setPullRefreshEnabled(true);
        // Pull-to-refresh reloads page 0 of the current column.
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                count = 0;
                requestList(columnId, count);
            }
        });
        mRecyclerView.setLoadMoreEnabled(true);
        // Load-more advances the page first, so requestList receives the new page number.
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                count++;
                requestList(columnId, count);
            }
        });
    }

    /**
     * The previous list request is disposed first, so only the newest response reaches the
     * adapter; switching columns quickly drops the older column's reply. The count parameter
     * shadows the field of the same name.
     */
    private void requestList(int key, int count) {
        if (disposable != null) {
            disposable.dispose();
        }
        WebFactory.getInstance().articleList2("json", key, count, AccountManager.instance().getAccountUid(), "v4")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArticleListModel2>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(ArticleListModel2 model) {
                        // A first-page response replaces the list; a load-more response is
                        // appended.
                        if (!isLoadMore) {
                            // An empty first page stops the refresh indicator; the items go only
                            // when the column changed.
                            if (model.getData() != null && model.getData().size() == 0) {
                                if (lastKey != key)
                                    adapter.clear();
                                complete();
                            } else {
                                if (lastKey != key)
                                    adapter.clear();
                                mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                                adapter.update(model.getData());
                                mRecyclerView.refreshComplete();
                                if (key == -3) {
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // An empty appended page switches the footer to its no-more state
                            // instead of adding items.
                            if (model.getData().size() <= 0) {
                                mRecyclerView.setNoMore(true);
                            } else {
                                // Item count before the append is the index of the first new item,
                                // which the list then scrolls to.
                                int pos = adapter.getItemCount();
                                adapter.add(model.getData());
                                mRecyclerView.scrollToPosition(pos);
                                mRecyclerView.refreshComplete();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a failed load-more rolls the page field back, to one less than the
                        // page that was requested.
                        if (isLoadMore) {
                            AnalysisFragment.this.count = count - 1;
                        }
                        // lastKey is recorded on failure as well, so a later response for the same
                        // column does not clear the list.
                        lastKey = key;
                        e.printStackTrace();
                        complete();
                    }

                    @Override
                    public void onComplete() {
                        // Set only here and in onError, so during onNext lastKey still names the
                        // previous finished request and the comparison there detects a column
                        // change.
                        lastKey = key;
                    }
                });
    }

    //请求标题
    private void requestTitle() {
        // A uid of 0 is treated as not logged in, which is sent to the server as flag 1; any other
        // uid sends 0.
        int uid = AccountManager.instance().getAccountUid();
        int notLoggedIn = uid == 0 ? 1 : 0;
        WebFactory.getInstance().listAnalysisColumn(uid, notLoggedIn).subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<NavigationModel>() {
                    @Override
                    public void accept(NavigationModel model) throws Exception {
                        Gson gson = new Gson();
                        FinanceCacheManager.instance().insertOrReplace("Analysis_title_Content", gson.toJson(model.getData()));
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<NavigationModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                // A repeated title request, such as after returning from the label screen,
                // replaces the earlier one.
                if (titleDisposable != null) {
                    titleDisposable.dispose();
                }
                titleDisposable = d;
            }

            @Override
            public void onNext(NavigationModel model) {
                // Every column response re-checks the first column and reloads its page 0, so the
                // selection goes back to the first column each time the columns are reloaded; an
                // empty list only updates the strip.
                List<NavigationModel.Navigation> data = model.getData();
                if (data.size() > 0) {
                    data.get(0).setChecked(true);
                    columnId = Integer.valueOf(data.get(0).getId());
                    isLoadMore = false;
                    count = 0;
                    requestList(columnId, 0);
                }
                analysisLineAdapter.update(data);
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(getActivity(), ExceptionUtil.getExceptionMsg(e), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Disposing both requests stops responses from reaching views after they are destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
        if (titleDisposable != null) {
            titleDisposable.dispose();
        }
        super.onDestroyView();
    }

    /**
     * Users who are not logged in are sent to the login screen; others open the label screen with
     * request code 1.
     */
    @OnClick(R.id.img_finance_add)
    void selectLabel() {
        if (!AccountManager.instance().isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        startActivityForResult(new Intent(getActivity(), AddLabelActivity2.class), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the columns after any returning activity, whatever the request or result code.
        requestTitle();
    }

    private void complete() {
        // Guarded because an error can arrive when the list field is null.
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }
}
