/*
 * Collects a display name, one trade and up to three labels, then submits them with the phone
 * number and password passed in by the caller. The trade and labels are picked in
 * RegisterLabelActivity, started for result with request codes 12 and 13. onActivityResult stores
 * the trade in info and flattens the labels into labelBuilder and idBuilder. next checks all three
 * inputs, shows a loading dialog and calls register2, then opens LoginActivity on success.
 */
package com.mirinix.hynet.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.Model;
import com.mirinix.hynet.model.TradeModel;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 注册-用户名、行业标签
 */
public class RegisterTypeActivity extends BaseActivity {

    @BindView(R.id.tv_finish)
    TextView tv_finish;

    @BindView(R.id.et_nickName)
    EditText et_nickName;

    @BindView(R.id.tv_trade)
    TextView tv_trade;

    @BindView(R.id.tv_label)
    TextView tv_label;

    /**
     * Read from register_type and sent unchanged to register2; it also picks the hints and which
     * label set label() asks for.
     */
    private int type;

    private String phoneNumber, password;

    private final String TAG = RegisterTypeActivity.class.getSimpleName();

    private TradeModel.TradeData info;

    private List<TradeModel.TradeData> labeles;

    private Dialog dialog;

    /**
     * Rebuilt on each label result: names are joined by | and ids by , and both joined strings are
     * sent to register2.
     */
    private StringBuilder labelBuilder, idBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_user);
        ButterKnife.bind(this);
        type = getIntent().getIntExtra("register_type", 0);
        phoneNumber = getIntent().getStringExtra("tel");
        password = getIntent().getStringExtra("pwd");
        labelBuilder = new StringBuilder();
        idBuilder = new StringBuilder();
        initView();
    }

    private void initView() {
        if (type == 2) { //普通用户
            et_nickName.setHint("昵称");
            tv_trade.setHint("行业");
            tv_label.setHint("标签");
        } else if (type == 1) { //品牌用户
            et_nickName.setHint("品牌名称");
            tv_trade.setHint("行业");
            tv_label.setHint("标签");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked. A result counts only when its Intent carries the expected
        // extra, so RegisterLabelActivity's empty close Intent leaves the current values alone.
        switch (requestCode) {
            case 12: { //行业
                if (data == null) {
                    return;
                }
                if (!data.hasExtra("tradeInfo")) {
                    return;
                }
                // Cast from the Serializable tradeInfo extra that RegisterLabelActivity sets for
                // type 4.
                info = (TradeModel.TradeData) data.getSerializableExtra("tradeInfo");
                if (info != null) {
                    tv_trade.setText(info.getName());
                }
            }
            break;
            case 13: { //标签
                if (data == null) {
                    return;
                }
                if (!data.hasExtra("labelInfo")) {
                    return;
                }
                String json = data.getStringExtra("labelInfo");
                Log.d(TAG, "标签：" + json);
                if (TextUtils.isEmpty(json)) {
                    return;
                }
                labeles = new Gson().fromJson(json, new TypeToken<List<TradeModel.TradeData>>() {
                }.getType());
                //设置label
                labelBuilder.setLength(0);
                idBuilder.setLength(0);
                int size = labeles.size();
                // Only sizes 1 to 3 are joined. Any other size leaves both builders empty and
                // tv_label blank, so next rejects the form.
                if (size == 1) {
                    labelBuilder.append(labeles.get(0).getName());
                    idBuilder.append(labeles.get(0).getId());
                } else if (size == 2) {
                    labelBuilder.append(labeles.get(0).getName() + "|" + labeles.get(1).getName());
                    idBuilder.append(labeles.get(0).getId() + "," + labeles.get(1).getId());
                } else if (size == 3) {
                    labelBuilder.append(labeles.get(0).getName() + "|" + labeles.get(1).getName() + "|" + labeles.get(2).getName());
                    idBuilder.append(labeles.get(0).getId() + "," + labeles.get(1).getId() + "," + labeles.get(2).getId());
                }
                tv_label.setText(labelBuilder.toString());
            }
            break;
        }
    }

    @OnClick(R.id.fl_close)
    void close() {
        finish();
    }

    @OnClick(R.id.rl_trade)
    void trade() {
        Intent intent = new Intent(this, RegisterLabelActivity.class);
        intent.putExtra("trade_and_label_type", 4);
        startActivityForResult(intent, 12);
    }

    @OnClick(R.id.rl_label)
    void label() {
        // Any type other than 2, including the default 0, asks for label set 3.
        Intent intent = new Intent(this, RegisterLabelActivity.class);
        if (type == 2) {
            intent.putExtra("trade_and_label_type", 2);
        } else {
            intent.putExtra("trade_and_label_type", 3);
        }
        startActivityForResult(intent, 13);
    }

    @OnClick(R.id.tv_finish)
    void next() {
        String name = et_nickName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.getInstance(this).showToast("请输入昵称");
            return;
        }
        if (info == null) {
            ToastUtil.getInstance(this).showToast("请选择行业");
            return;
        }
        // The blank tv_label test also catches a label list whose size fell outside 1 to 3.
        if ((labeles == null) || (labeles != null && labeles.size() == 0) || (TextUtils.isEmpty(tv_label.getText().toString().trim()))) {
            ToastUtil.getInstance(this).showToast("请选标签");
            return;
        }
        dialog = DialogUIUtils.showLoading(this, "注册中...", true, true, true, true).show();
        // The label names and ids go out as the already-joined strings, and phoneNumber and
        // password come straight from the intent extras.
        WebFactory.getInstance().register2(name, info.getId(), info.getName(), labelBuilder.toString(), idBuilder.toString(), phoneNumber, type, password)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Model value) {
                        // The dialog is closed here because onComplete does nothing in this
                        // Observer.
                        closeDialog();
                        if (value != null && value.getCode() == 1) {
                            Intent intent = new Intent(RegisterTypeActivity.this, LoginActivity.class);
                            // finish() is not called after starting LoginActivity.
                            startActivity(intent);
                        } else {
                            ToastUtil.getInstance(RegisterTypeActivity.this).showToast(value.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the dialog closes and a failure message is shown.
                        closeDialog();
                        ToastUtil.getInstance(RegisterTypeActivity.this).showToast("注册失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void closeDialog() {
        // The isShowing check avoids dismissing a dialog that is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
