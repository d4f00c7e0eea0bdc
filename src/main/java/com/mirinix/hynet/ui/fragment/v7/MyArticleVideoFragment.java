/*
 * Shows a paged list of one user's video posts, either the signed-in user's or another user's
 * whose id comes from the fragment arguments. onViewCreated wires the list, its refresh and
 * load-more listeners, the row click handler and a bus subscription, then calls requestList for
 * page 1. requestList, addThumbup and deleteSay each make a network call off the main thread and
 * update the shared adapter on the main thread. The fields isLoadMore and count are shared state
 * that must be set before each requestList call, because the response handler reads them to decide
 * between replacing and appending rows.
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

public class MyArticleVideoFragment extends HeaderViewPagerFragment {


    @BindView(R.id.mRecyclerView)
    LRecyclerView mRecyclerView;
    /**
     * Holds the row data; every click, like and delete handler reads and edits its list.
     */
    private RecommendAdapter adapter;
    /**
     * Wraps adapter so the list can show an extra footer view, used here for the empty-state
     * footView.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Set by the refresh and load-more listeners just before requestList; onNext and onError read
     * it to choose between replacing and appending.
     */
    private boolean isLoadMore = false;
    /**
     * Page number sent to the server, starting at 1, with a page size of 10.
     */
    private int count = 1;
    /**
     * Id of the user whose posts are listed, sent as a string on every list request.
     */
    private int otherId = 0;// 他人id
    /**
     * Row of the last click; deleteSay reads it to find the tapped row.
     */
    private int selectPosition;
    private Dialog dialog;
    /**
     * Bus subscription opened in onViewCreated and disposed in onDestroyView.
     */
    private Disposable rxBusDisposable;
    /**
     * Holds only the most recent list request, so onDestroyView can dispose of it.
     */
    private Disposable listDisposable;
    /**
     * Empty-state footer shown when a refresh returns no rows or fails.
     */
    private View footView;
    /**
     * Decides whether the adapter and SayInfoActivity treat the posts as the viewer's own.
     */
    private boolean isMyself;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_article, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);

        // Inflated once and reused, so it is added and removed as the same view each time.
        footView = LayoutInflater.from(getActivity()).inflate(R.layout.other_publish_layout, null);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        adapter = new RecommendAdapter(getActivity());
        // Replaced later in this method by setMyself(isMyself) once the arguments have been read.
        adapter.setMyself(true);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        mRecyclerView.setPullRefreshEnabled(true);
        //添加下拉刷新监听器
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1 and takes the replace path in onNext.
                isLoadMore = false;
                count = 1;
                requestList();
            }
        });
        //添加上拉加载监听器
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Moves to the next page; if the request fails, onError moves count back one.
                isLoadMore = true;
                count++;
                requestList();
            }
        });


        // Stops inline video playback once the playing row scrolls out of view.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem;
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // A negative play position means nothing is playing, so the tag check is skipped.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int playPosition = GSYVideoManager.instance().getPlayPosition();
                    // Acts only on playback started under the "CircleDetailAdapter" tag, and only
                    // when the playing row lies outside the first-to-last visible range. For
                    // example, with rows 3 to 7 visible, a row playing at 1 is released.
                    if (GSYVideoManager.instance().getPlayTag().equals("CircleDetailAdapter")
                            && (playPosition < firstVisibleItem || playPosition > lastVisibleItem)) {

                        // Full-screen playback is left alone, so leaving the row does not close a
                        // full-screen player.
                        if (!GSYVideoManager.isFullState(getActivity())) {
                            GSYVideoManager.releaseAllVideos();
                            // Rebinds all rows so the released player's row returns to its idle
                            // view.
                            adapter.notifyDataSetChanged();
                        }
                    }

                }
            }

        });

        adapter.setOnItemClickListener(new RecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                final CircleEntity bean = adapter.getDatas().get(position).getSay();
                // Stored for deleteSay, which looks up the tapped row by this index when the user
                // confirms the dialog.
                selectPosition = position;
                switch (itemView.getId()) {
                    case R.id.ivDel:
                        String typeName = "";
                        // Type codes "1", "0" and "3" each pick a label for the confirmation text;
                        // any other code leaves the label empty.
                        switch (bean.getType()) {
                            case "1":
                                typeName = "图文";
                                break;
                            case "0":
                                typeName = "视频";
                                break;
                            case "3":
                                typeName = "问答";
                                break;
                        }
                        dialog = DialogUIUtils.showMdAlert(getActivity(), "删除", "确定删除该" + typeName + "？", new DialogUIListener() {
                            @Override
                            public void onPositive() {
                                // Dismisses the dialog before the delete request starts, then
                                // passes the post id captured when the row was tapped.
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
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
                    case R.id.mTvCommunityName:
                        startActivity(new Intent(getActivity(), CircleDetailActivity.class).putExtra("communityId", bean.getCommunityId()));
                        break;
                    case R.id.circleL:
                    case R.id.mLayPl:
                    case R.id.mTvAnswerNum://问答
                        startActivity(new Intent(getActivity(), SayInfoActivity.class).putExtra("id", bean.getId()).putExtra("isMyself", isMyself));
                        break;
                    case R.id.mLayDz:
                        if (AccountManager.instance().isLogin()) {
                            // Sends the opposite of the row's current like state, so "1" sends "0"
                            // and any other value sends "1".
                            addThumbup(bean.getId(), bean.getIsThumbUp().equals("1") ? "0" : "1");
                        } else {
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
        // When any part of the app posts a DelCircle event, the list reloads through the same
        // refresh path as a pull-down.
        rxBusDisposable = RxBus.get().toFlowable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o instanceof Event.DelCircle) {
                    mRecyclerView.forceToRefresh();
                }
            }
        });
        // Any arguments bundle means another user's list; Bundle.getInt returns 0 if the key is
        // absent.
        if (getArguments() != null) {
            otherId = getArguments().getInt("micro_auth_user_id");
            isMyself = false;
        } else {
            otherId = AccountManager.instance().getAccountUid();
            isMyself = true;
        }
        adapter.setMyself(isMyself);
        // The first load runs with isLoadMore false and count 1, its initial values.
        requestList();
    }

    private void requestList() {
        // Asks for page count with 10 rows, sending both the listed user's id and the viewer's id.
        WebFactory.getInstance2().userVideoList(count, 10, otherId + "", AccountManager.instance().getAccountUid() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<RecommendModel>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        listDisposable = d;
                    }

                    @Override
                    public void onNext(RecommendModel model) {
                        // Drops any empty-state footer first, so footView is never attached twice.
                        mLRecyclerViewAdapter.removeFooterView();
                        if (!isLoadMore) {
                            // An empty records list on refresh clears the rows and shows footView;
                            // a null list is passed on to adapter.update instead.
                            if (model.getData().getRecords() != null && model.getData().getRecords().size() <= 0) {
                                adapter.clear();
                                mLRecyclerViewAdapter.addFooterView(footView);
                                complete();
                                return;
                            }
                            //刷新
                            adapter.update(model.getData().getRecords());
                            complete();

                        } else {
                            // An empty page during load-more marks the list as having no more
                            // pages.
                            if (model.getData().getRecords().size() <= 0) {
                                mRecyclerView.setNoMore(true);
                                return;
                            }
                            // The row count before appending is the index of the first new row,
                            // which the list then scrolls to.
                            int lastCount = adapter.getItemCount();
                            adapter.add(model.getData().getRecords());
                            mRecyclerView.scrollToPosition(lastCount);
                            complete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed load-more keeps the rows shown and steps the page counter back;
                        // a failed refresh clears the list and shows the empty-state footer.
                        if (isLoadMore) {
                            // Undoes the increment from onLoadMore, so the next load-more asks for
                            // the same page again.
                            count--;
                            complete();
                            return;
                        }
                        adapter.clear();
                        mLRecyclerViewAdapter.removeFooterView();
                        mLRecyclerViewAdapter.addFooterView(footView);
                        complete();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends a like or unlike for objId, then copies the server's like state and count onto the
     * matching row.
     */
    private void addThumbup(final String objId, String isThumbUp) {
        final AddThumbUpEntity entity = new AddThumbUpEntity();
        entity.setUserId(AccountManager.instance().getAccountUid() + "");
        entity.setType("1");
        entity.setObjId(objId);
        entity.setIsThumbUp(isThumbUp);
        // The entity is serialized with Gson and sent as a JSON body.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = FormBody.create(JSON, new Gson().toJson(entity));
        WebFactory.getInstance2().addThumbup(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ThumbUpModel>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ThumbUpModel model) {
                        if (model.getCode() == 200) {
                            // Searches by id rather than by position, so the right row is updated
                            // even if the list changed while the request ran.
                            for (int i = 0; i < adapter.getDatas().size(); i++) {
                                CircleEntity say = adapter.getDatas().get(i).getSay();
                                if (say != null && objId.equals(say.getId())) {
                                    say.setIsThumbUp(model.getResult().getIsThumbUp());
                                    say.setThumbUpNum(model.getResult().getThumbUpNum());
                                    adapter.notifyItemChanged(i);
                                    // Stops at the first row with a matching id and redraws only
                                    // that row.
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
    private void deleteSay(String sayId) {
        // Takes the row object, not its index, before the request, so a row that shifts in the
        // meantime is still found by indexOf.
        final RecommendModel.RecordsBean target = adapter.getDatas().get(selectPosition);
        WebFactory.getInstance2().deleteSay(sayId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model model) {
                        if (TextUtils.equals(model.getStatus(), "200")) {
                            int pos = adapter.getDatas().indexOf(target);
                            // The row is gone, for example after a refresh replaced the list, so
                            // there is nothing to remove.
                            if (pos < 0) {
                                return;
                            }
                            adapter.remove(pos);
                            // When the last row is deleted, page 1 is requested again, which also
                            // brings in the empty-state footer if the server has no rows.
                            if (adapter.getDatas().size() <= 0){
                                isLoadMore = false;
                                count = 1;
                                requestList();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Shows the failure to the user as a toast, using the message
                        // ExceptionUtil derives from the error.
                        ToastUtil.getInstance(getActivity()).showTextToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Ends the refresh or load-more spinner; the null check covers callbacks that arrive after the
     * view field is cleared.
     */
    private void complete() {
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing the bus subscription stops DelCircle events from calling forceToRefresh on a
        // view that no longer exists.
        if (rxBusDisposable != null){
            rxBusDisposable.dispose();
        }
        // Cancels only the latest list request; the like and delete requests are not tracked.
        if (listDisposable != null) {
            listDisposable.dispose();
        }
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }
}
