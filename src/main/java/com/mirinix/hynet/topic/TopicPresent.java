/*
 * Presenter for a topic page: it fetches the topic header and a paged list of the topic's posts,
 * and sends follow and thumb-up requests. Each request runs on the io scheduler and delivers its
 * result on the Android main thread to the TopicView given at construction, through callbacks such
 * as successResult, setName and way. Before each list request the view sets the filter (type), the
 * sort (orderColumn) and the paging state (count, isLoadMore), and the presenter reads them when
 * building the query. initData subscribes to the app-wide RxBus so refresh events reload the list,
 * and onDestroy disposes that subscription.
 */
package com.mirinix.hynet.topic;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.mirinix.hynet.bus.Event;
import com.mirinix.hynet.bus.RxBus;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.AddThumbUpEntity;
import com.mirinix.hynet.model.Model;
import com.mirinix.hynet.model.ModelCirResCirDet;
import com.mirinix.hynet.model.ThumbUpModel;
import com.mirinix.hynet.model.TopicDetailModel;
import com.mirinix.hynet.ui.LoginActivity;
import com.mirinix.hynet.utils.ExceptionUtil;
import com.mirinix.hynet.web.WebFactory;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TopicPresent {
    private final String topicId;

    private final TopicView mTopicView;

    public TopicPresent(String topicId, TopicView topicView) {
        this.topicId = topicId;
        mTopicView = topicView;
    }


    /**
     * Filter sent with every list request; the view's changeMenu sets "9", "0" or "1" for its
     * three menus, and "9" is also the starting value.
     */
    private String type = "9";

    /**
     * Sort sent with every list request; empty until the view's sort popup sets "1" or "2".
     */
    private String orderColumn = "";

    /**
     * Page counter sent as the last list argument; starts at 1, add() advances it on load-more,
     * and resetCount/resetLoadMore return it to 1.
     */
    private int count = 1;

    /**
     * Read back by the view's result callbacks to choose between replacing the list (false) and
     * appending to it (true), so it must be set before topicDetailList is called.
     */
    private boolean isLoadMore = false;

    public void topicDetailList() {
        // The account uid is turned into a string by appending "", and 10 is passed with the
        // current count. A reply marked unsuccessful goes to failResult, while a transport or
        // parse error goes to errorResult.
        WebFactory.getInstance2()
                .topicDetailList(topicId, type, orderColumn, AccountManager.instance().getAccountUid() + "", 10, count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ModelCirResCirDet>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ModelCirResCirDet modelCirResCirDet) {
                        if (modelCirResCirDet.isSuccess()) {
                            mTopicView.successResult(modelCirResCirDet);
                        } else {
                            mTopicView.failResult(modelCirResCirDet.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mTopicView.errorResult();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void topicDetail() {
        // Loads the header only; on success the name given to setName is also what the view later
        // passes to the publish screens.
        WebFactory.getInstance2().topicDetail(topicId, AccountManager.instance().getAccountUid() + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TopicDetailModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TopicDetailModel topicDetailModel) {
                        if (topicDetailModel.isSuccess()) {
                            TopicDetailModel.ResultBean result = topicDetailModel.getResult();
                            mTopicView.setImage(result.getImgUrl());
                            mTopicView.setName(result.getName());
                            mTopicView.setContent(result.getContent());
                        } else {
                            mTopicView.showToast(topicDetailModel.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error here is only printed, so the header keeps its layout
                        // defaults and the view's topic name stays empty.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void attention(final String objId, final int status, Activity ctxActivity) {
        // Checked here as well as in the view, so any caller that is not logged in is sent to
        // LoginActivity and no request is made.
        if (!AccountManager.instance().isLogin()) {
            Intent intent = new Intent(ctxActivity, LoginActivity.class);
            startActivity(ctxActivity, intent);
            return;
        }
        WebFactory.getInstance().attention(AccountManager.instance().getAccountUid(), objId, status)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model model) {
                        // TextUtils.equals gives false for a null message, so a reply without one
                        // leaves the list unchanged.
                        if (TextUtils.equals(model.getMsg(), "ok")) {
                            // Type 6 marks this page's own follow change; the bus listener in
                            // initData skips type 6, so the list is patched locally by updateData
                            // instead of being reloaded.
                            RxBus.get().post(new Event.FollowAndThumbup(6));
                            mTopicView.updateData(objId, status);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mTopicView.showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the thumb-up as a JSON body built from the account uid, the fixed type "1", the post
     * id and the wanted state ("1" or "0", chosen by the caller).
     */
    public void addThumbup(String id,String isThumpUp) {
        AddThumbUpEntity addThumbUpEntity = new AddThumbUpEntity();
        addThumbUpEntity.setUserId(AccountManager.instance().getAccountUid() + "");
        addThumbUpEntity.setType("1");
        addThumbUpEntity.setObjId(id);
        addThumbUpEntity.setIsThumbUp(isThumpUp);
        RequestBody body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(addThumbUpEntity));
        WebFactory.getInstance2().addThumbup(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ThumbUpModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ThumbUpModel thumbUpModel) {
                        // Only code 200 updates the row, through the view's way(); any other code
                        // and any error leave the row as it was and show no message.
                        if (thumbUpModel.getCode() == 200) {
                            mTopicView.way(thumbUpModel);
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
     * Single place where the presenter and the view start screens, always from the Activity they
     * were given.
     */
    public void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    /**
     * Must be called once after construction. A RefreshSay event, or any FollowAndThumbup event
     * whose type is not 6, resets paging to the first page and reloads the list.
     */
    void initData() {
        mDisposable = RxBus.get().toFlowable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o instanceof Event.RefreshSay) {
                    resetLoadMore();
                    topicDetailList();
                } else if (o instanceof Event.FollowAndThumbup) {
                    Event.FollowAndThumbup followAndThumbup = (Event.FollowAndThumbup) o;
                    if (followAndThumbup.type != 6) {
                        resetLoadMore();
                        topicDetailList();
                    }
                }
            }
        });
    }

    /**
     * Holds the bus subscription from initData; stays null if initData was never called, which
     * onDestroy checks before disposing it.
     */
    private Disposable mDisposable = null;

    public void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    /**
     * Used before a bus-driven reload so the result replaces the list rather than being appended.
     */
    public void resetLoadMore() {
        isLoadMore = false;
        count = 1;
    }

    /**
     * Unlike resetLoadMore this leaves isLoadMore alone; the view's onRefresh sets that flag right
     * after through setLoadMore.
     */
    public void resetCount() {
        count = 1;
    }

    public void add() {
        count++;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrderColumn() {
        return orderColumn;
    }

    public void setOrderColumn(String orderColumn) {
        this.orderColumn = orderColumn;
    }

    public boolean isLoadMore() {
        return isLoadMore;
    }

    public void setLoadMore(boolean loadMore) {
        isLoadMore = loadMore;
    }

}
