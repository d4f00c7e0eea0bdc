/*
 * Shows the wire-transfer details for the "uid" passed in the intent, reusing a general
 * payment-detail layout. onCreate binds the views and hides the right title, then calls
 * refreshView to relabel the rows, then calls request. request fetches on the io scheduler and
 * fills the value views from the first returned record on the main thread. The subscription is
 * kept in disposable so that onDestroy can cancel it.
 */
package com.mirinix.hynet.ui.activityv5;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.WithdrawModel;
import com.mirinix.hynet.ui.BaseActivity;
import com.mirinix.hynet.utils.ExceptionUtil;
import com.mirinix.hynet.web.WebFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TelegraphicTransferActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.tv_trade_name_text)
    TextView tv_trade_name_text;
    @BindView(R.id.tv_trade_name)
    TextView tv_trade_name;
    @BindView(R.id.tv_trade_time_text)
    TextView tv_trade_time_text;
    @BindView(R.id.tv_trade_time)
    TextView tv_trade_time;
    @BindView(R.id.tv_service_charge_text)
    TextView tv_service_charge_text;
    @BindView(R.id.tv_service_charge)
    TextView tv_service_charge;
    @BindView(R.id.tv_exchange_rate_text)
    TextView tv_exchange_rate_text;
    @BindView(R.id.tv_exchange_rate)
    TextView tv_exchange_rate;
    @BindView(R.id.tv_min_mount_text)
    TextView tv_min_mount_text;
    @BindView(R.id.tv_min_mount)
    TextView tv_min_mount;
    @BindView(R.id.tv_account_currency_text)
    TextView tv_account_currency_text;
    @BindView(R.id.tv_account_currency)
    TextView tv_account_currency;
    @BindView(R.id.tv_payee_address_text)
    TextView tv_payee_address_text;
    @BindView(R.id.tv_payee_address)
    TextView tv_payee_address;

    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.ll_rate)
    LinearLayout ll_rate;
    @BindView(R.id.ll_payee)
    LinearLayout ll_payee;
    /**
     * Value of the "uid" intent extra, 0 when absent, sent to getTelegraphicTransfer.
     */
    private int uid;
    /**
     * Set in onSubscribe and disposed in onDestroy, so a response that arrives late does not
     * update the views of a destroyed activity.
     */
    private Disposable disposable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_way_detail);
        ButterKnife.bind(this);
        tv_right_title.setVisibility(View.INVISIBLE);
        uid = getIntent().getIntExtra("uid", 0);
        // The labels are set before the request starts, so they appear while the data is loading.
        refreshView();
        request();
    }

    /**
     * The shared layout's rows take on new meanings: the time and rate rows are hidden, the payee
     * row is shown, and the labels are replaced, so the service-charge row, for example, holds the
     * receiver's name.
     */
    private void refreshView() {
        tv_title.setText("电汇信息");
        ll_payee.setVisibility(View.VISIBLE);
        ll_time.setVisibility(View.GONE);
        ll_rate.setVisibility(View.GONE);
        tv_trade_name_text.setText("银行信息");
        tv_service_charge_text.setText("收款人名称");
        tv_min_mount_text.setText("办公地点");
        tv_account_currency_text.setText("银行代码");
        tv_payee_address_text.setText("收款人地址");
    }

    private void request() {
        WebFactory.getInstance().getTelegraphicTransfer(uid).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<WithdrawModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(WithdrawModel t) {
                // Only the first record is used; when the data is null or empty, the value views
                // keep their layout defaults.
                if (t.getData() != null && t.getData().size() > 0) {
                    WithdrawModel.WayDetail way = t.getData().get(0);
                    tv_trade_name.setText(way.getBank());
                    tv_service_charge.setText(way.getReceiver());
                    // The address goes into the row that refreshView relabels as the office
                    // location; the bank code and receiver address follow the same relabelled
                    // rows.
                    tv_min_mount.setText(way.getAddress());
                    tv_account_currency.setText(way.getBankcode());
                    tv_payee_address.setText(way.getReadd());
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failure only shows a toast; the labels stay on screen with no values.
                Toast.makeText(TelegraphicTransferActivity.this, ExceptionUtil.getExceptionMsg(e), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // disposable is still null if onDestroy runs before the request has subscribed.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }
}
