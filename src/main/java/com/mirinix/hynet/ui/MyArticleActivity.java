/*
 * Shows the signed-in user's own posts in a paged list with pull-to-refresh and load-more, and
 * three tabs: image-text, video and questions. A tab click sets layoutType and calls
 * changeLayoutUi, which resets paging and calls requestList. requestList picks one of three
 * request methods, and all of them share count, isLoadMore, listDisposable and the adapter. A
 * refresh reloads page 1 and replaces the list, while load-more moves to the next page and appends
 * to it. Item clicks open the post or its community, or toggle a thumb-up through addThumbup,
 * which updates the matching post in place once the server replies.
 */
package com.mirinix.hynet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.AddThumbUpEntity;
import com.mirinix.hynet.model.CircleEntity;
import com.mirinix.hynet.model.RecommendModel;
import com.mirinix.hynet.model.ThumbUpModel;
import com.mirinix.hynet.ui.activityV7.SayInfoActivity;
import com.mirinix.hynet.ui.adapter.v7.RecommendAdapter;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * desc   : 我的发布
 */
public class MyArticleActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView title;               //title

    @BindView(R.id.tv_right_title)
    TextView tv_right_title;               //right title


    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;

    /**
     * Label and underline pairs for the three tabs: changeLayoutUi greys every label and hides
     * every underline, then highlights the pair that matches layoutType.
     */
    @BindView(R.id.tvPic)
    TextView mTvPic;
    @BindView(R.id.vPic)
    View mVPic;
    @BindView(R.id.tvVideo)
    TextView mTvVideo;
    @BindView(R.id.vVideo)
    View mVVideo;
    @BindView(R.id.tvQuestion)
    TextView mTvQuestion;
    @BindView(R.id.vQuestion)
    View mVQuestion;

    @BindView(R.id.llyPic)
    LinearLayout mLlyPic;
    @BindView(R.id.llyVideo)
    LinearLayout mLlyVideo;
    @BindView(R.id.llyQuestion)
    LinearLayout mLlyQuestion;

    private RecommendAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Decides in onNext whether a response replaces the list (false) or is appended to it (true).
     * The refresh and load-more listeners set it, and changeLayoutUi resets it to false.
     */
    private boolean isLoadMore = false;
    /**
     * Selected tab: 1 is image-text, 2 is video, 3 is questions. Both changeLayoutUi and
     * requestList switch on it, and any other value requests nothing.
     */
    private int layoutType = 1;

    /**
     * Page number sent with each list request, starting at 1, with a page size of 10. Load-more
     * increments it before the request, and a failed load-more steps it back.
     */
    private int count = 1;

    /**
     * Subscription of the list request in flight. Starting a new list request disposes it.
     */
    private Disposable listDisposable;

    /**
     * Adapter position of the last clicked item. The thumb-up response is written to the item
     * whose post id matches the request.
     */
    private int selectPosition;

    /**
     * The order matters: the layout must be set and the views bound before initView uses the
     * fields. initView ends in changeLayoutUi, which issues the first request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_article);
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        title.setText("我的发布");
        tv_right_title.setVisibility(View.INVISIBLE);

        // The scroll listener captures this same manager to read the first and last visible
        // positions.
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);

        adapter = new RecommendAdapter(this);
        adapter.setMyself(true);
        // The list displays the wrapper, which provides the refresh header and the load-more
        // footer. The rows themselves stay in adapter.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);//设置头部加载颜色
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);//设置底部加载颜色
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");//设置底部加载文字提示

        //下拉刷新
        mRecyclerView.setPullRefreshEnabled(true);
        // A refresh returns to page 1 with isLoadMore false, so the response replaces the current
        // list.
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                count = 1;
                requestList();

            }
        });
        //上拉加载
        mRecyclerView.setLoadMoreEnabled(true);
        // Load-more increments count before requesting. For example, on page 3 it requests page 4,
        // and if that request fails onError brings count back to 3.
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                count++;
                requestList();


            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem;    //  开始位置
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //找到当前页面第一个位置
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //不小于0说明有播放
                    int position = GSYVideoManager.instance().getPlayPosition();
                    // Only players tagged "CircleDetailAdapter" are checked. If the playing row
                    // lies outside the visible range (say row 2 while rows 5 to 9 are visible) and
                    // the player is not full screen, all videos are released and every row is
                    // redrawn so none still shows a player.
                    if (GSYVideoManager.instance().getPlayTag().equals("CircleDetailAdapter")) {
                        if ((position < firstVisibleItem
                                || position > lastVisibleItem)) {
                            if (!GSYVideoManager.isFullState(MyArticleActivity.this)) {
                                //播放项滑出屏幕时释放视频
                                GSYVideoManager.releaseAllVideos();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }

            }
        });

        adapter.setOnItemClickListener(new RecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position indexes adapter data directly. Every item is a RecordsBean,
                // and its getSay() supplies the post used below.
                CircleEntity circleEntity = adapter.getDatas().get(position).getSay();
                // Position of the last clicked item.
                selectPosition = position;

                // circleL, mTvAnswerNum and mLayPl open SayInfoActivity with the post id and
                // isMyself set to true. mTvCommunityName opens CircleDetailActivity for the post's
                // community.
                switch (view.getId()) {
                    case R.id.circleL:
                    case R.id.mTvAnswerNum:
                    case R.id.mLayPl:
                        startActivity(new Intent(MyArticleActivity.this, SayInfoActivity.class)
                                .putExtra("id", circleEntity.getId())
                                .putExtra("isMyself", true)
                        );

                        break;
                    case R.id.mTvCommunityName:
                        startActivity(new Intent(MyArticleActivity.this, CircleDetailActivity.class)
                                .putExtra("communityId", circleEntity.getCommunityId())
                        );

                        break;


                    case R.id.mLayDz:
                        // A thumb-up requires login. The request sends the opposite of the current
                        // flag: "1" becomes "0", and any other value becomes "1". The row changes
                        // only after the server replies.
                        if (AccountManager.instance().isLogin()) {
                            addThumbup(circleEntity.getId(),
                                    circleEntity.getIsThumbUp().equals("1") ?
                                            "0" : "1");
                        } else {
                            Intent intent = new Intent(MyArticleActivity.this, LoginActivity.class);
                            startActivity(intent);
                        }
                        break;

                }

            }
        });
        changeLayoutUi();

    }

    /**
     * Puts every tab in its inactive style, restarts paging at page 1 in replace mode, then
     * highlights the tab for layoutType and requests its first page.
     */
    private void changeLayoutUi() {
        mTvPic.setTextColor(getResources().getColor(R.color.friends_text));
        mTvVideo.setTextColor(getResources().getColor(R.color.friends_text));
        mTvQuestion.setTextColor(getResources().getColor(R.color.friends_text));
        mVPic.setVisibility(View.INVISIBLE);
        mVVideo.setVisibility(View.INVISIBLE);
        mVQuestion.setVisibility(View.INVISIBLE);


        isLoadMore = false;
        count = 1;
        // Clears the no-more state so the footer can load again after an earlier tab reached its
        // end.
        mRecyclerView.setNoMore(false);
        switch (layoutType) {
            case 1:
                mTvPic.setTextColor(getResources().getColor(R.color.light_black_18));
                mVPic.setVisibility(View.VISIBLE);
                break;
            case 2:
                mTvVideo.setTextColor(getResources().getColor(R.color.light_black_18));
                mVVideo.setVisibility(View.VISIBLE);
                break;
            case 3:
                mTvQuestion.setTextColor(getResources().getColor(R.color.light_black_18));
                mVQuestion.setVisibility(View.VISIBLE);
                break;
        }

        requestList();
    }


    /**
     * Clicks reach this method through the view binding for the three tab layouts. Tapping the tab
     * that is already selected still reloads its page 1.
     */
    @OnClick({R.id.llyPic, R.id.llyVideo, R.id.llyQuestion})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.llyPic:
                layoutType = 1;
                changeLayoutUi();
                break;
            case R.id.llyVideo:
                layoutType = 2;
                changeLayoutUi();
                break;

            case R.id.llyQuestion:
                layoutType = 3;
                changeLayoutUi();
                break;
        }
    }


    /**
     * Sends a JSON body with the user id, type "1", the post id as objId and the requested flag.
     * The call runs on the io scheduler and delivers its result on the main thread.
     */
    private void addThumbup(final String id, String isThumbUp) {
        AddThumbUpEntity entity = new AddThumbUpEntity();
        entity.setUserId("" + AccountManager.instance().getAccountUid());
        entity.setType("1");
        entity.setObjId(id);
        entity.setIsThumbUp(isThumbUp);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                new Gson().toJson(entity));

        WebFactory.getInstance2().addThumbup(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ThumbUpModel>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }


                    @Override
                    public void onNext(ThumbUpModel model) {
                        // Only code 200 changes the list. The loop takes the first post whose id
                        // equals the request id, copies the server's flag and count into it, and
                        // redraws just that row. Items with no say are skipped.
                        if (model.getCode() == 200) {

                            for (int i = 0; i < adapter.getDatas().size(); i++) {
                                CircleEntity circleEntity = adapter.getDatas().get(i).getSay();
                                if (circleEntity != null && id.equals(circleEntity.getId())) {
                                    circleEntity.setIsThumbUp(model.getResult().getIsThumbUp());
                                    circleEntity.setThumbUpNum(model.getResult().getThumbUpNum());
                                    adapter.notifyItemChanged(i);
                                    break;
                                }
                            }

                        }

                    }


                    @Override
                    public void onError(Throwable e) {
                        // A failure is only printed, and the row keeps its previous thumb-up
                        // state.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Disposing the previous subscription stops an older request, from another tab or page, from
     * writing into the adapter after a newer request has started.
     */
    private void requestList() {
        if (listDisposable != null) {
            listDisposable.dispose();
        }
        switch (layoutType) {
            case 1:
                requestImageTextList();
                break;
            case 2:
                requestVideoList();
                break;
            case 3:
                requestQuestionsList();
                break;
        }
    }

    /**
     * Requests page count with size 10 and passes the account uid as a string for both user
     * parameters. The disposable stored in onSubscribe is what the next requestList cancels.
     */
    private void requestImageTextList() {
        WebFactory.getInstance2().userImageTextList(count, 10,
                "" + AccountManager.instance().getAccountUid(),
                "" + AccountManager.instance().getAccountUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RecommendModel>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        listDisposable = d;
                    }

                    @Override
                    public void onNext(RecommendModel model) {
                        if (!isLoadMore) {
                            // On a first-page load, an empty result empties the list and shows
                            // "暂无数据".
                            if (model.getData().getRecords() != null && model.getData().getSize() == 0) {
                                adapter.update(model.getData().getRecords());
                                ToastUtil.getInstance(MyArticleActivity.this).showTextToast("暂无数据");
                                complete();
                                return;
                            }
                            adapter.update(model.getData().getRecords());
                            complete();

                        } else {
                            if (model.getData().getRecords().size() <= 0) {
                                mRecyclerView.setNoMore(true);
                            } else {
                                // The item count is read before the append, so the list scrolls to
                                // where the new rows begin. For example, with 10 rows it scrolls
                                // to index 10 after adding the next 10.
                                int itemCount = adapter.getItemCount();
                                adapter.add(model.getData().getRecords());
                                mRecyclerView.scrollToPosition(itemCount);
                                complete();
                            }
                        }

                    }


                    // Errors stop the refresh indicator, step count back after a load-more, and
                    // show no message.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (isLoadMore) {
                            count--;
                        }
                        complete();
                    }

                    @Override
                    public void onComplete() {


                    }
                });
    }

    /**
     * Same flow as the image-text list, using the video endpoint.
     */
    private void requestVideoList() {
        WebFactory.getInstance2().userVideoList(count, 10,
                "" + AccountManager.instance().getAccountUid(),
                "" + AccountManager.instance().getAccountUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RecommendModel>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        listDisposable = d;
                    }

                    @Override
                    public void onNext(RecommendModel model) {
                        if (!isLoadMore) {
                            if (model.getData().getRecords() != null && model.getData().getSize() == 0) {
                                adapter.update(model.getData().getRecords());
                                ToastUtil.getInstance(MyArticleActivity.this).showTextToast("暂无数据");
                                complete();
                                return;
                            }
                            adapter.update(model.getData().getRecords());
                            complete();
                        } else {
                            if (model.getData().getRecords().size() <= 0) {
                                mRecyclerView.setNoMore(true);
                            } else {
                                int itemCount = adapter.getItemCount();
                                adapter.add(model.getData().getRecords());
                                mRecyclerView.scrollToPosition(itemCount);
                                complete();

                            }
                        }

                    }


                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (isLoadMore) {
                            count--;
                        }
                        complete();
                    }

                    @Override
                    public void onComplete() {


                    }
                });
    }

    /**
     * Same flow as the image-text list, using the questions endpoint. On load-more it also treats
     * null records as the end of the list.
     */
    private void requestQuestionsList() {
        WebFactory.getInstance2().userQuestionsList(count, 10,
                "" + AccountManager.instance().getAccountUid(),
                "" + AccountManager.instance().getAccountUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RecommendModel>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        listDisposable = d;
                    }

                    @Override
                    public void onNext(RecommendModel model) {
                        if (!isLoadMore) {
                            if (model.getData().getRecords() != null && model.getData().getSize() == 0) {
                                adapter.update(model.getData().getRecords());
                                ToastUtil.getInstance(MyArticleActivity.this).showTextToast("暂无数据");
                                complete();
                                return;
                            }
                            adapter.update(model.getData().getRecords());
                            complete();
                        } else {
                            if (model.getData().getRecords() == null
                                    || model.getData().getRecords().size() <= 0) {
                                mRecyclerView.setNoMore(true);
                            } else {
                                int itemCount = adapter.getItemCount();
                                adapter.add(model.getData().getRecords());
                                mRecyclerView.scrollToPosition(itemCount);
                                complete();
                            }
                        }

                    }


                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (isLoadMore) {
                            count--;
                        }
                        complete();
                    }

                    @Override
                    public void onComplete() {


                    }
                });
    }


    /**
     * 停止刷新
     */
    private void complete() {
        // unbind in the binding sets mRecyclerView to null, so a response that arrives after that
        // skips stopping the indicator.
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();

        }
    }

    /**
     * Bound to fl_back through the view binding.
     */
    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

}
