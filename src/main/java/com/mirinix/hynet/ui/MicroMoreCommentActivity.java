/*
 * Shows a paged list of comments for the user whose id arrives as "micro_auth_user_id", and lets
 * the signed-in account post, reply to or delete comments. onCreate binds the views, and initView
 * wires pull-to-refresh, load-more and item taps to request. request fetches pages of 10 and
 * either replaces or appends adapter rows, depending on the isLoadMore flag that the listeners set
 * just before calling it. Tapping a comment opens createRepalyDialog for the account's own
 * comment, or createDialog otherwise. Both dialogs share the isReplay and comName fields, which
 * pick the input hint. After an add or delete, the list reloads from page 0.
 */
package com.mirinix.hynet.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.CommentModel;
import com.mirinix.hynet.model.Model;
import com.mirinix.hynet.model.MoreCommentModel;
import com.mirinix.hynet.ui.adapter.MicroCommentAdapter;
import com.mirinix.hynet.utils.ExceptionUtil;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.mirinix.hynet.widget.HiddenSoftInputUtil;
import com.mirinix.hynet.widget.MyTextWatcher;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MicroMoreCommentActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.tv_right_title)
    TextView tv_right_title;

    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;

    private MicroCommentAdapter adapter;

    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    /**
     * Set by the refresh and load-more listeners before each request. onNext reads it to choose
     * between replacing and appending rows, and onError reads it to decide whether to roll count
     * back.
     */
    private boolean isLoadMore = false;

    private int count = 0; //当前页码数

    /**
     * Id of the user whose comments are listed, read from the launching Intent (0 if the extra is
     * absent). It is sent with every page request and is the target of every new comment.
     */
    private int authUserId = 0;

    private Dialog replayDialog, inputDialog;

    /**
     * When true and comName is non-empty, createDialog uses a reply hint naming comName. It is
     * cleared on cancel, on submit and 100 ms after the input dialog is dismissed.
     */
    private boolean isReplay = false;

    private String comName; //评论人名字

    /**
     * Used only for postDelayed; handleMessage adds nothing beyond the base class.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micro_more_coment);
        authUserId = getIntent().getIntExtra("micro_auth_user_id", 0);
        // Must run before initView, which reads title, tv_right_title and mRecyclerView.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        title.setText("全部评论");
        tv_right_title.setText("立即评论");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        adapter = new MicroCommentAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");

        mRecyclerView.setPullRefreshEnabled(true);

        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts paging at 0 and clears isLoadMore, so onNext replaces the
                // rows instead of appending.
                isLoadMore = false;
                count = 0;
                request(0);
            }
        });

        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number is advanced before the request. For example, after the first
                // page (0) and two load-mores, count is 2. If that request fails, onError steps it
                // back to 1, so the next load-more asks for page 2 again.
                isLoadMore = true;
                count++;
                request(count);
            }
        });

        adapter.setItemClickListener(new MicroCommentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A guest is sent to the login screen and no dialog opens.
                if (!AccountManager.instance().isLogin()) {
                    startActivity(new Intent(MicroMoreCommentActivity.this, LoginActivity.class));
                    return;
                }

                int uid = AccountManager.instance().getAccountUid();
                CommentModel item = adapter.getData(position);

                // On the account's own comment (comment_auth equals the account uid), offer
                // reply-or-delete. On anyone else's, open the input dialog directly as a reply,
                // passing the tapped comment's id as commentId.
                if (item.getComment_auth() == uid) {
                    createRepalyDialog(position,item).show();
                } else {
                    isReplay = true;
                    comName = item.getNickname();
                    createDialog(authUserId,item.getId()).show();
                }
            }
        });

        // First load at page 0, with isLoadMore still false.
        request(count);
    }

    private void request(int page) {
        // Queries the server for page `page` (size 10) using the current account uid and
        // authUserId. The call runs on the io scheduler and its result is delivered on the main
        // thread.
        int uid = AccountManager.instance().getAccountUid();
        WebFactory.getInstance()
                .moreComments(uid, authUserId, page, 10).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<MoreCommentModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MoreCommentModel model) {
                // Success needs a non-null model, code 1 and non-null data. Any other response
                // ends the refresh indicator and toasts the model's message.
                if (model != null && model.getCode() == 1 && model.getData() != null) {

                    if (!isLoadMore) {

                        // An empty first page clears the current rows and stops the refresh
                        // indicator.
                        if (model.getData() != null && model.getData().size() == 0) {
                            ToastUtil.getInstance(MicroMoreCommentActivity.this).showToast("暂无数据");
                            adapter.update(model.getData());
                            complete();
                            return;
                        }

                        // Non-empty first page: reattach the wrapping adapter, replace all rows
                        // with this page, then end the refresh indicator.
                        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                        adapter.update(model.getData());
                        mRecyclerView.refreshComplete();
                    } else {
                        if (model.getData().size() > 0) {
                            // The row count is taken before adding, so the scroll lands on the
                            // first new row. For example, with 10 rows present and 10 added, it
                            // scrolls to position 10.
                            int curSize = adapter.getItemCount();
                            adapter.add(model.getData());
                            mRecyclerView.scrollToPosition(curSize);
                            complete();
                        } else {
                            // An empty later page marks the list as exhausted, so the footer shows
                            // its no-more hint.
                            mRecyclerView.setNoMore(true);
                        }
                    }
                } else {
                    complete();
                    ToastUtil.getInstance(MicroMoreCommentActivity.this).showToast(model.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                if (isLoadMore) {
                    // Undo the load-more increment so a retry requests the same page.
                    count--;
                }
                complete();
                ToastUtil.getInstance(MicroMoreCommentActivity.this).showToast(ExceptionUtil.getExceptionMsg(e));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    @OnClick(R.id.tv_right_title)
    void tv_right_title() {
        // The header button starts a top-level comment: isReplay is false and commentId is 0.
        isReplay = false;
        createDialog(authUserId,0).show();
    }

    private void complete() {
        // Ends the refresh indicator. It is skipped when mRecyclerView is null, as it is after the
        // view binding is cleared.
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

    /**
     * Each call builds a new dialog and stores it in inputDialog, so the cancel, submit and
     * dismiss handlers act on the most recent one. Callers set isReplay and comName first, because
     * the hint is chosen while the dialog is built. Submit sends the trimmed text, with the given
     * authUserId and commentId, to addComment.
     */
    public Dialog createDialog(final int authUserId, final int commentId) {
        inputDialog = new Dialog(this, R.style.inputDialog);
        inputDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = View.inflate(this, R.layout.dialog_input, null);
        inputDialog.setContentView(dialogView);
        inputDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = inputDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Anchored to the bottom edge at full screen width, with the window behind dimmed to half.
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1.0f;
        lp.dimAmount = 0.5f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        TextView tv_left_cancel = (TextView) dialogView.findViewById(R.id.tv_left_cancel);
        final EditText et_submit_content = (EditText) dialogView.findViewById(R.id.et_submit_content);

        // The hint is fixed when the dialog is built; later changes to isReplay or comName do not
        // update it.
        if (isReplay && !TextUtils.isEmpty(comName)) {
            et_submit_content.setHint("回复 " + comName + " :");
        } else {
            et_submit_content.setHint("有何见解，展开聊聊...");
        }

        final TextView id_editor_detail_font_count = (TextView) dialogView.findViewById(R.id.id_editor_detail_font_count);
        final TextView tv_right_submit = (TextView) dialogView.findViewById(R.id.tv_right_submit);

        tv_left_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputDialog != null && inputDialog.isShowing()) {
                    inputDialog.dismiss();
                }
                isReplay = false;
            }
        });

        //提交评论
        tv_right_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputDialog != null && inputDialog.isShowing()) {
                    inputDialog.dismiss();
                }
                isReplay = false;
                // The text and ids are captured from this dialog's own field and parameters, not
                // from shared state.
                addComment(et_submit_content.getText().toString().trim(), authUserId,commentId);
            }
        });

        et_submit_content.addTextChangedListener(new MyTextWatcher(R.id.et_content) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Over 120 characters, a toast appears and the counter keeps its previous value.
                // For example, 50 characters show "50/120", while 121 shows the toast and leaves
                // the counter as it was.
                int length = s.toString().length();
                if (length > 120) {
                    ToastUtil.getInstance(MicroMoreCommentActivity.this).showToast("最多输入120个字符");
                    return;
                }
                id_editor_detail_font_count.setText(length + "/" + 120);
            }
        });

        et_submit_content.setFocusable(true);
        et_submit_content.setFocusableInTouchMode(true);
        // Gives the comment field focus as soon as the dialog is built.
        et_submit_content.requestFocus();

        inputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Whatever closes the dialog, isReplay is cleared 100 ms later and the soft
                // keyboard is hidden.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        isReplay = false;
                        HiddenSoftInputUtil.hideSoftInput(MicroMoreCommentActivity.this);
                    }
                }, 100);
            }
        });
        return inputDialog;
    }

    //回复或删除
    private Dialog createRepalyDialog(final int position, final CommentModel data) {
        // Action sheet for the account's own comment, with reply, delete and cancel. It is stored
        // in replayDialog so the delete response can close it, and uses the same bottom,
        // full-width, dimmed window setup as createDialog.
        replayDialog = new Dialog(this, R.style.replayDialog);
        replayDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = View.inflate(this, R.layout.dialog_input2, null);
        replayDialog.setContentView(dialogView);
        replayDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = replayDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1.0f;
        lp.dimAmount = 0.5f;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        TextView tv_detail_replay = (TextView) dialogView.findViewById(R.id.tv_detail_replay);
        TextView tv_detail_delete = (TextView) dialogView.findViewById(R.id.tv_detail_delete);
        TextView tv_detail_cancel = (TextView) dialogView.findViewById(R.id.tv_detail_cancel);

        //回复
        tv_detail_replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replayDialog != null && replayDialog.isShowing()) {
                    replayDialog.dismiss();
                }

                // After dismissing the sheet, waits 200 ms, then sets isReplay and comName, so
                // createDialog builds a reply hint for this comment and replies to its id.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        isReplay = true;
                        comName = data.getNickname();
                        createDialog(authUserId,data.getId()).show();
                    }
                }, 200);
            }
        });

        //删除
        tv_detail_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet stays open until the delete response arrives; deleteComment's onNext
                // closes it.
                deleteComment(data.getId());
            }
        });

        tv_detail_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (replayDialog != null && replayDialog.isShowing()) {
                    replayDialog.dismiss();
                }
            }
        });

        replayDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                handler.postDelayed(new Runnable() {
                    public void run() {
                        HiddenSoftInputUtil.hideSoftInput(MicroMoreCommentActivity.this);
                    }
                }, 100);
            }
        });
        return replayDialog;
    }

    private void addComment(String content, int micro_auth_user_id, int comment_id) {

        // Blank content (already trimmed by the caller) sends no request.
        if (TextUtils.isEmpty(content)) {
            return;
        }

        int uid = AccountManager.instance().getAccountUid();

        WebFactory.getInstance()
                .addComment(uid, micro_auth_user_id, content, comment_id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Model>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Model model) {
                // Any delivered response, whatever its code, triggers a list refresh and a reload
                // of page 0.
                mRecyclerView.refresh();
                request(0);
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // On failure the dialog is already closed, so the typed text is not kept.
                ToastUtil.getInstance(MicroMoreCommentActivity.this).showToast(ExceptionUtil.getExceptionMsg(e));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void deleteComment(int id) {
        int uid = AccountManager.instance().getAccountUid();
        WebFactory.getInstance().delComment(uid, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model model) {
                        // Closes the reply/delete sheet only once the server has answered.
                        if (replayDialog != null && replayDialog.isShowing()) {
                            replayDialog.dismiss();
                        }

                        mRecyclerView.refresh();
                        // Reloads from the first page so the deleted row disappears.
                        request(0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Shows a fixed retry-later message instead of the exception text used
                        // elsewhere.
                        ToastUtil.getInstance(MicroMoreCommentActivity.this).showToast("请求失败，稍后再试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
