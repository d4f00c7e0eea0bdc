/*
 * Shows a paged list of one user's posts in a pull-to-refresh LRecyclerView. The user is the
 * signed-in account when the fragment has no arguments, or another user whose id comes from the
 * arguments. onViewCreated wires refresh and load-more listeners that set isLoadMore and count
 * before calling requestList, and its response handler replaces the rows, appends them, or marks
 * that no more pages exist. Item clicks open detail screens, toggle a thumb-up through addThumbup,
 * or confirm and run deleteSay, and each of these updates adapter rows in place on success. An
 * RxBus event forces a refresh, a scroll listener releases video that scrolls out of view, and
 * onDestroyView disposes the bus subscription and the latest list request.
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

public class MyArticlePicFragment extends HeaderViewPagerFragment {

    @BindView(R.id.mRecyclerView)
    LRecyclerView mRecyclerView;
    private RecommendAdapter adapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private View footView;
    /**
     * Tells the list response and error handlers whether the next result replaces the rows (false)
     * or is appended to them (true). Each listener sets it right before calling requestList.
     */
    private boolean isLoadMore = false;
    /**
     * The 1-based page number sent as the first request argument. Refresh resets it to 1,
     * load-more raises it before the request, and a failed load-more lowers it again. With pages 1
     * and 2 loaded, a failed third page leaves it at 2, so the next load-more asks for page 3
     * again.
     */
    private int count = 1;
    private Disposable rxBusDisposable;
    /**
     * Holds only the most recent list subscription, because each requestList call overwrites it in
     * onSubscribe.
     */
    private Disposable listDisposable;
    /**
     * Kept in a field so the dialog's own button callbacks can dismiss it after showMdAlert
     * returns.
     */
    private Dialog dialog;
    /**
     * selectPosition is the adapter position of the last clicked item. deleteSay reads it to find
     * the tapped row.
     */
    private int selectPosition;
    /**
     * Passed to the adapter and to SayInfoActivity. It is set together with otherId when the
     * arguments are read.
     */
    private boolean isMyself;
    /**
     * Id of the user whose posts are listed. It is sent as a string in every list request.
     */
    private int otherId = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_article, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Inflated without a parent and only added as the list footer when a refresh yields no
        // rows or fails.
        footView = LayoutInflater.from(getActivity()).inflate(R.layout.other_publish_layout, null);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Both progress styles use the same library style constant.
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        adapter = new RecommendAdapter(getActivity());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        mRecyclerView.setPullRefreshEnabled(true);
        //下拉刷新
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always starts again from page 1 and replaces the rows.
                isLoadMore = false;
                count = 1;
                requestList();
            }
        });
        mRecyclerView.setLoadMoreEnabled(true);
        //上拉加载更多
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number is raised before the request, so requestList sends the next
                // page.
                isLoadMore = true;
                count++;
                requestList();
            }
        });
        // Releases a playing video once its row leaves the visible range, unless the player is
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
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // A negative play position means nothing is playing, so the check is skipped.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if (GSYVideoManager.instance().getPlayTag().equals("CircleDetailAdapter")
                            && (position < firstVisibleItem || position > lastVisibleItem)) {
                        //不可见的时候释放
                        if (!GSYVideoManager.isFullState(getActivity())) {
                            GSYVideoManager.releaseAllVideos();
                            // Rebinds every row so the released player's views reset.
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
        adapter.setOnItemClickListener(new RecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes adapter.getDatas(), and selectPosition keeps it for
                // deleteSay.
                final CircleEntity bean = adapter.getDatas().get(position).getSay();
                selectPosition = position;
                switch (view.getId()) {
                    case R.id.ivDel://删除问吖
                        String str = "";
                        // The type code picks the noun placed in the confirmation text. Other
                        // codes leave it empty, so the prompt has no noun.
                        switch (bean.getType()) {
                            case "1":
                                str = "图文";
                                break;
                            case "0":
                                str = "视频";
                                break;
                            case "3":
                                str = "问答";
                                break;
                            default:
                                break;
                        }
                        dialog = DialogUIUtils.showMdAlert(getActivity(), "删除", "确定删除该" + str + "？", new DialogUIListener() {
                            @Override
                            public void onPositive() {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                // Passes the post id. deleteSay reads selectPosition separately to
                                // find the row object.
                                deleteSay(bean.getId());
                            }

                            @Override
                            public void onNegative() {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }
                        }).show();
                        break;
                    case R.id.mTvCommunityName://跳转详情
                        startActivity(new Intent(getActivity(), CircleDetailActivity.class)
                                .putExtra("communityId", bean.getCommunityId()));
                        break;
                    case R.id.mLayDz://点赞
                        if (AccountManager.instance().isLogin()) {
                            // Sends the opposite of the current flag: "1" becomes "0", and any
                            // other value becomes "1". Signed-out users are sent to LoginActivity
                            // instead.
                            addThumbup(bean.getId(), bean.getIsThumbUp().equals("1") ? "0" : "1");
                        } else {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }
                        break;
                    // All three views open the same post detail screen.
                    case R.id.circleL:
                    case R.id.mTvAnswerNum:
                    case R.id.mLayPl://跳转详情
                        startActivity(new Intent(getActivity(), SayInfoActivity.class)
                                .putExtra("id", bean.getId()).putExtra("isMyself", isMyself));
                        break;
                    default:
                        break;
                }
            }
        });
        //删除动态注册
        rxBusDisposable = RxBus.get().toFlowable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o instanceof Event.DelCircle) {
                    mRecyclerView.forceToRefresh();
                }
            }
        });
        // Arguments present means another user's list. Bundle.getInt returns 0 if the key is
        // missing.
        if (getArguments() != null) {//别人
            otherId = getArguments().getInt("micro_auth_user_id");
            isMyself = false;
        } else {//自己
            otherId = AccountManager.instance().getAccountUid();
            isMyself = true;
        }
        // The adapter learns isMyself before the first load, which runs with count 1 and
        // isLoadMore false.
        adapter.setMyself(isMyself);
        requestList();
    }

    /**
     * 问吖列表数据
     */
    private void requestList() {
        // Requests page count with a page size of 10, for otherId, sending the signed-in account
        // id as well. Results are observed on the main thread.
        WebFactory.getInstance2().userImageTextList(
                count, 10, "" + otherId, "" + AccountManager.instance().getAccountUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RecommendModel>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        listDisposable = d;
                    }

                    @Override
                    public void onNext(RecommendModel model) {
                        // The footer is removed first so the empty-state footer does not stay
                        // after rows arrive.
                        mLRecyclerViewAdapter.removeFooterView();
                        if (!isLoadMore) {//刷新
                            // An empty refresh clears the rows and shows the empty-state footer.
                            // Otherwise the rows are replaced.
                            if (model.getData().getRecords() != null && model.getData().getRecords().size() <= 0) {
                                adapter.clear();
                                mLRecyclerViewAdapter.addFooterView(footView);
                                complete();
                            } else {
                                adapter.update(model.getData().getRecords());
                                complete();
                            }
                        } else {//加载跟多
                            if (model.getData().getRecords().size() <= 0) {
                                // An empty page on load-more tells the view that no further pages
                                // exist.
                                mRecyclerView.setNoMore(true);
                            } else {
                                // The count before appending is the index of the first new row.
                                // With 10 rows, 10 more are added and the list scrolls to position
                                // 10.
                                int position = adapter.getItemCount();
                                adapter.add(model.getData().getRecords());
                                mRecyclerView.scrollToPosition(position);
                                complete();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed refresh empties the list and shows the empty-state footer.
                        // A failed load-more keeps the rows and steps the page counter back.
                        if (isLoadMore) {
                            count--;
                        } else {
                            adapter.clear();
                            mLRecyclerViewAdapter.removeFooterView();
                            mLRecyclerViewAdapter.addFooterView(footView);
                        }
                        complete();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 点赞
     */
    private void addThumbup(final String objId, String isThumbUp) {
        // Builds the request with the signed-in user id, the fixed type "1", the post id and the
        // requested state.
        AddThumbUpEntity addThumbup = new AddThumbUpEntity();
        addThumbup.setUserId("" + AccountManager.instance().getAccountUid());
        addThumbup.setType("1");
        addThumbup.setObjId(objId);
        addThumbup.setIsThumbUp(isThumbUp);
        // The entity is serialized with Gson and sent as a JSON body.
        RequestBody rb = FormBody.create(MediaType.parse("application/json; charset=utf-8")
                , new Gson().toJson(addThumbup));
        WebFactory.getInstance2().addThumbup(rb)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ThumbUpModel>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ThumbUpModel model) {
                        // Only code 200 updates the row. Its flag and count come from the server
                        // result, not from the value sent.
                        if (model.getCode() == 200) {
                            // The row is looked up by the post id this request was sent for.
                            for (int i = 0; i < adapter.getDatas().size(); i++) {
                                CircleEntity bean = adapter.getDatas().get(i).getSay();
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
                        e.printStackTrace();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 删除问吖
     */
    private void deleteSay(String sayId) {
        // The row object is captured before the request because the list can be refreshed or
        // shortened while the request runs.
        final RecommendModel.RecordsBean target = adapter.getDatas().get(selectPosition);
        WebFactory.getInstance2().deleteSay(sayId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model baseModel) {
                        if (TextUtils.equals(baseModel.getStatus(), "200")) {
                            // This removes the row tapped for deletion, found in the current list.
                            int pos = adapter.getDatas().indexOf(target);
                            if (pos < 0) {
                                return;
                            }
                            adapter.remove(pos);
                            // Deleting the last row reloads page 1, so either the next posts or
                            // the empty-state footer appears.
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
                        // Failure shows the exception message as a toast, and the row stays in
                        // place.
                        ToastUtil.getInstance(getActivity()).showTextToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Ends the refresh or load-more indicator. The null check guards against the list view
     * reference being unset.
     */
    private void complete() {
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposes the bus subscription so events after teardown do not touch the list view. Only
        // the latest list request is cancelled.
        if (rxBusDisposable != null) {
            rxBusDisposable.dispose();
        }
        if (listDisposable != null) {
            listDisposable.dispose();
        }
    }

    @Override
    public View getScrollableView() {
        // Returns the list as the scrollable view that HeaderViewPagerFragment requires.
        return mRecyclerView;
    }
}
