/*
 * Shows the account balance and lets the user pick one of four recharge amounts, then pay through
 * WeChat or Alipay via PayManager. The balance is fetched again on every onResume, so it refreshes
 * after the user comes back from a payment or the record screen. selectMoney stores the chosen
 * amount in number and highlights the matching tile, and both pay buttons read number at the
 * moment of the click. PayManager is set up with this activity in onCreate and released in
 * onDestroy, and the pay requests rely on that order.
 */
package com.mirinix.hynet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.MyWalletModel;
import com.mirinix.hynet.pay.PayManager;
import com.mirinix.hynet.pay.PayResult;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MyWalletActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.tv_right_title)
    TextView tv_right_title;

    @BindView(R.id.tv_balance)
    TextView tv_balance;

    @BindView(R.id.tv_recharge1)
    TextView tv_recharge1;

    @BindView(R.id.tv_recharge2)
    TextView tv_recharge2;

    @BindView(R.id.re_money_1)
    LinearLayout re_money_1;

    @BindView(R.id.re_money_2)
    LinearLayout re_money_2;

    @BindView(R.id.re_money_3)
    LinearLayout re_money_3;

    @BindView(R.id.re_money_4)
    LinearLayout re_money_4;

    private final String TAG = MyWalletActivity.class.getSimpleName();


    /**
     * Amount passed to the pay calls as a string. It starts at 60 to match selectMoney(1) in
     * onCreate and changes only through selectMoney.
     */
    private int number = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);
        title.setText("我的钱包");
        tv_right_title.setText("交易记录");
        // Preselects the first tile, so a pay button pressed before any tile is tapped uses 60.
        selectMoney(1);
        PayManager.instance().initIWXAPI(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate re-reads the balance each time the screen returns
        // to the foreground.
        request();
    }

    private void request() {
        WebManager.balance()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Observer<MyWalletModel>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(MyWalletModel value) {
                                // Only a response with code 1 and non-null data is shown; a
                                // missing balance object shows "0.00" instead of leaving the old
                                // text.
                                if (value != null && value.getCode() == 1 && value.getData() != null) {
                                    if (value.getData().getBalance() != null) {
                                        String balance = value.getData().getBalance().getBalance();
                                        Log.d(TAG, "金豆余额：" + balance);
                                        tv_balance.setText(balance);
                                    }else {
                                        tv_balance.setText("0.00");
                                    }

                                } else {
                                    // For other responses the server message is toasted and the
                                    // previously shown balance stays.
                                    ToastUtil.getInstance(MyWalletActivity.this).showToast(value.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Network errors are only printed; no toast appears and the
                                // balance keeps its last shown value.
                                e.printStackTrace();
                            }

                            @Override
                            public void onComplete() {

                            }
                        }
                );
    }

    @OnClick(R.id.tv_right_title)
    void right() {
        startActivity(new Intent(this, RecordActivity.class));
    }

    @OnClick(R.id.re_money_1)
    void select1() {
        selectMoney(1);
    }

    @OnClick(R.id.re_money_2)
    void select2() {
        selectMoney(2);
    }

    @OnClick(R.id.re_money_3)
    void select3() {
        selectMoney(3);
    }

    @OnClick(R.id.re_money_4)
    void select4() {
        selectMoney(4);
    }

    @OnClick(R.id.tv_recharge1)
    void recharge1() {
        // WeChat pay receives the amount string and 0, while Alipay below receives 1; no result of
        // the WeChat call is observed in this class.
        PayManager.instance().requestWeiXinPay(String.valueOf(number), 0);
    }

    @OnClick(R.id.tv_recharge2)
    void recharge2() {
        // Alipay is given this activity plus the amount and emits the payment result map; a null
        // map is reported as a failure to create the order.
        PayManager.instance().requestAliPay(MyWalletActivity.this, String.valueOf(number), 1)
                .subscribe(new Observer<Map<String, String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Map<String, String> result) {
                        if (result == null){
                            Toast.makeText(MyWalletActivity.this, "创建订单失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        PayResult payResult = new PayResult(result);
                        payResult.getResult();
                        // Only this status string decides between the success and failure toasts;
                        // any other status, including a null one, counts as failure.
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            Toast.makeText(MyWalletActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(MyWalletActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A stream error shows the same failure toast as a non-success status.
                        Toast.makeText(MyWalletActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Maps the tile index to an amount, 1→60, 2→180, 3→680 and 4→1080, and gives only the chosen
     * tile the blue background. Any other index matches no case, so number and the backgrounds
     * stay as they were.
     */
    private void selectMoney(int idx) {
        switch (idx) {
            case 1:
                number = 60;
                re_money_1.setBackground(getResources().getDrawable(R.drawable.wallet_blue_bg));
                re_money_2.setBackground(getResources().getDrawable(R.drawable.wallet_light_bg));
                re_money_3.setBackground(getResources().getDrawable(R.drawable.wallet_light_bg));
                re_money_4.setBackground(getResources().getDrawable(R.drawable.wallet_light_bg));
                break;
            case 2:
                number = 180;
                re_money_1.setBackground(getResources().getDrawable(R.drawable.wallet_light_bg));
                re_money_2.setBackground(getResources().getDrawable(R.drawable.wallet_blue_bg));
                re_money_3.setBackground(getResources().getDrawable(R.drawable.wallet_light_bg));
                re_money_4.setBackground(getResources().getDrawable(R.drawable.wallet_light_bg));
                break;
            case 3:
                number = 680;
                re_money_1.setBackground(getResources().getDrawable(R.drawable.wallet_light_bg));
                re_money_2.setBackground(getResources().getDrawable(R.drawable.wallet_light_bg));
                re_money_3.setBackground(getResources().getDrawable(R.drawable.wallet_blue_bg));
                re_money_4.setBackground(getResources().getDrawable(R.drawable.wallet_light_bg));
                break;
            case 4:
                number = 1080;
                re_money_1.setBackground(getResources().getDrawable(R.drawable.wallet_light_bg));
                re_money_2.setBackground(getResources().getDrawable(R.drawable.wallet_light_bg));
                re_money_3.setBackground(getResources().getDrawable(R.drawable.wallet_light_bg));
                re_money_4.setBackground(getResources().getDrawable(R.drawable.wallet_blue_bg));
                break;
        }
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the PayManager setup made in onCreate when the activity goes away.
        PayManager.instance().unInit();
    }
}
