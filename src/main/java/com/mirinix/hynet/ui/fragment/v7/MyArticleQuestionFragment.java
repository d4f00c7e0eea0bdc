/*
 * Shows one user's question posts in a paged list with pull-to-refresh and load-more, and handles
 * taps on each row: open details, like or unlike, open the circle, or delete. onViewCreated builds
 * the list, decides whose posts to show from the fragment arguments, and makes the first call to
 * requestList. The refresh and load-more listeners set the shared isLoadMore flag and the count
 * page counter before each request, and requestList's callbacks read both to decide whether to
 * replace or append rows. Like and delete requests change single rows in place, and an RxBus
 * DelCircle event forces a full refresh. onDestroyView disposes the bus subscription and the
 * latest list subscription.
 */
package com.mirinix.hynet.ui.fragment.v7;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIListener;
import com.mirinix.hynet.R;
import com.mirinix.hynet.bus.Event;
import com.mirinix.hynet.bus.RxBus;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.AddThumbUpEntity;
import com.mirinix.hynet.model.CircleEntity;
import com.mirinix.hynet.model.Model;
import com.mirinix.hynet.model.RecommendModel;
import com.mirinix.hynet.model.ThumbUpModel;
import com.mirinix.hynet.ui.CircleDetailActivity;
import com.mirinix.hynet.ui.LoginActivity;
import com.mirinix.hynet.ui.activityV7.SayInfoActivity;
import com.mirinix.hynet.ui.adapter.v7.RecommendAdapter;
import com.mirinix.hynet.ui.fragment.v5.HeaderViewPagerFragment;
import com.mirinix.hynet.utils.ExceptionUtil;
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
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 其它问答
 */
public class MyArticleQuestionFragment extends HeaderViewPagerFragment {
    /**
     * Bound by ButterKnife in onViewCreated, so it is null before binding; complete() checks for
     * that.
     */
    @BindView(R.id.mRecyclerView)
    LRecyclerView mRecyclerView;

    /**
     * Tells requestList's callbacks whether a response is a load-more, which appends rows, or a
     * first load or refresh, which replaces them.
     */
    private boolean isLoadMore = false;
    /**
     * Page counter sent with each list request. A refresh resets it to 1, each load-more adds one
     * before requesting, and a failed load-more takes one off. Example: after the first load it is
     * 1, a load-more sends 2, and if that fails it returns to 1, so the next load-more asks for 2
     * again.
     */
    private int count = 1;
    //点击的条目位置
    private int selectPosition;
    private RecommendAdapter adapter;
    /**
     * Wraps adapter so that footers can be added and removed around its rows.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Added as a footer only when a first load or refresh returns no rows or fails. It is removed
     * at the start of every response.
     */
    private View footView;
    /**
     * Kept in a field so the dialog's own button callbacks can dismiss it.
     */
    private Dialog dialog;
    private Disposable rxBusDisposable;
    /**
     * Holds only the most recent list request, because each requestList call overwrites it in
     * onSubscribe.
     */
    private Disposable listDisposable;

