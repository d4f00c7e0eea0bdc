/*
 * Runs a settlement screen that pays for a book in one request, with no quantity or address.
 * request() loads electron_order_detail for the intent's bookId and fills the book panel, the
 * price and the balance from getMyGoldCoin. tv_sure calls WebManager.goldCoinPay, and isLock
 * blocks repeat taps while that call is pending. A delivered result returns RESULT_OK with "info"
 * = "0" to the caller and closes the screen.
 */
package com.mirinix.hynet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.ElectronOrderModel;
import com.mirinix.hynet.model.Model;
import com.mirinix.hynet.web.WebManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class OrderSettlementActivity2 extends BaseActivity {


    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.img_book_head)
    ImageView img_book_head;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_authName)
    TextView tv_authName;
    @BindView(R.id.tv_press)
    TextView tv_press;
    @BindView(R.id.tv_book_price)
    TextView tv_book_price;
    @BindView(R.id.tv_all_price)
    TextView tv_all_price;
    @BindView(R.id.tv_dou)
    TextView tv_dou;
    private int bookId;
    /**
     * Kept from onSubscribe so that onDestroy can cancel a detail request that is still pending.
     */
    private Disposable detailDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_settlement);
        ButterKnife.bind(this);
        bookId = getIntent().getIntExtra("bookId", 0);
        initView();
    }

    private void initView() {
        title.setText("订单结算");
        tv_right_title.setVisibility(View.INVISIBLE);

        request();
    }

    private void request() {
        WebManager.electron_order_detail(bookId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ElectronOrderModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        detailDisposable = d;
                    }

                    @Override
                    public void onNext(ElectronOrderModel model) {
                        Glide.with(OrderSettlementActivity2.this).load(model.getData().getImg_info())
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .error(R.mipmap.default_head)
                                .into(img_book_head);
                        tv_username.setText(model.getData().getName());
                        tv_authName.setText("作者: " +model.getData().getAuthor());
                        tv_press.setText("时间: " +model.getData().getCreated_at());
                        // Type 0 shows getPrice in both price fields; any other type shows
                        // getElectron_price in both.
                        if (model.getData().getType() == 0){
                            tv_book_price.setText("¥ " + model.getData().getPrice());
                            tv_all_price.setText("¥ " + model.getData().getPrice());
                        }else{
                            tv_book_price.setText("¥ " + model.getData().getElectron_price());
                            tv_all_price.setText("¥ " + model.getData().getElectron_price());
                        }

                        tv_dou.setText("¥ " + model.getData().getMyGoldCoin());

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the fields keep their layout defaults, and no message is shown.
                        e.printStackTrace();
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

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy, so no detail result is delivered into the views of a
        // destroyed screen.
        if (detailDisposable != null) detailDisposable.dispose();
        super.onDestroy();
    }

    @OnClick(R.id.tv_my_wallet)
    void myWallet() {
        startActivity(new Intent(this, MyWalletActivity.class));
    }

    /**
     * Set before the pay request is sent and cleared by onError or onComplete; taps in between
     * return at once.
     */
    private boolean isLock = false;

    @OnClick(R.id.tv_sure)
    void tv_sure() {
        if (isLock) return;
        isLock = true;

        WebManager.goldCoinPay(bookId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Model>() {


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Model model) {
                        // Any emitted model counts as success, because its content is not
                        // inspected before RESULT_OK is returned.
                        Intent intent = new Intent();
                        intent.putExtra("info", "0");
                        setResult(RESULT_OK, intent);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlocking on error lets the user retry after the failure toast.
                        isLock = false;
                        e.printStackTrace();
                        Toast.makeText(OrderSettlementActivity2.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        isLock = false;

                    }
                });
    }
}
