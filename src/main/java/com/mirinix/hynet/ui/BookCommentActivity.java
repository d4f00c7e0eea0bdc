/*
 * Shows a paged list of comments for one book, passed in as the "bookId" extra, and lets the user
 * post a new comment from a bottom input dialog. request(page) fetches a page on the IO scheduler
 * and handles it on the main thread: page 0 replaces the adapter contents, while later pages are
 * appended. The isLoadMore flag and count page index are shared between the refresh and load-more
 * listeners and the response callbacks, so each listener must set them before calling request.
 * Posting goes through createDialog and addComment, which reloads page 0 on success. List
 * subscriptions are collected and cleared in onDestroy.
 */
package com.mirinix.hynet.ui;

import android.app.Dialog;
import android.content.DialogInterface;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.BookCommentModel;
import com.mirinix.hynet.model.Model;
import com.mirinix.hynet.ui.adapter.BookCommentAdapter;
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
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BookCommentActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private BookCommentAdapter bookCommentAdapter;
    private Dialog inputDialog;
    /**
     * Set by the refresh and load-more listeners before they call request; onNext reads it to
     * choose between replacing and appending.
     */
    private boolean isLoadMore;
    /**
     * Zero-based page index of the last page requested; onError rolls it back when a load-more
     * fails.
     */
    private int count = 0;
    private int bookId;
    /**
     * Holds the list request subscriptions so onDestroy can cancel the ones still running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_comment);
        ButterKnife.bind(this);
        // With no extra, bookId is 0 and that value is still sent to the server.
        bookId = getIntent().getIntExtra("bookId", 0);
        initView();
    }

    private void initView() {
        title.setText("评论");
        tv_right_title.setVisibility(View.VISIBLE);
        tv_right_title.setText("立即评论");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        bookCommentAdapter = new BookCommentAdapter(this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(bookCommentAdapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        //设置下拉刷新是否可用
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh restarts from page 0 and switches onNext back to replace mode.
                isLoadMore = false;
                count = 0;
                request(0);
            }
        });
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page index is advanced before the request, e.g. from 2 to 3, so request(3)
                // asks for the next page.
                isLoadMore = true;
                count++;
                request(count);
            }
        });
        bookCommentAdapter.setItemClickListener(new BookCommentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The dialog comments on the book as a whole; the clicked position is not used.
                inputDialog = createDialog(bookId);
                inputDialog.show();
            }
        });
        request(0);
    }

    /**
     * The count parameter shadows the field and is the page index sent to the server.
     */
    private void request(int count) {
        int account_uid = AccountManager.instance().getAccountUid();
        WebFactory.getInstance().commentList(account_uid, bookId, count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BookCommentModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }

                    @Override
                    public void onNext(BookCommentModel model) {
                        // Replace mode: covers the first load, pull-to-refresh and the reload
                        // after a comment is posted.
                        if (!isLoadMore) {
                            // Only a non-null empty list counts as no data; a null list goes on to
                            // update.
                            if (model.getData() != null && model.getData().size() == 0) {
                                ToastUtil.getInstance(BookCommentActivity.this).showToast("暂无数据");
                                complete();
                                return;
                            }
                            // The adapter is set again before new data is loaded, resetting the
                            // view to its first page.
                            mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                            bookCommentAdapter.update(model.getData());
                            mRecyclerView.refreshComplete();
                        } else {
                            if (model.getData() != null && model.getData().size() > 0) {
                                // Size before the append is the index of the first new item, e.g.
                                // 10 existing plus 5 new scrolls to position 10.
                                int posi = bookCommentAdapter.getItemCount();
                                bookCommentAdapter.add(model.getData());
                                mRecyclerView.scrollToPosition(posi);
                                complete();
                            } else {
                                //the end
                                mRecyclerView.setNoMore(true);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes the increment from onLoadMore, e.g. a failed page 3 returns count
                        // to 2 so the next load-more asks for page 3 again.
                        if (isLoadMore && count > 0) {
                            BookCommentActivity.this.count--;
                        }
                        complete();
                        ToastUtil.getInstance(BookCommentActivity.this).showToast("加载失败，请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Used only to post the delayed keyboard hide after the input dialog closes.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * Builds a new dialog on every call and stores it in inputDialog, replacing any earlier one;
     * the caller shows it.
     */
    public Dialog createDialog(int book_id) {
        inputDialog = new Dialog(this, R.style.inputDialog);
        inputDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View inputDialogView = View
                .inflate(this, R.layout.dialog_input, null);
        inputDialog.setContentView(inputDialogView);
        inputDialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = inputDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Gravity BOTTOM with MATCH_PARENT width makes the dialog a full-width panel at the bottom
        // of the screen.
        lp.gravity = Gravity.BOTTOM;
        lp.alpha = 1.0f; // 透明度
        lp.dimAmount = 0.5f; // 黑暗度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        TextView tv_left_cancel = (TextView) inputDialogView
                .findViewById(R.id.tv_left_cancel);
        final EditText et_submit_content = (EditText) inputDialogView
                .findViewById(R.id.et_submit_content);
        et_submit_content.setHint("有何见解，展开聊聊...");
        final TextView id_editor_detail_font_count = (TextView) inputDialogView
                .findViewById(R.id.id_editor_detail_font_count);
        final TextView tv_right_submit = (TextView) inputDialogView
                .findViewById(R.id.tv_right_submit);
        tv_left_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (inputDialog != null && inputDialog.isShowing()) {
                    inputDialog.dismiss();
                }
            }
        });
        tv_right_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (inputDialog != null && inputDialog.isShowing()) {
                    inputDialog.dismiss();
                }
                // The text is trimmed before addComment, so whitespace-only input is rejected
                // there as empty.
                addComment(book_id, et_submit_content.getText().toString().trim());
            }
        });
        et_submit_content.addTextChangedListener(new MyTextWatcher(R.id.et_content) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The counter shows up to 120, e.g. "37/120"; past 120 a toast appears on each
                // change and the counter keeps its last value.
                int number = s.toString().length();
                if (number > 120) {
                    ToastUtil.getInstance(BookCommentActivity.this).showToast("最多输入120个字符");
                    return;
                } else {
                    id_editor_detail_font_count.setText(number + "/120");
                }
            }
        });
        // Requesting focus here puts the cursor in the input as soon as the dialog shows.
        et_submit_content.setFocusable(true);
        et_submit_content.setFocusableInTouchMode(true);
        et_submit_content.requestFocus();

        inputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // The 100 ms delay lets the dialog window go away first before the keyboard is
                // hidden from the activity.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HiddenSoftInputUtil.hideSoftInput(BookCommentActivity.this);
                    }
                }, 100);
            }
        });
        return inputDialog;

    }


    /**
     * Rejects empty content with a toast before any network call is made.
     */
    private void addComment(int book_id, String content) {
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
            return;
        }
        int account_uid = AccountManager.instance().getAccountUid();
        WebFactory.getInstance().addBookComments(account_uid, book_id, content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model model) {
                        // On success the list is reloaded from page 0 so the new comment can
                        // appear.
                        mRecyclerView.refresh();
                        request(0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Toast.makeText(BookCommentActivity.this, "评论发送失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    @Override
    protected void onDestroy() {
        // Clearing disposes every pending list request, so no callback touches the views after the
        // activity is destroyed.
        disposables.clear();
        super.onDestroy();
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    @OnClick(R.id.tv_right_title)
    void tv_right_title() {
        inputDialog = createDialog(bookId);
        inputDialog.show();
    }

    private void complete() {
        // Guards against the bound list view being null.
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }
}
