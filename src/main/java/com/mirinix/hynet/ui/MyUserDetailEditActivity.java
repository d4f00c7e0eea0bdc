/*
 * Lets the user edit a company profile made up of a brand name, an industry and an introduction.
 * onCreate reads an optional UserDetailModel2.Basic from the "data" extra and prefills the form.
 * The industry is picked on RegisterLabelActivity and comes back through onActivityResult. Saving
 * checks the inputs and sends them, with the account uid, through WebFactory.editBasicInfo on an
 * IO thread. When a result arrives, it sets the JMessage nickname to the same brand name, shows a
 * toast and closes the screen.
 */
package com.mirinix.hynet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.Model;
import com.mirinix.hynet.model.TradeModel;
import com.mirinix.hynet.model.UserDetailModel2;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MyUserDetailEditActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.et_brand)
    EditText et_brand;
    @BindView(R.id.tv_industry)
    TextView tv_industry;
    @BindView(R.id.et_introduce)
    EditText et_introduce;

    /**
     * Profile passed in by the caller; it is null when no "data" extra was given, and the form
     * then starts with the layout's text.
     */
    private UserDetailModel2.Basic basic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_user_detail_edit);
        // Binding must follow setContentView, because the bound views are looked up in that
        // layout.
        ButterKnife.bind(this);
        basic=(UserDetailModel2.Basic)getIntent().getSerializableExtra("data");
        initView();
    }

    private void initView() {
        title.setText("编辑公司简介");
        if (basic!=null){
            et_brand.setText(basic.getNickname());
            tv_industry.setText(basic.getIndustry_name());
            et_introduce.setText(basic.getDesc());
        }

    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }
    @OnClick(R.id.tv_industry)
    void industry() {

        Intent intent = new Intent(this, RegisterLabelActivity.class);
        // Request code 12 must match the check in onActivityResult; with any other code the chosen
        // industry would be ignored.
        intent.putExtra("trade_and_label_type", 4);
        startActivityForResult(intent, 12);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or any result other than RESULT_OK, leaves the current industry text
        // unchanged.
        if(resultCode == RESULT_OK && requestCode == 12){
            TradeModel.TradeData info = (TradeModel.TradeData) data.getSerializableExtra("tradeInfo");
            if(info != null){
                // Only the chosen TradeData's name is kept, and enter later sends that text as the
                // industry.
                tv_industry.setText(info.getName());
            }
        }
    }

    @OnClick(R.id.tv_right_title)
    void enter(){
        int uid = AccountManager.instance().getAccountUid();
        // All three inputs are trimmed, so text made only of spaces counts as empty in the checks
        // below.
        String nickName = et_brand.getText().toString().trim();
        String industry = tv_industry.getText().toString().trim();
        String desc = et_introduce.getText().toString().trim();
        // The brand name and the industry are required; the introduction may be empty and is then
        // sent as an empty string.
        if(TextUtils.isEmpty(nickName)){
            Toast.makeText(this,"请输入品牌名",Toast.LENGTH_SHORT).show();
            return;
        }else if(TextUtils.isEmpty(industry)){
            Toast.makeText(this,"请输入行业",Toast.LENGTH_SHORT).show();
            return;
        }

            // The request runs on an IO thread and its callbacks on the main thread, so the toasts
            // and finish below run on the UI thread.
            WebFactory.getInstance().editBasicInfo(uid, nickName, industry, desc).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Model>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Model model) {
                            // Any Model that is emitted counts as success, and its contents are
                            // not checked. The JMessage nickname is then set to the brand name,
                            // and the result of that update is ignored.
                            UserInfo myInfo = JMessageClient.getMyInfo();
                            myInfo.setNickname(nickName);
                            JMessageClient.updateMyInfo(UserInfo.Field.nickname, myInfo, new BasicCallback() {
                                @Override
                                public void gotResult(int i, String s) {
                                }
                            });
                            ToastUtil.getInstance(MyUserDetailEditActivity.this).showToast("保存成功");
                            // finish runs right after the nickname update starts, without waiting
                            // for its callback.
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On error the stack trace is logged and a toast is shown. The screen stays
                            // open with the input kept, so save can be pressed again.
                            e.printStackTrace();
                            ToastUtil.getInstance(MyUserDetailEditActivity.this).showToast("保存失败");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });


    }
}
