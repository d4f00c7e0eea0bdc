/*
 * Edits the account's contact details: up to two phone numbers, each with an area code, plus
 * WeChat and email. onCreate takes a serialized Contact from the "data" extra, and initView splits
 * its phone string into the fields, either as "area number" or as two such pairs joined by "/".
 * enter checks that the first pair is complete, rebuilds the same string format and sends it with
 * the other fields through WebFactory.editContact. A successful save shows a toast and closes the
 * screen. Tapping either area code opens DialogUtil.showDialog for that field.
 */
package com.mirinix.hynet.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

/*
 *联系方式
 */
public class MyUserDetailContactActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    //手机区号
    @BindView(R.id.et_phone_add_num)
    TextView et_phone_add_num;

    @BindView(R.id.et_phone_add_num2)
    TextView et_phone_add_num2;
    //手机
    @BindView(R.id.et_phone)
    EditText et_phone;
    //手机2
    @BindView(R.id.et_phone2)
    EditText et_phone2;
    //微信
    @BindView(R.id.et_weixin_number)
    EditText et_weixin_number;
    //邮箱
    @BindView(R.id.et_mail_address)
    EditText et_mail_address;

    private final String TAG = MyUserDetailContactActivity.class.getSimpleName();

    //传入的联系方式
    private UserDetailModel2.Contact contact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_user_detail_contact);
        ButterKnife.bind(this);
        contact = (UserDetailModel2.Contact) getIntent().getSerializableExtra("data");
        initView();
    }

    private void initView() {
        title.setText("编辑联系方式");

        if (contact!=null){
            String phone = contact.getPhone();

            if (!TextUtils.isEmpty(phone)){
                //新版
                if (phone.contains("/")) {
                    String[] split = phone.split("/");//第一步分开

                    // The limit of 2 splits only at the first space, so "+86 111 222" gives area
                    // "+86" and number "111 222".
                    String[] split_1 = split[0].split(" ", 2);//分开区号和电话
                    et_phone_add_num.setText(split_1[0]);//区号

                    et_phone.setText(split_1[1]);//电话

                    String[] split_2 = split[1].split(" ", 2);//分开区号和电话
                    et_phone_add_num2.setText(split_2[0]);//区号

                    et_phone2.setText(split_2[1]);//电话
                } else {//旧版
                    // Single-number format, such as "+86 111", which becomes area "+86" and number
                    // "111".
                    String[] split = phone.split(" ", 2);//分开区号和电话
                    et_phone_add_num.setText(split[0]);//区号

                    et_phone.setText(split[1]);//电话
                }
            }

            // WeChat and email are filled even when no phone number is stored.
            et_weixin_number.setText(contact.getWechat());//微信
            et_mail_address.setText(contact.getEmail());//邮箱
        }
    }


    @OnClick(R.id.tv_right_title)
    void enter() {
        int uid = AccountManager.instance().getAccountUid();
        String areaCode1 = et_phone_add_num.getText().toString().trim();
        String phone1 = et_phone.getText().toString().trim();

        String areaCode2 = et_phone_add_num2.getText().toString().trim();
        String phone2 = et_phone2.getText().toString().trim();

        String weChat = et_weixin_number.getText().toString().trim();
        String email = et_mail_address.getText().toString().trim();

        // At least one number field must have text; area codes alone are not enough.
        if (TextUtils.isEmpty(phone1) && TextUtils.isEmpty(phone2)) {
            Toast.makeText(this, "最少填写一个联系电话~", Toast.LENGTH_SHORT).show();
            return;
        }

        //两个电话都不完整就提示
        if (!(!TextUtils.isEmpty(areaCode1) && !TextUtils.isEmpty(phone1)) &&
                !(!TextUtils.isEmpty(areaCode2) && !TextUtils.isEmpty(phone2))) {
            Toast.makeText(this, "最少填写一个正确的联系电话~", Toast.LENGTH_SHORT).show();
            return;
        }

        //第一个有误不能保存
        if (!(!TextUtils.isEmpty(areaCode1) && !TextUtils.isEmpty(phone1)) &&
                (!TextUtils.isEmpty(areaCode2) && !TextUtils.isEmpty(phone2))) {
            Toast.makeText(this, "第一个联系电话不正确~", Toast.LENGTH_SHORT).show();
            return;
        }

        StringBuilder phoneParam = new StringBuilder();
        // The first pair is always written; the second is added after "/" only when complete, so a
        // half-filled second pair is dropped. For example, "+86", "111", "+1" and "222" give "+86
        // 111/+1 222", the format initView parses.
        phoneParam.append(areaCode1).append(" ").append(phone1);
        if (!TextUtils.isEmpty(areaCode2) && !TextUtils.isEmpty(phone2)) {
            phoneParam.append("/").append(areaCode2).append(" ").append(phone2);
        }
        Log.d(TAG, "拼接参数:" + phoneParam.toString());
        // WeChat and email are sent as empty strings when blank, and the callbacks run on the main
        // thread.
        WebFactory.getInstance().editContact(uid, phoneParam.toString(), TextUtils.isEmpty(weChat) ? "" : weChat, TextUtils.isEmpty(email) ? "" : email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model o) {
                        ToastUtil.getInstance(MyUserDetailContactActivity.this).showToast("保存成功");
                        finish();
                    }

                    // A failure is logged and shown, and the screen stays open.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtil.getInstance(MyUserDetailContactActivity.this).showToast("保存失败");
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

    /**
     * Each area-code field opens the country dialog with that field as the target.
     */
    @OnClick({R.id.et_phone_add_num})
    void selectCountry() {
        DialogUtil.showDialog(this, et_phone_add_num);
    }

    @OnClick({R.id.et_phone_add_num2})
    void selectCountry2() {
        DialogUtil.showDialog(this, et_phone_add_num2);
    }
}
