/*
 * Lets the user post a question with a reward. The question text, an optional category chosen in
 * SubmitLabelActivity and a reward amount meant to lie between 1 and 100 are collected, checked
 * and sent through WebManager.addQuestion. Text watchers set up in initView keep the reward field
 * in range and show a character count for the question. jump opens the category picker with
 * request code 12, and onActivityResult stores the returned category in info, which submit reads.
 * submit keeps the loading dialog and the subscription in fields so that onDestroy can dispose the
 * request and dismiss the dialog.
 */
package com.mirinix.hynet.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.Model;
import com.mirinix.hynet.model.SubmitLabelModel;
import com.mirinix.hynet.utils.ExceptionUtil;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebManager;
import com.mirinix.hynet.widget.MyTextWatcher;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.regex.Pattern;

/**
 * 我的提问的提交
 */
public class MySubmitQuestionActivity extends BaseActivity {
    private String TAG=MySubmitQuestionActivity.class.getSimpleName();
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.tv_choose)
    TextView tv_choose;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.id_editor_detail_font_count)
    TextView id_editor_detail_font_count;
    @BindView(R.id.ll_classify)
    LinearLayout ll_classify;
    @BindView(R.id.ed_dou_count)
    EditText ed_dou_count;
    @BindView(R.id.tv_sure)
    TextView tv_sure;

    /**
     * Loading dialog shown while the question is being posted; it is closed on a response, on an
     * error and in onDestroy.
     */
    private Dialog dialog;
    /**
     * Category returned by SubmitLabelActivity; it stays null until one is picked, and submit then
     * uses its fallback place.
     */
    private SubmitLabelModel.SubmitLabel info;
    /**
     * Set in onSubscribe; disposing it in onDestroy stops a late response from reaching a finished
     * activity.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_submit_question);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        title.setText("悬赏提问");
        tv_right_title.setVisibility(View.INVISIBLE);
        et_content.addTextChangedListener(new MyTextWatcher(R.id.et_content) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                int count = s.toString().length();
                // Past 120 characters the toast is shown and the counter keeps its last value
                // instead of showing, for example, 121/120.
                if (count > 120) {
                    ToastUtil.getInstance(MySubmitQuestionActivity.this).showToast("最多输入120个字符");
                    return;
                }
                id_editor_detail_font_count.setText(count + "/" + 120);

            }
        });
        ed_dou_count.addTextChangedListener(new TextWatcher() {
            // Holds the last value of 10 or more seen before an edit. It is restored
            // when a further digit makes the text invalid. It is either "", 10–99 or 100.
            private String outStr = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                String str=s.toString();
                if (str.length()==2 || "100".equals(str)){
                    // The length check alone would also accept "05", whose value 5 is below 10, so
                    // that text is never stored as a value to restore.
                    if (Integer.parseInt(str)>=10){
                    outStr=str;}
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                if (!TextUtils.isEmpty(str)) {
                    // Accepts "100", two digits not starting with 0, or any single digit; "0"
                    // passes here and is removed in afterTextChanged.
                    String regex = "^(100|[1-9]\\d|\\d)$";
                    Pattern p = Pattern.compile(regex);
                    if (!p.matcher(str).find() && !"".equals(str)) {
                        // Only text longer than two characters is reverted. For example, "99" plus
                        // "9" gives "999", which goes back to "99" with the cursor at its end.
                        // setText re-enters this watcher, and the restored value matches the
                        // pattern (or is "").
                        if (s.length()>2){
                            ed_dou_count.setText(outStr);
                            ed_dou_count.setSelection(outStr.length());
                        }
                        ToastUtil.getInstance(MySubmitQuestionActivity.this).showToast("请输入范围在1-100之间的整数");
                        return;
                    }
                }
        }

    @Override
    public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s.toString())) {
            int num = Integer.parseInt(s.toString());
            // Catches zero values that the pattern lets through or only warns about. "0" or "00"
            // parses to 0 and the field is emptied, and the re-entry caused by setText sees empty
            // text and does nothing.
            if (num <= 0) {
                ed_dou_count.setText("");
                ToastUtil.getInstance(MySubmitQuestionActivity.this).showToast("请输入范围在1-100之间的整数");
            }
        }
    }

});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for jump's request code 12 are handled, and a result without an "Info"
        // extra leaves the earlier choice in place.
        if (requestCode == 12) {
            if (data != null) {
                if (data.hasExtra("Info")) {
                    info = (SubmitLabelModel.SubmitLabel) data.getSerializableExtra("Info");
                    if (info != null) {
                        tv_choose.setText(info.getName());
                        tv_choose.setTextColor(Color.parseColor("#ff9d00"));
                    }
                }
            }
        }
    }

    @OnClick(R.id.tv_sure)
    void submit() {
        // Checks run in order: empty question, question under 10 characters after trimming, then
        // empty reward. The first failure shows a toast and nothing is sent. The reward's 1 to 100
        // range is left to the watcher on ed_dou_count.
        String titleStr = et_content.getText().toString().trim();
        // The category picked in SubmitLabelActivity is sent as the question's place.
        String place = info != null ? info.getId() : "2";
        String moneyStr = ed_dou_count.getText().toString().trim();
        if (TextUtils.isEmpty(titleStr)) {
            Toast.makeText(this, "请输入问题", Toast.LENGTH_SHORT).show();
            return;
        }
        if (titleStr.length()<10){
            Toast.makeText(this, "问题不能小于10个字哦", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(moneyStr)) {
            Toast.makeText(this, "请输入悬赏金豆", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog is shown before the request starts, so the observer below closes it in both
        // onNext and onError.
        dialog = DialogUIUtils.showLoading(this, "发布中...", true, true, true, true).show();
        WebManager
                .addQuestion(titleStr, place, moneyStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer< Model >() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }
                    @Override
                    public void onNext( Model model) {
                        closeDialog();
                        // A code of 1 counts as success and closes the page; any other code shows
                        // the server's message and keeps the form for another try.
                        if (model!=null&&model.getCode()==1) {
                            ToastUtil.getInstance(MySubmitQuestionActivity.this).showToast("发布成功");
                            finish();
                        }else {
                            ToastUtil.getInstance(MySubmitQuestionActivity.this).showToast(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        closeDialog();
                        ToastUtil.getInstance(MySubmitQuestionActivity.this).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick(R.id.ll_classify)
    void jump() {
        // Request code 12 must match the check in onActivityResult.
        startActivityForResult(new Intent(this, SubmitLabelActivity.class), 12);
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // disposable is null when no submission was started.
        if (disposable != null) {
            disposable.dispose();
        }
        closeDialog();
    }

    private void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
