/*
 * Lets the user edit a personal profile made up of a nickname, a sex and an introduction. onCreate
 * reads an optional UserDetailModel2.Basic from the "data" extra and prefills the form. chooseSex
 * opens a dialog from DialogUtil, and its callback sets both the sex label and sexType. On save,
 * the trimmed text and sexType go through WebFactory.editPerBasic on an IO thread; the label text
 * itself is not sent. When a result arrives, the JMessage nickname is updated, a toast is shown
 * and the screen closes.
 */
package com.mirinix.hynet.ui;

import android.app.Dialog;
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
import com.mirinix.hynet.model.UserDetailModel2;
import com.mirinix.hynet.utils.DialogUtil;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MyUserDetailEditActivity2 extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.et_nickName)
    EditText et_nickName;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.et_introduce)
    EditText et_introduce;

    private UserDetailModel2.Basic basic;
    //选择性别 1：男 2：女
    private int sexType=1;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_user_detail_edit2);
        ButterKnife.bind(this);
        basic=(UserDetailModel2.Basic)getIntent().getSerializableExtra("data");
        initView();
    }

    private void initView() {
        title.setText("编辑个人资料");
        if (basic!=null){
            et_nickName.setText(basic.getNickname());
            // Only a sex of exactly 1 maps to 1; any other value, including 0, is shown and stored
            // as 2.
            if (basic.getSex()==1){
                sexType=1;
                tv_sex.setText("男");
            }else {
                sexType=2;
                tv_sex.setText("女");
            }
            et_introduce.setText(basic.getDesc());
        }
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    @OnClick(R.id.tv_sex_choose)
    void chooseSex() {
        // The choice arrives through a callback set on the shared DialogUtil instance, and it is
        // registered here before the dialog is shown.
        DialogUtil instance = DialogUtil.instance();
        final Dialog sexDialog = instance.createSexDialog(this);
        instance.setChoiceResult(new DialogUtil.ChoiceResult() {
            @Override
            public void result(Dialog dialog, int which) {
                // A which of 3 gives sexType 1; any other value gives 2, so which 4, for example,
                // stores 2.
                if (which == 3) {
                    sexType=1;
                    tv_sex.setText("男");
                }else {
                    sexType=2;
                    tv_sex.setText("女");
                }
                // The dialog is closed from inside its own callback; the null and isShowing checks
                // leave a dialog that is already dismissed alone.
                if (sexDialog != null && sexDialog.isShowing()) {
                    sexDialog.dismiss();
                }
            }
        });
        sexDialog.show();

    }
    @OnClick(R.id.tv_right_title)
    void enter(){
        int uid = AccountManager.instance().getAccountUid();
        String nickName = et_nickName.getText().toString().trim();
        // The label is only checked for emptiness. The value actually sent is sexType, so the
        // label and the code must stay in step, as they do in initView and the dialog callback.
        String sexText = tv_sex.getText().toString().trim();
        String desc = et_introduce.getText().toString().trim();
        if(TextUtils.isEmpty(nickName)){
            Toast.makeText(this,"请输入昵称",Toast.LENGTH_SHORT).show();
            return;
        }else if(TextUtils.isEmpty(sexText)){
            Toast.makeText(this,"请输入选择性别",Toast.LENGTH_SHORT).show();
            return;
        }

        // editPerBasic receives the number sexType, for example 2 after any choice other than
        // which 3. It runs on an IO thread and delivers its results on the main thread.
        WebFactory.getInstance().editPerBasic(uid, nickName, sexType, desc).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model model) {
                        // Any Model that is emitted counts as success. The JMessage nickname
                        // update is started and its result ignored, and finish runs without
                        // waiting for it.
                        UserInfo myInfo = JMessageClient.getMyInfo();
                        myInfo.setNickname(nickName);
                        JMessageClient.updateMyInfo(UserInfo.Field.nickname, myInfo, new BasicCallback() {
                            @Override
                            public void gotResult(int i, String s) {
                            }
                        });
                        ToastUtil.getInstance(MyUserDetailEditActivity2.this).showToast("保存成功");
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the stack trace is logged and a toast is shown, and the screen
                        // stays open for another try.
                        e.printStackTrace();
                        ToastUtil.getInstance(MyUserDetailEditActivity2.this).showToast("保存失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }
}
