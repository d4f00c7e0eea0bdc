/*
 * Shows the details of one deposit or withdrawal payment method. onCreate renders the record
 * passed as the "paywayDetail" extra at once, then fetches fresh details by that record's id. If
 * the fetch returns entries, the first one is drawn over the starting values through the same
 * refreshView. refreshView sets the title and labels from the record's type and copies its value
 * fields into the text views.
 */
package com.mirinix.hynet.ui.activityv5;

import android.app.Activity;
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
import com.mirinix.hynet.utils.ExceptionUtil;
import com.mirinix.hynet.web.WebFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PayWayDetailActivity extends Activity {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.tv_trade_name_text)
    TextView tv_trade_name_text;
    @BindView(R.id.tv_trade_name)
    TextView tv_trade_name;
    @BindView(R.id.tv_min_mount_text)
    TextView tv_min_mount_text;
    @BindView(R.id.tv_min_mount)
    TextView tv_min_mount;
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

    @BindView(R.id.tv_account_currency_text)
    TextView tv_account_currency_text;
    @BindView(R.id.tv_account_currency)
    TextView tv_account_currency;
    @BindView(R.id.ll_rate)
    LinearLayout ll_rate;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.ll_payee)
    LinearLayout ll_payee;
    /**
     * The record from the intent; after the first render, only its id is used.
     */
    private WithdrawModel.WayDetail mWayDetail;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_way_detail);
        ButterKnife.bind(this);
        // This screen has no right-hand action; INVISIBLE hides the title but keeps its space in
        // the header layout.
        tv_right_title.setVisibility(View.INVISIBLE);
        mWayDetail = (WithdrawModel.WayDetail) getIntent().getSerializableExtra("paywayDetail");
        // Rendering the passed record right away fills the screen while the request runs. The
        // extra must be present, since this line and the next both dereference it.
        refreshView(mWayDetail);
        request(mWayDetail.getId());
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    /**
     * Fetches the current details for one payment method id and re-renders them on the main
     * thread.
     */
    private void request(int id){
        WebFactory.getInstance().getPayTypeDetail(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WithdrawModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(WithdrawModel withdrawModel) {
                        // A null or empty data list leaves the values from the intent on screen.
                        if(withdrawModel.getData()!=null
                                &&withdrawModel.getData().size()>0){
                            WithdrawModel.WayDetail wayDetail = withdrawModel.getData().get(0);
                            refreshView(wayDetail);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // On failure a short toast is shown, and the values from the intent stay
                        // visible.
                        Toast.makeText(PayWayDetailActivity.this, ExceptionUtil.getExceptionMsg(e), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void refreshView(WithdrawModel.WayDetail wayDetail) {
        // Type "1" gets the deposit title and labels; any other value, null included, gets the
        // withdrawal ones.
        if("1".equals(wayDetail.getType())){
            tv_title.setText("入金");
            tv_trade_name_text.setText("入金方式");
            tv_min_mount_text.setText("最小入金");
        }else {
            tv_title.setText("出金");
            tv_trade_name_text.setText("出金方式");
            tv_min_mount_text.setText("最小出金");
        }
        // The value fields are shown exactly as the record holds them, with no formatting; only
        // the label views depend on type.
        tv_trade_name.setText(wayDetail.getPaytype());
        tv_trade_time.setText(wayDetail.getAccountingdate());
        tv_service_charge.setText(wayDetail.getFee());
        tv_exchange_rate.setText(wayDetail.getRate());
        tv_min_mount.setText(wayDetail.getMin());
        tv_account_currency.setText(wayDetail.getCurrency());
    }
}