    /**
     * Id of the user whose questions are listed, filled from the arguments or from the logged-in
     * account.
     */
    private int otherId = 0;
    private boolean isMyself;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_article, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        footView = LayoutInflater.from(getActivity()).inflate(R.layout.other_publish_layout, null);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //设置头部加载样式
        mRecyclerView.setRefreshProgressStyle(22);
        //设置底部加载样式
        mRecyclerView.setLoadingMoreProgressStyle(22);
        adapter = new RecommendAdapter(getActivity());
        // This value is replaced by isMyself once the arguments have been read further down.
        adapter.setMyself(true);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        mRecyclerView.setPullRefreshEnabled(true);
        // 刷新数据
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh goes back to page 1 as a non-load-more request, so onNext replaces the
                // whole list.
                isLoadMore = false;
                count = 1;
                requestList();
            }
        });
        mRecyclerView.setLoadMoreEnabled(true);
        // 加载下一页数据
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The counter is raised before the request, so requestList sends the next page.
                isLoadMore = true;
                count++;
                requestList();
            }
        });
        // Stops video playback when the playing row leaves the screen, unless the player is in
        // full screen.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem, lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Visible bounds are recomputed on every scroll, so the check always uses the
                // current screen.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                //大于等于0说明有播放
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("CircleDetailAdapter")
                            && (position < firstVisibleItem || position > lastVisibleItem)) {
                        //滑出可见范围且不是全屏时释放播放
                        if (!GSYVideoManager.isFullState(getActivity())) {
                            // Example: the row at 3 is playing while rows 5 to 12 are visible.
                            // Since 3 is less than 5, every video is released, provided the play
                            // tag matches and the player is not full screen. The data-set refresh
                            // then redraws the rows without a player.
                            GSYVideoManager.releaseAllVideos();
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new RecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row's say object supplies the ids for every action. selectPosition is kept
                // so deleteSay can capture the tapped row.
                CircleEntity bean = adapter.getDatas().get(position).getSay();
                selectPosition = position;
                switch (view.getId()) {
                    case R.id.circleL:
                    case R.id.mTvAnswerNum:
                    case R.id.mLayPl://说说详情
                        // The detail screen receives the post id and whether the list belongs to
                        // the current user.
                        startActivity(new Intent(getActivity(), SayInfoActivity.class)
                                .putExtra("id", bean.getId())
                                .putExtra("isMyself", isMyself)
                        );
                        break;
                    case R.id.mLayDz://点赞
                        if (AccountManager.instance().isLogin()) {
                            // The requested state is the opposite of the current one. Example:
                            // getIsThumbUp "1" sends "0", and any other value sends "1".
                            addThumbup(bean.getId(), (bean.getIsThumbUp().equals("1") ? "0" : "1"));
                        } else {
                            // A logged-out user is sent to login, and no like request is made.
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case R.id.mTvCommunityName://跳转到圈子
                        startActivity(new Intent(getActivity(), CircleDetailActivity.class)
                                .putExtra("communityId", bean.getCommunityId()));
                        break;
                    case R.id.ivDel:
                        String typeName = "";
                        // Picks the word used in the confirmation prompt. Types other than "0",
                        // "1" and "3" keep the initial value.
                        switch (bean.getType()) {
                            case "0":
                                typeName = "视频";
                                break;
                            case "1":
                                typeName = "图文";
                                break;
                            case "3":
                                typeName = "问答";
                                break;
                            default:
                                break;
                        }
                        dialog = DialogUIUtils.showMdAlert(getActivity(), "删除", "确定删除该" + typeName + "？", new DialogUIListener() {
                            @Override
                            public void onPositive() {
                                if (dialog != null && dialog.isShowing())
                                    dialog.dismiss();
                                // The result is handled in deleteSay, which removes the row
                                // tapped here.
                                deleteSay(bean.getId());
                            }

                            @Override
                            public void onNegative() {
                                // Cancelling only closes the dialog, and nothing is sent.
                                if (dialog != null && dialog.isShowing())
                                    dialog.dismiss();
                            }
                        }).show();
                        break;
                    default:
                        break;
                }
            }
        });
        // Any DelCircle event posted on the bus makes the list run its refresh. All other event
        // types are ignored.
        rxBusDisposable = RxBus.get().toFlowable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o instanceof Event.DelCircle) {
                    mRecyclerView.forceToRefresh();
                }
            }
        });
        //圈子主人
        if (getArguments() != null) {
            // With arguments present, the list shows that user's posts and isMyself is false.
            otherId = getArguments().getInt("micro_auth_user_id");
            isMyself = false;
        } else {
            // Without arguments, the list shows the logged-in account's own posts.
            otherId = AccountManager.instance().getAccountUid();
            isMyself = true;
        }
        adapter.setMyself(isMyself);
        // The first load runs with isLoadMore false and count 1, so it fills the list as a refresh
        // would.
        requestList();
    }


    private void requestList() {
        // Sends the page counter, 10, the listed user's id and the current account's id. Both ids
        // are turned into strings by concatenation.
        WebFactory.getInstance2().userQuestionsList(
                count, 10,
                otherId + "",
                AccountManager.instance().getAccountUid() + ""
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RecommendModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        listDisposable = d;
                    }

                    @Override
                    public void onNext(RecommendModel model) {
                        // The footer is removed on every response, so at most one copy is ever
                        // attached.
                        mLRecyclerViewAdapter.removeFooterView();
                        if (!isLoadMore) {
                            // A non-null but empty page clears the list, shows the empty footer
                            // and stops. Any other result replaces the rows through update.
                            if (model.getData().getRecords() != null
                                    && model.getData().getRecords().size() <= 0) {
                                adapter.clear();
                                mLRecyclerViewAdapter.addFooterView(footView);
                                complete();
                                return;
                            }
                            adapter.update(model.getData().getRecords());
                            complete();
                        } else {
                            // A null or empty page on load-more marks the list as having no more
                            // data, and the existing rows stay.
                            if (model.getData().getRecords() == null
                                    || model.getData().getRecords().size() <= 0) {
                                mRecyclerView.setNoMore(true);
                                return;
                            }
                            // The old row count is the index of the first appended row. Example:
                            // with 10 rows, appending 10 more scrolls to index 10.
                            final int position = adapter.getItemCount();
                            adapter.add(model.getData().getRecords());
                            mRecyclerView.scrollToPosition(position);
                            complete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed load-more keeps the rows and steps the page back. Any other
                        // failure clears the list and shows the empty footer.
                        if (isLoadMore) {
                            count--;
                            complete();
                            return;
                        }
                        adapter.clear();
                        // The footer is removed before it is added again, so only one copy is
                        // shown.
                        mLRecyclerViewAdapter.removeFooterView();
                        mLRecyclerViewAdapter.addFooterView(footView);
                        complete();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void addThumbup(final String objId, String isThumbUp) {
        AddThumbUpEntity entity = new AddThumbUpEntity();
        // The request carries the current account id, the fixed type "1", the post id and the
        // requested like state.
        entity.setUserId(AccountManager.instance().getAccountUid() + "");
        entity.setType("1");
        entity.setObjId(objId);
        entity.setIsThumbUp(isThumbUp);
        // The entity is serialized to JSON with Gson and sent with a JSON media type.
        RequestBody body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(entity));
        WebFactory.getInstance2().addThumbup(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ThumbUpModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ThumbUpModel model) {
                        // Only code 200 changes the row. The server's returned like state and
                        // count replace the local values instead of flipping them locally. The row
                        // updated is the one whose post id matches objId.
                        if (model.getCode() == 200) {
                            //刷新当前条目
                            for (int i = 0; i < adapter.getDatas().size(); i++) {
                                CircleEntity bean = adapter.getDatas().get(i).getSay();
                                // Rows without a say object are skipped, and the loop stops at the
                                // first matching id.
                                if (bean != null && objId.equals(bean.getId())) {
                                    bean.setIsThumbUp(model.getResult().getIsThumbUp());
                                    bean.setThumbUpNum(model.getResult().getThumbUpNum());
                                    adapter.notifyItemChanged(i);
                                    break;
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only printed, so the row keeps its previous like state and
                        // count.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void deleteSay(String sayId) {
        // The row object is captured when the delete is sent, so the response removes that object
        // even if positions have shifted in the meantime.
        final RecommendModel.RecordsBean target = adapter.getDatas().get(selectPosition);
        WebFactory.getInstance2().deleteSay(sayId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model model) {
                        if (TextUtils.equals(model.getStatus(), "200")) {
                            // The row tapped for deletion is found again in the current list. The
                            // status is compared as the string "200", and TextUtils.equals also
                            // accepts a null status.
                            int pos = adapter.getDatas().indexOf(target);
                            // If the list no longer holds an element equal to the captured row,
                            // for example after a refresh, nothing is removed.
                            if (pos < 0) {
                                return;
                            }
                            adapter.remove(pos);
                            // Deleting the last row reloads page 1, so the empty state comes from
                            // a fresh server response.
                            if (adapter.getDatas().size() <= 0) {
                                isLoadMore = false;
                                count = 1;
                                requestList();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The user sees a toast with the message built from the exception, and the
                        // list is unchanged.
                        ToastUtil.getInstance(getActivity()).showTextToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    private void complete() {
        // Ends whichever refresh or load-more indicator is showing. It does nothing after the view
        // has been unbound.
        if (mRecyclerView != null)
            mRecyclerView.refreshComplete();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops bus events and the latest list request once the view is gone.
        if (rxBusDisposable != null) {
            rxBusDisposable.dispose();
        }
        if (listDisposable != null) {
            listDisposable.dispose();
        }
    }

    @Override
    public View getScrollableView() {
        // The parent header pager uses this list to coordinate its scrolling.
        return mRecyclerView;
    }
}
