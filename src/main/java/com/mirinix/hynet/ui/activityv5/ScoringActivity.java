/*
 * Collects four star ratings and a required text comment for the item whose id arrives in the
 * intent, then posts them with the account uid as one form map. Each rating change stores its star
 * count times 20 in one of four fields and shows a word for that star count. onClick averages the
 * four fields into score before sending. The submit button is disabled while the post is in flight
 * and enabled again only on error; completion closes the screen.
 */
package com.mirinix.hynet.ui.activityv5;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.Model;
import com.mirinix.hynet.ui.BaseActivity;
import com.mirinix.hynet.utils.ExceptionUtil;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.mirinix.hynet.widget.RatingBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ScoringActivity extends BaseActivity implements RatingBar.OnRatingChangeListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.ratingBar1)
    RatingBar mRatingBar1;
    @BindView(R.id.ratingBar2)
    RatingBar mRatingBar2;
    @BindView(R.id.ratingBar3)
    RatingBar mRatingBar3;
    @BindView(R.id.ratingBar4)
    RatingBar mRatingBar4;
    @BindView(R.id.tv_content1)
    TextView tv_content1;
    @BindView(R.id.tv_content2)
    TextView tv_content2;
    @BindView(R.id.tv_content3)
    TextView tv_content3;
    @BindView(R.id.tv_content4)
    TextView tv_content4;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.submit)
    TextView submit;

    /**
     * All five scores start at 100, matching the five stars set in initView, so bars the user
     * never touches are sent as 100.
     */
    private int score = 100; // 综合评分
    private int specialty = 100; // 专业度
    private int platform = 100; // 平台
    private int appreciation = 100;
    private int service = 100; // 服务

    private String comment;
    /**
     * Read from the intent's "id" extra after the views are set up, defaulting to 0, and sent as
     * auth_id.
     */
    private int auth_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scoring);
        ButterKnife.bind(this);
        initView();

        auth_id = getIntent().getIntExtra("id", 0);
    }


    private void initView() {
        tv_title.setText("评分");
        tv_right_title.setVisibility(View.INVISIBLE);
        // The activity listens to all four bars and tells them apart by view id in onRatingChange.
        mRatingBar1.setOnRatingChangeListener(this);
        mRatingBar2.setOnRatingChangeListener(this);
        mRatingBar3.setOnRatingChangeListener(this);
        mRatingBar4.setOnRatingChangeListener(this);
        mRatingBar1.setStar(5.0f);
        mRatingBar2.setStar(5.0f);
        mRatingBar3.setStar(5.0f);
        mRatingBar4.setStar(5.0f);
    }

    @OnClick(R.id.submit)
    public void onClick() {
        comment = et_content.getText().toString().trim();
        // Because of trim(), input made only of whitespace counts as empty and blocks submission.
        if (TextUtils.isEmpty(comment)) {
            ToastUtil.getInstance(this).showToast("请填写评论内容");
        } else {
            // Each part is a multiple of 20, so the average is an exact multiple of 5; for
            // example, 100, 80, 60 and 100 give 340 / 4 = 85.
            score = (specialty + platform + appreciation + service) / 4;

            // Every value is sent as a string, and the uid comes from the current account.
            HashMap<String, String> map = new HashMap<>();
            map.put("uid", "" + AccountManager.instance().getAccountUid());
            map.put("auth_id", "" + auth_id);
            map.put("score", "" + score);
            map.put("specialty", "" + specialty);
            map.put("platform", "" + platform);
            map.put("appreciation", "" + appreciation);
            map.put("service", "" + service);
            map.put("comment", comment);
            // Disabled before the request so a second tap cannot post the same rating again;
            // onError enables it again.
            submit.setClickable(false);
            request(map);
        }

    }

    private void request(HashMap<String, String> map) {
        WebFactory.getInstance().addScoreComments(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model value) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Enabling the button again lets the user retry after a failure, and the
                        // screen stays open.
                        submit.setClickable(true);
                        Toast.makeText(ScoringActivity.this, ExceptionUtil.getExceptionMsg(e), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        // Completion closes the screen; onNext does not read the reply.
                        complete();
                    }
                });
    }

    public void complete() {
        finish();
    }

    @Override
    public void onRatingChange(RatingBar ratingBar, float rating) {
        // Fractional ratings are truncated, so 4.5 stars counts as 4 and stores 80.
        int score = (int) rating;
        switch (ratingBar.getId()) {
            case R.id.ratingBar1:
                specialty = score * 20;
                getCommentScore(tv_content1, score);
                break;
            case R.id.ratingBar2:
                platform = score * 20;
                getCommentScore(tv_content2, score);
                break;
            case R.id.ratingBar3:
                appreciation = score * 20;
                getCommentScore(tv_content3, score);
                break;
            case R.id.ratingBar4:
                service = score * 20;
                getCommentScore(tv_content4, score);
                break;
        }
    }

    /**
     * Only values 1 to 5 set a label; any other value, such as 0 from truncating a rating below
     * one star, leaves the text as it was.
     */
    public void getCommentScore(TextView tv, int score) {
        switch (score) {
            case 1:
                tv.setText("非常差");
                break;
            case 2:
                tv.setText("差");
                break;
            case 3:
                tv.setText("一般");
                break;
            case 4:
                tv.setText("好");
                break;
            case 5:
                tv.setText("非常好");
                break;
        }
    }

    @OnClick(R.id.fl_back)
    public void onClose() {
        // Leaving by the back view reports result code 0X12 to the caller before closing.
        setResult(0X12);
        finish();
    }

}
