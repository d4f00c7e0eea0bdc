/*
 * Rating screen: the user sets a score with a seek bar, types a comment and submits both under the
 * current account uid and the authId passed in the starting intent. submit sends the request on an
 * io thread and handles the result on the main thread. On success it returns RESULT_OK with
 * isUpdate set and finishes. The loading dialog and the request's Disposable are kept in fields so
 * closeDialog and onDestroy can end them from outside the request code.
 */
package com.mirinix.hynet.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.Model;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.mirinix.hynet.widget.MyTextWatcher;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ScoreCommentActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.tv_right_title)
    TextView tv_right_title;

    @BindView(R.id.scoreNum)
    TextView scoreNum;

    @BindView(R.id.score_line)
    SeekBar score_line;

    @BindView(R.id.et_content)
    EditText et_content;

    /**
     * Mirrors the seek bar's progress; it stays 0 until the bar is moved, so an untouched bar
     * submits a score of 0.
     */
    private int score;

    /**
     * Read from the "authId" extra; 0 when the extra is missing.
     */
    private int authId;

    private Dialog dialog;

    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_comment);
        ButterKnife.bind(this);
        authId = getIntent().getIntExtra("authId", 0);

        initView();
    }

    private void initView() {
        title.setText("评分");
        tv_right_title.setVisibility(View.INVISIBLE);
        score_line.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                score = progress;
                // For example, progress 75 shows "75分".
                scoreNum.setText(score + "分");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        et_content.addTextChangedListener(new MyTextWatcher(R.id.et_content) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String commentStr = s.toString();
                // Past 200 characters each edit only shows a toast; the text stays as typed and
                // submit does not check its length.
                if (commentStr.length() > 200) {
                    ToastUtil.getInstance(ScoreCommentActivity.this).showToast("最多输入200个字符");
                    return;
                }
            }
        });
    }

    @OnClick(R.id.fl_back)
    void close() {
        this.finish();
    }

    @OnClick(R.id.submit)
    void submit() {
        int uid = AccountManager.instance().getAccountUid();
        // Trimming makes a whitespace-only comment count as empty, so it is rejected before any
        // dialog or request.
        String comment = et_content.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            Toast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
            return;
        }

        // Kept in a field so closeDialog can dismiss it from the request callbacks.
        dialog = DialogUIUtils.showLoading(this, "提交中...", true, true,
                true, true).show();

        WebFactory.getInstance().addScoreAndComments(uid, authId, score, comment).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so onDestroy can cut off the request if the screen closes before
                        // a reply arrives.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Model value) {
                        closeDialog();
                        ToastUtil.getInstance(ScoreCommentActivity.this).showToast("提交成功");
                        Intent intent = new Intent();
                        // The caller receives isUpdate=true with RESULT_OK in its activity result,
                        // so it can tell that a rating was saved.
                        intent.putExtra("isUpdate", true);
                        ScoreCommentActivity.this.setResult(Activity.RESULT_OK, intent);
                        ScoreCommentActivity.this.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the dialog closes and the screen stays open, so the user can
                        // submit again; a failure message is shown.
                        closeDialog();
                        ToastUtil.getInstance(ScoreCommentActivity.this).showToast("提交失败");
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void closeDialog() {
        // dialog is null until submit has run, and isShowing avoids dismissing a dialog that is
        // already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the callbacks from touching views and calling finish on a destroyed
        // activity.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

}
