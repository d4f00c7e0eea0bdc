/*
 * Shows a paged list of answers or comments for one post, whose id comes from the launching
 * Intent, and lets a logged-in user post a new entry, reply to a listed one, or toggle its
 * thumb-up. Pull-to-refresh and load-more both call commentTopicList. It fetches ten records for
 * page `count`, and isLoadMore decides whether they replace or extend the adapter's list. Tapping
 * answer or reply sets sayType and the reply-target fields, then shows the input popup. Submit
 * sends those fields through addComment, which reloads the list on success. Every request's
 * Disposable goes into one CompositeDisposable, which is disposed in onDestroy.
 */
package com.mirinix.hynet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
import com.mirinix.hynet.bus.Event;
import com.mirinix.hynet.bus.RxBus;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.AddEvaluateEntity;
import com.mirinix.hynet.model.AddThumbUpEntity;
import com.mirinix.hynet.model.EvaluateModel;
import com.mirinix.hynet.model.Model;
import com.mirinix.hynet.model.ThumbUpModel;
import com.mirinix.hynet.model.UserModel;
import com.mirinix.hynet.ui.adapter.EvaluateOrAnswerAdapter;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EvaluateOrAnswerActivity extends AppCompatActivity {

    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.ll_error)
    LinearLayout llError;
    @BindView(R.id.mRecyclerView)
    LRecyclerView mRecyclerView;
    @BindView(R.id.mTvAnswer)
    TextView mTvAnswer;
    @BindView(R.id.mLayPopup)
    LinearLayout mLayPopup;
    @BindView(R.id.mEtEvaluate)
    EditText mEtEvaluate;
    /**
     * True while the pending list request is a load-more page, so onNext appends instead of
     * replacing, and onError rolls count back.
     */
    private boolean isLoadMore = false;
    /**
     * Page number sent with each list request, starting at 1. Refresh resets it to 1, and each
     * load-more raises it before requesting, so the first scroll to the bottom asks for page 2 and
     * the second for page 3.
     */
    private int count = 1;
    /**
     * Post id from the Intent extra "id". It is the list query key and the objId of every
     * submitted entry.
     */
    private String sayId = "";
    private int type = 1;//1表示回答 2表示评论

    EvaluateOrAnswerAdapter mAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Sent as the entry type. "3" means a top-level entry on the post and "1" a reply to a listed
     * entry. addComment reads the reply fields below only when this is not "3".
     */
    private String sayType = "3";
    /**
     * Post author id and name from the Intent, copied into every submitted entry.
     */
    private String creatorId = "", creator = "";
    private String commentatorID = "";//被评论人ID
    private String commentatorName = "";//被评论人姓名
    private String commentId = "";//评论ID
    /**
     * Adapter position of the last thumb-up tap. The response patches the row with the requested
     * id, not this position.
     */
    private int selectPosition;
    /**
     * Collects the subscriptions of list, submit and thumb-up requests so onDestroy can cancel
     * them together.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_evaluate_or_answer);
        // Binding must happen before initViews, which dereferences the bound views straight away.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // The cast assumes the list's animator is a SimpleItemAnimator. Turning off change
        // animations means notifyItemChanged after a thumb-up redraws the row without an
        // animation.
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mRecyclerView.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);//设置下拉刷新Progress的样式
        mRecyclerView.setLoadingMoreProgressStyle(22);//设置加载更多的Progress的样式
        mRecyclerView.setNestedScrollingEnabled(false);

        mAdapter = new EvaluateOrAnswerAdapter(this);
        // The wrapper adds LRecyclerView's refresh header and load-more footer around the real
        // adapter.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");

        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh resets paging so onNext replaces the list with page 1.
                isLoadMore = false;
                count = 1;
                commentTopicList();
            }
        });
        //加载更多
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // count is raised before the request, and onError lowers it again so a failed page
                // is asked for once more next time.
                isLoadMore = true;
                count++;
                commentTopicList();
            }
        });
        mAdapter.setOnItemClickListener(new EvaluateOrAnswerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                final EvaluateModel.ResultBean.RecordsBean bean = mAdapter.getmDatas().get(position);
                switch (view.getId()) {
                    // A reply records the tapped entry's commentator as the person replied to and
                    // its id as the parent comment, then opens the popup. Without a login the user
                    // is sent to LoginActivity instead.
                    case R.id.mTvReply:
                        if (AccountManager.instance().isLogin()) {
                            sayType = "1";
                            commentatorID = bean.getCommentatorID();
                            commentatorName = bean.getCommentatorName();
                            commentId = bean.getId();
                            mLayPopup.setVisibility(View.VISIBLE);
                        } else {
                            startActivity(new Intent(EvaluateOrAnswerActivity.this, LoginActivity.class));
                        }
                        break;
                    case R.id.mLayDz:
                        if (AccountManager.instance().isLogin()) {
                            selectPosition = position;
                            // Requests the opposite of the current state: "1" becomes "0", and any
                            // other value becomes "1".
                            String isThumbUp = bean.getIsThumbUp().equals("1") ? "0" : "1";
                            addThumbup(bean.getId(), isThumbUp);
                        } else {
                            startActivity(new Intent(EvaluateOrAnswerActivity.this, LoginActivity.class));
                        }
                        break;
                }

            }
        });
        // Nothing else starts the first load. forceToRefresh triggers the refresh listener, which
        // loads page 1 for this sayId.
        sayId = getIntent().getStringExtra("id");
        creatorId = getIntent().getStringExtra("creatorId");
        creator = getIntent().getStringExtra("creator");
        // Without the extra, type defaults to 1, the answers mode.
        type = getIntent().getIntExtra("type", 1);
        mTvTitle.setText(type == 1 ? "全部回答" : "全部评论");
        mRecyclerView.forceToRefresh();
    }

    /**
     * Handles the top bar and popup buttons. Tapping the popup's own backdrop closes it the same
     * way Cancel does.
     */
    @OnClick({R.id.mIvBack, R.id.mTvAnswer, R.id.mLayPopup, R.id.mTvCancel, R.id.mTvSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvBack:
                finish();
                break;
            case R.id.mTvAnswer:
                if (AccountManager.instance().isLogin()) {
                    // Answering the post itself resets sayType to "3", so addComment ignores reply
                    // fields left over from an earlier reply tap.
                    sayType = "3";
                    mLayPopup.setVisibility(View.VISIBLE);
                } else {
                    startActivity(new Intent(EvaluateOrAnswerActivity.this, LoginActivity.class));
                }
                break;
            case R.id.mLayPopup:
            case R.id.mTvCancel:
                mLayPopup.setVisibility(View.GONE);
                break;
            case R.id.mTvSubmit:
                String content = mEtEvaluate.getText().toString();
                // Only an empty string is rejected, and the popup stays open. Whitespace-only text
                // goes through to addComment.
                if (content.isEmpty()) {
                    ToastUtil.getInstance(this).showTextToast("请输入你的" + (type == 1 ? "回答" : "评论"));
                    return;
                } else {
                    addComment(content);
                }
                break;

        }
    }


    //查询评论列表
    private void commentTopicList() {
        String id = "" + AccountManager.instance().getAccountUid();
        // Asks for page `count` with page size 10 for this post, passing the current account uid
        // as a string.
        WebFactory.getInstance2().commentTopicList(sayId, id, 10, count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EvaluateModel>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull EvaluateModel model) {
                        // A refresh response replaces the list. A missing or empty result shows
                        // the error layout, clears the list and marks no more pages, so load-more
                        // stops.
                        if (!isLoadMore) {
                            if (model.getResult() == null || model.getResult().getRecords().size() == 0) {
                                complete();
                                llError.setVisibility(View.VISIBLE);
                                mAdapter.update(new ArrayList<EvaluateModel.ResultBean.RecordsBean>());
                                mRecyclerView.setNoMore(true);
                            } else {
                                llError.setVisibility(View.GONE);
                                mAdapter.update(model.getResult().getRecords());
                                complete();
                            }
                        } else {
                            llError.setVisibility(View.GONE);
                            // An empty load-more page ends paging, and count keeps that empty
                            // page's number.
                            if (model.getResult() == null || model.getResult().getRecords().size() <= 0) {
                                mRecyclerView.setNoMore(true);
                                complete();
                                return;
                            }
                            // Read before add, so it is the index of the first appended record.
                            // For example, with 10 existing rows the list scrolls to position 10.
                            int currentItemCount = mAdapter.getItemCount();
                            mAdapter.add(model.getResult().getRecords());
                            mRecyclerView.scrollToPosition(currentItemCount);
                            complete();

                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        // Stops the loading indicator on failure too, so it doesn't spin forever.
                        complete();
                        if (isLoadMore) {
                            // Undoes the increment from onLoadMore so the same page is requested
                            // again.
                            count--;
                        }
                        ToastUtil.getInstance(EvaluateOrAnswerActivity.this).showTextToast("加载失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Builds the request from the logged-in account and the current sayType. The reply targets
     * come from the last reply tap.
     */
    private void addComment(String content) {
        UserModel.Account mAccount = AccountManager.instance().getAccount();
        AddEvaluateEntity entity = new AddEvaluateEntity();
        entity.setCreatorImgUrl(mAccount.getImage());
        entity.setCommentatorId(mAccount.getId() + "");
        entity.setCommentatorName(mAccount.getNickname());

        entity.setType(sayType);
        // Type "3" posts directly on sayId with blank reply fields. Any other type attaches the
        // stored commentator as the person replied to and commentId as the parent.
        if (sayType.equals("3")) {//对帖子
            entity.setCommentedID("");
            entity.setCommentedName("");
            entity.setObjId(sayId);
            entity.setCommentId("");
        } else {
            entity.setCommentedID(commentatorID);
            entity.setCommentedName(commentatorName);
            entity.setObjId(sayId);
            entity.setCommentId(commentId);
        }
        entity.setContent(content);
        entity.setSayCreatorId(creatorId);
        entity.setSayCreator(creator);
        Log.e("11111", new Gson().toJson(entity));
        // FormBody.create resolves to RequestBody's inherited static create, so the body is the
        // raw JSON string with a JSON media type, not form-encoded.
        RequestBody body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(entity));
        WebFactory.getInstance2().addComment(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Model model) {
                        // On success, clears the input, closes the popup, reloads from page 1 and
                        // posts RefreshSay on RxBus for subscribers elsewhere. On failure the text
                        // and popup stay so the user can resubmit.
                        if (model.isSuccess()) {
                            mEtEvaluate.setText("");
                            mLayPopup.setVisibility(View.GONE);
                            mRecyclerView.forceToRefresh();
                            RxBus.get().post(new Event.RefreshSay());

                        } else {
                            ToastUtil.getInstance(EvaluateOrAnswerActivity.this).showTextToast("提交失败");
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        ToastUtil.getInstance(EvaluateOrAnswerActivity.this).showTextToast("提交失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //点赞
    private void addThumbup(String sayId, String flag) {
        // The parameter shadows the sayId field. Here it is the tapped entry's id, not the post
        // id.
        AddThumbUpEntity addThumbUpEntity = new AddThumbUpEntity();
        addThumbUpEntity.setUserId(AccountManager.instance().getAccountUid() + "");
        addThumbUpEntity.setType("2");
        addThumbUpEntity.setObjId(sayId);
        addThumbUpEntity.setIsThumbUp(flag);
        // Lets the response find the row by id rather than by position.
        final String objId = sayId;
        RequestBody body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(addThumbUpEntity));
        WebFactory.getInstance2().addThumbup(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ThumbUpModel>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ThumbUpModel model) {
                        if (model.getCode() == 200) {
                            // The row is looked up by id, so a refresh in between still patches
                            // the matching entry, or nothing if it is gone. The new state and
                            // count come from the server's response, not from the requested flag.
                            for (int i = 0; i < mAdapter.getmDatas().size(); i++) {
                                EvaluateModel.ResultBean.RecordsBean recordsBean = mAdapter.getmDatas().get(i);
                                if (objId.equals(recordsBean.getId())) {
                                    recordsBean.setIsThumbUp(model.getResult().getIsThumbUp());
                                    recordsBean.setThumbUpNum(model.getResult().getThumbUpNum());
                                    mAdapter.notifyItemChanged(i);
                                    break;
                                }
                            }
                        } else {
                            ToastUtil.getInstance(EvaluateOrAnswerActivity.this).showToast(model.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Network failures are only printed, and the row keeps its old state.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Tells the list the current load has finished so its progress indicator stops.
     */
    private void complete() {
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open popup first and leaves the screen only when no popup is showing.
        if (mLayPopup.getVisibility() == View.VISIBLE) {
            mLayPopup.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing cancels in-flight requests so their callbacks can't touch views after the
        // activity is gone.
        mDisposables.dispose();
        super.onDestroy();
    }
}
