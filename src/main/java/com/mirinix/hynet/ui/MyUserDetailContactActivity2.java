/*
 * Single-number variant of the contact editor, using its own layout with one area code and one
 * phone field besides WeChat and email. It reads the same serialized Contact from the "data"
 * extra. When the stored phone string holds two numbers, only the first is shown. Saving sends
 * only "area number", so a second number stored before is not in the request. Failures show the
 * message from ExceptionUtil.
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
import com.mirinix.hynet.utils.ExceptionUtil;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/*
 *联系方式
 */
public class MyUserDetailContactActivity2 extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;

    @BindView(R.id.et_phone_add_num)
    TextView et_phone_add_num;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_weixin_number)
    EditText et_weixin_number;
    @BindView(R.id.et_mail_address)
    EditText et_mail_address;
    
    private final String TAG = MyUserDetailContactActivity2.class.getSimpleName();

    /**
     * Null when the "data" extra is missing; the fields then start empty.
     */
    private UserDetailModel2.Contact contact;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_user_detail_contact2);
        ButterKnife.bind(this);
        contact = (UserDetailModel2.Contact) getIntent().getSerializableExtra("data");
        initView();
    }

    private void initView() {
        title.setText("编辑联系方式");

        if (contact != null) {
            String phone = contact.getPhone();
            if (!TextUtils.isEmpty(phone)) {
                //新版
                if (phone.contains("/")) {
                    // Only the first pair is used, so "+86 111/+1 222" shows area "+86" and number
                    // "111".
                    String[] split = phone.split("/");//第一步分开

                    // The limit of 2 keeps any further spaces in the number part.
                    String[] split_1 = split[0].split(" ", 2);//分开区号和电话
                    et_phone_add_num.setText(split_1[0]);//区号

                    et_phone.setText(split_1[1]);//电话
                } else {//旧版
                    // A string without "/" is a single pair, split once on its first space.
                    String[] split = phone.split(" ", 2);//分开区号和电话
                    et_phone_add_num.setText(split[0]);//区号

                    et_phone.setText(split[1]);//电话
                }
            }

            et_weixin_number.setText(contact.getWechat());//微信
            et_mail_address.setText(contact.getEmail());//邮箱
        }
    }

    @OnClick(R.id.tv_right_title)
    void enter() {
        int uid = AccountManager.instance().getAccountUid();
        String areaCode1 = et_phone_add_num.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        String weChat = et_weixin_number.getText().toString().trim();
        String email = et_mail_address.getText().toString().trim();

        // The area code is checked before the number, and each has its own message.
        if (TextUtils.isEmpty(areaCode1)) {
            Toast.makeText(this, "请填写地区号~", Toast.LENGTH_SHORT).show();
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请填写正确的手机号码~", Toast.LENGTH_SHORT).show();
            return;
        }

        StringBuilder phoneParam = new StringBuilder();
        // The request carries one pair only, for example "+86 111", with no "/" part.
        phoneParam.append(areaCode1).append(" ").append(phone);
        Log.d(TAG, "拼接参数:" + phoneParam.toString());
        WebFactory.getInstance().editContact(uid, phoneParam.toString(), TextUtils.isEmpty(weChat) ? "" : weChat, TextUtils.isEmpty(email) ? "" : email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model o) {
                        ToastUtil.getInstance(MyUserDetailContactActivity2.this).showToast("保存成功");
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Unlike the two-number screen, the toast shows the message ExceptionUtil
                        // derives from the error; the screen stays open so the user can retry.
                        ToastUtil.getInstance(MyUserDetailContactActivity2.this).showToast(ExceptionUtil.getExceptionMsg(e));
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
     * Tapping the area code opens the country dialog for that field.
     */
    @OnClick({R.id.et_phone_add_num})
    void selectCountry() {
        DialogUtil.showDialog(this, et_phone_add_num);
    }
}
