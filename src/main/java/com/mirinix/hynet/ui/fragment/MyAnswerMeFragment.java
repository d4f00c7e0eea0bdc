/*
 * Shows a paged list of the user's answers in an LRecyclerView, loaded from WebManager.myAnswers.
 * The first page is requested once the views are bound; pull-to-refresh asks for page 0 again, and
 * load-more asks for the next page. The isLoadMore and count fields carry the paging state from
 * the two listeners to the shared observer. The observer replaces the list on a first page and
 * appends on later pages. The latest request's Disposable is kept so that onStop can cancel it.
 */
package com.mirinix.hynet.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.MyAnswersModel;
import com.mirinix.hynet.ui.adapter.MyAnswersAdapter;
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

public class MyAnswerMeFragment extends Fragment {
    private static final String TAG=MyAnswerMeFragment.class.getSimpleName();
    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;
    @BindView(R.id.ll_error)
    LinearLayout ll_error;
    /**
     * Holds only the most recent request's subscription, because each onSubscribe overwrites it;
     * onStop disposes whichever one is stored.
     */
    private Disposable disposable;
    /**
     * Tells onNext whether an answer replaces the list (false, set by refresh and by default for
     * the first load) or is appended to it (true, set by load-more).
     */
    private volatile boolean isLoadMore=false;
    private MyAnswersAdapter myAnswersAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Page number of the latest request. It starts at 0, so the first request asks for
     * page 0.
     */
    private int count = 0;

    public static MyAnswerMeFragment newInstance() {
        return new MyAnswerMeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_comment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come first, because initView uses mRecyclerView right away and the first
        // answer may use ll_error.
        ButterKnife.bind(this, view);
        initView();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);

        myAnswersAdapter = new MyAnswersAdapter(getActivity());
        // The recycler view is given the wrapper, while data calls (update, add, getItemCount) go
        // straight to the inner MyAnswersAdapter.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(myAnswersAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");

        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets paging: clearing isLoadMore makes the answer replace the list,
                // and count goes back to 0 so the next load-more asks for page 1.
                isLoadMore=false;
                count = 0;
                requestMyAnswers(0);
            }
        });
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, after the first page (0), two load-mores request pages 1 and 2,
                // leaving count at 2 until a refresh.
                isLoadMore=true;
                count++;
                requestMyAnswers(count);
            }
        });

        // The initial request uses count, which is 0 here, with isLoadMore still false, so its
        // answer fills the list.
        requestMyAnswers(count);
    }

    private void requestMyAnswers(int page) {
        // The call runs on the io scheduler and delivers on the main thread, which lets onNext
        // touch views and the adapter directly.
        WebManager.myAnswers(String.valueOf(page))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyAnswersModel>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(MyAnswersModel answersModel) {
                        Log.d("MyAnswerMeFragment","333333333");
                        // Code 1 means success; any other code stops the refresh indicator and
                        // shows the model's msg as a toast.
                        if (answersModel != null && answersModel.getCode() == 1) {
                            if(!isLoadMore){
                                // 不是加载更多
                                if(answersModel.getData()!=null&&answersModel.getData().size()==0){
                                    ll_error.setVisibility(View.VISIBLE);
                                    complete();
                                }else{

                                    ll_error.setVisibility(View.GONE);
                                    myAnswersAdapter.update(answersModel.getData());
                                    mRecyclerView.refreshComplete();
                                }

                            }else{

                                // On load-more, an empty page marks the list as having no more
                                // items and returns without appending anything.
                                if (answersModel.getData().size()<=0){
                                    mRecyclerView.setNoMore(true);
                                    return;

                                }

                                // The item count before appending is kept so the view scrolls to
                                // the first new item: with 10 items loaded, position is 10.
                                int position = myAnswersAdapter.getItemCount();
                                myAnswersAdapter.add(answersModel.getData());
                                mRecyclerView.scrollToPosition(position);
                                complete();


                            }


                        } else {
                            complete();
                            ToastUtil.getInstance(getActivity()).showToast(answersModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the error layout is hidden and the indicator is stopped,
                        // while the list keeps whatever it already shows.
                        ll_error.setVisibility(View.GONE);
                        e.printStackTrace();
                        complete();
                        closeDialog();
                    }

                    @Override
                    public void onComplete() {
                        closeDialog();
                    }
                });
    }

    /**
     * Stops the refresh indicator; the null check makes this a no-op when the view field isn't
     * bound.
     */
    private void complete() {
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }
    /**
     * The body is empty, so the calls in onError and onComplete have no effect.
     */
    private void closeDialog() {
    }
    @Override
    public void onStop() {
        super.onStop();
        // Only the latest request is cancelled here; its observer then gets no further callbacks.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
