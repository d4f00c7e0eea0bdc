/*
 * Shows the full comment list passed in through the intent's "data" bundle and lets the user
 * delete a comment. The bundle supplies a serialized UserDetailModel2V5 under "scoringList" and an
 * "auth_id" int. Tapping a comment opens a bottom dialog, and confirming calls delPlatformComm
 * with the account uid, auth_id and the comment id. On a reply code of 1 the comment is removed
 * from the adapter's list, and a DeletePlatformCommEvent with its id is posted on EventBus for
 * other subscribers. Failures are only printed.
 */
package com.mirinix.hynet.ui.activityv5;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.PlatformDelModel;
import com.mirinix.hynet.model.UserDetailModel2V5;
import com.mirinix.hynet.model.event.DeletePlatformCommEvent;
import com.mirinix.hynet.ui.BaseActivity;
import com.mirinix.hynet.ui.adapter.v5.PlatformDetailCommentAdapter;
import com.mirinix.hynet.web.WebFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;

public class AllScoringActivity extends BaseActivity{
    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.tv_right_title)
    TextView tv_right_title;

    @BindView(R.id.person_comment_recyclerview)
    RecyclerView person_comment_recyclerview;

    private UserDetailModel2V5 mUserDetailModel2V5;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Its list from getmDatas is edited in place when a delete succeeds.
     */
    private PlatformDetailCommentAdapter adapter2;
    /**
     * Holds the most recent delete request's subscription; each new delete overwrites it, and
     * onDestroy disposes the one held.
     */
    public Disposable disposable;
    /**
     * Bundle.getInt returns 0 when the key is absent.
     */
    private int auth_id;
    private Dialog deleteDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_scoring);
        ButterKnife.bind(this);
        initView();

    }

    private void initView() {
        title.setText("全部评论");
        tv_right_title.setVisibility(View.INVISIBLE);
        // The intent must carry a bundle under "data"; otherwise getBundleExtra returns null and
        // this line throws.
        mUserDetailModel2V5 = (UserDetailModel2V5) this.getIntent().getBundleExtra("data").getSerializable("scoringList");
        auth_id =  this.getIntent().getBundleExtra("data").getInt("auth_id");
        mLinearLayoutManager = new LinearLayoutManager(this);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        person_comment_recyclerview.setLayoutManager(mLinearLayoutManager);
        // Nested scrolling is turned off so this list does not take part in a parent's nested
        // scroll.
        person_comment_recyclerview.setNestedScrollingEnabled(false);

        adapter2 = new PlatformDetailCommentAdapter(this);
        adapter2.setItemClickListener(new PlatformDetailCommentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int commentId) {
                // The adapter reports the comment's id, not its position, so deletion can match
                // the item even after the list has changed.
                createDeleteDialog(commentId).show();
            }
        });
        adapter2.setSplit(false);
        person_comment_recyclerview.getItemAnimator().setChangeDuration(300);
        person_comment_recyclerview.getItemAnimator().setMoveDuration(300);
        person_comment_recyclerview.setAdapter(adapter2);

        // Fills the list only when the model, its comment and the comments list are all present;
        // otherwise it stays empty.
        if (mUserDetailModel2V5 != null && mUserDetailModel2V5.getData().getComment() != null && mUserDetailModel2V5.getData().getComment().getComments() != null)
            adapter2.update(mUserDetailModel2V5.getData().getComment().getComments());

    }

    private Dialog createDeleteDialog(int commentId) {
        // Each click builds a new dialog and replaces the field, so the cancel button always acts
        // on the dialog just shown.
        deleteDialog = new Dialog(this, R.style.replayDialog);
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(this, R.layout.dialog_input3, null);
        deleteDialog.setContentView(view);
        deleteDialog.setCanceledOnTouchOutside(true);
        Window window = deleteDialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // Anchored to the bottom edge at full width, with the screen behind dimmed to half.
        wl.gravity = Gravity.BOTTOM;
        wl.alpha = 1.0f;//设置透明度
        wl.dimAmount = 0.5f;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        TextView tv_detail_delete = (TextView) view.findViewById(R.id.tv_detail_delete);
        TextView tv_detail_cancel = (TextView) view.findViewById(R.id.tv_detail_cancel);
        tv_detail_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request starts, so a slow reply does not keep it on
                // screen.
                deleteDialog.dismiss();
                delCommentById(commentId);
            }
        });
        tv_detail_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteDialog != null && deleteDialog.isShowing())
                    deleteDialog.dismiss();

            }
        });
        return deleteDialog;
    }

    private void delCommentById(final int comment_id) {
        int uid = AccountManager.instance().getAccountUid();
        WebFactory.getInstance().delPlatformComm(uid,auth_id, comment_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PlatformDelModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(PlatformDelModel value) {
                        // Any other code is ignored without feedback, and the comment stays in the
                        // list.
                        if (value.getCode() == 1) {
                            Iterator<UserDetailModel2V5.Data.CommentBean.CommentsBean> it = adapter2.getmDatas().iterator();
                            while (it.hasNext()) {
                                UserDetailModel2V5.Data.CommentBean.CommentsBean comment = it.next();
                                // Only the first comment with this id is removed; the return ends
                                // onNext, so the event is posted once.
                                if (comment.getId() == comment_id) {
                                    it.remove();
                                    adapter2.notifyDataSetChanged();
                                    DeletePlatformCommEvent commEvent = new DeletePlatformCommEvent();
                                    commEvent.setCommId(comment_id);
                                    // Posted only after the local removal, so listeners learn of
                                    // deletes the server confirmed.
                                    EventBus.getDefault().post(commEvent);
                                    return;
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

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a pending delete so onNext cannot touch the adapter after the screen is gone.
        if(disposable!=null)
            disposable.dispose();
    }


    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }
}
