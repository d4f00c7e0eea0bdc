/*
 * Runs the settlement screen for buying a book. It loads the order detail for the intent's bookId,
 * fills the address and book panels, keeps a quantity and total, and lets the user pick an address
 * before paying. request() stores the address, book and price in fields; the text watcher and the
 * count buttons share count and price to redraw the total. tv_sure needs an address, then opens a
 * payment dialog whose chosen index goes to payment(): 0 starts WeChat pay through PayManager, 1
 * starts Alipay through payAli. The screen moves to MyBookOrderActivity after an Alipay status of
 * "9000", or one second after an Event.PayMessage arrives on RxBus.
 */
package com.mirinix.hynet.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dou361.dialogui.DialogUIUtils;
import com.mirinix.hynet.R;
import com.mirinix.hynet.bus.Event;
import com.mirinix.hynet.bus.RxBus;
import com.mirinix.hynet.model.OrderDetailModel;
import com.mirinix.hynet.model.PayModel;
import com.mirinix.hynet.pay.PayManager;
import com.mirinix.hynet.pay.PayResult;
import com.mirinix.hynet.utils.DialogUtil;
import com.mirinix.hynet.utils.OptionLists2;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebManager;
import com.mirinix.hynet.widget.MyTextWatcher;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.Map;

/**
 * @描述 订单结算
 */


public class OrderSettlementActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.re_address_edit)
    RelativeLayout re_address_edit;
    @BindView(R.id.re_order_choose_address)
    RelativeLayout re_order_choose_address;
    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.img_book_head)
    ImageView img_book_head;
    @BindView(R.id.tv_authName)
    TextView tv_authName;
    @BindView(R.id.tv_press)
    TextView tv_press;
    @BindView(R.id.tv_book_price)
    TextView tv_book_price;
    @BindView(R.id.img_book_order_count)
    EditText img_book_order_count;
    @BindView(R.id.img_book_order_all_price)
    TextView img_book_order_all_price;
    @BindView(R.id.ll_choose_address)
    LinearLayout ll_choose_address;
    /**
     * Read from the "bookId" intent extra, 0 when absent, and sent to both order_detail and
     * save_order.
     */
    private int bookId;
    /**
     * Quantity ordered, starting at 1; reduceCount never lowers it below 1, but the text watcher
     * takes whatever integer is typed.
     */
    private int count = 1;
    private Dialog dialog;
    /**
     * Makes only the first request() show the loading dialog, so a reload after choosing an
     * address runs without one; cleared in onDestroy.
     */
    private boolean isInit;
    /**
     * Null until the detail has loaded; while null, every total recomputation is skipped.
     */
    private Float price;
    private Disposable disposable;
    private OrderDetailModel.OrderDetail orderDetail;
    /**
     * Current shipping address, set from the detail or replaced by onActivityResult; its id gates
     * tv_sure and is sent to save_order.
     */
    private OrderDetailModel.AddressDetail address_detail;
    private OrderDetailModel.BookDetail bookDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_catalog);
        ButterKnife.bind(this);
        bookId = getIntent().getIntExtra("bookId", 0);
        // Prepares PayManager with this activity before any payment starts; onDestroy calls unInit
        // to pair with it.
        PayManager.instance().initIWXAPI(this);
        initView();
    }

    private void initView() {
        title.setText("订单结算");
        tv_right_title.setVisibility(View.INVISIBLE);
        re_order_choose_address.setVisibility(View.VISIBLE);
        re_address_edit.setVisibility(View.GONE);
        // Recomputes the total on every edit once the price has loaded; empty text leaves count
        // and the total as they were. The multiplication goes through BigDecimal built from
        // strings so the total prints as a plain decimal, e.g. count 2 × price 19.9 gives
        // "¥ 39.8". The setText calls in addCount and reduceCount also fire this watcher, which
        // parses the same count back.
        img_book_order_count.addTextChangedListener(new MyTextWatcher(R.id.et_content) {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                String trim = s.toString();
                if (!TextUtils.isEmpty(trim)) {
                    // Integer.valueOf accepts only a decimal integer that fits in an int; other
                    // text raises NumberFormatException.
                    count = Integer.valueOf(trim);
                    if (price != null) {
                        BigDecimal decimal = new BigDecimal(Integer.toString(count));
                        BigDecimal price_bg = new BigDecimal(Float.toString(price));
                        img_book_order_all_price.setText("¥ " + decimal.multiply(price_bg));
                    }
                }
            }
        });

        // Any Event.PayMessage waits 1000 ms, then opens MyBookOrderActivity with the "flag" extra
        // and closes this screen; other bus events are ignored.
        disposable = RxBus.get().toFlowable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o instanceof Event.PayMessage) {
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(OrderSettlementActivity.this, MyBookOrderActivity.class);
                            intent.putExtra("flag", "flag");
                            startActivity(intent);
                            finish();
                        }
                    }, 1000);

                }
            }
        });

        request();
    }

    private void request() {
        if (!isInit) {
            // The loading dialog is kept in the field so that closeDialog can dismiss it when
            // either request ends.
            dialog = DialogUIUtils.showLoading(this, "刷新中...", true, true, true, true).show();
            isInit = true;
        }

        // doOnNext runs on the io thread before delivery to the main thread, so
        // OptionLists2.initData is called off the main thread, and only while
        // OptionLists2.JsonData is empty.
        WebManager.order_detail(bookId).subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<OrderDetailModel>() {
                    @Override
                    public void accept(OrderDetailModel model) throws Exception {
                        if (TextUtils.isEmpty(OptionLists2.JsonData))
                            OptionLists2.initData(OrderSettlementActivity.this);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<OrderDetailModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(OrderDetailModel model) {
                        // Success needs code 1 and non-null data; otherwise the server message is
                        // shown and the fields stay as they were.
                        if (model != null && model.getCode() == 1 && model.getData() != null) {

                            orderDetail = model.getData();
                            address_detail = orderDetail.getAddress_detail();
                            bookDetail = orderDetail.getBook_detail();

                            // An address with id 0 is treated the same as no address, so the
                            // choose-address panel is shown instead of the address card.
                            if (address_detail == null || address_detail.getId() == 0) {
                                re_address_edit.setVisibility(View.GONE);
                                re_order_choose_address.setVisibility(View.VISIBLE);
                            } else {
                                re_order_choose_address.setVisibility(View.INVISIBLE);
                                re_address_edit.setVisibility(View.VISIBLE);
                                if (address_detail != null) {
                                    tv_1.setText("收货人: " + address_detail.getName());
                                    tv_phone.setText(address_detail.getTelephone());
                                    tv_address.setText(address_detail.getCity() + address_detail.getAddress());
                                }
                            }
                            if (bookDetail != null) {
                                Glide.with(OrderSettlementActivity.this).load(bookDetail.getImg_info())
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .error(R.mipmap.default_head)
                                        .into(img_book_head);
                                tv_username.setText(bookDetail.getName());
                                tv_authName.setText("作者: " + bookDetail.getAuthor());
                                tv_press.setText("时间: " + bookDetail.getCreated_at());
                                tv_book_price.setText("¥ " + bookDetail.getPrice());

                                // The price text is parsed with Float.valueOf, and the first total
                                // uses a plain float multiply by the current count rather than the
                                // BigDecimal path.
                                price = Float.valueOf(bookDetail.getPrice());
                                img_book_order_all_price.setText("¥ " + price * count);
                            }

                        } else {
                            ToastUtil.getInstance(OrderSettlementActivity.this)
                                    .showToast(model.getMsg());
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The loading dialog closes on error or on completion, never in onNext.
                        closeDialog();
                        ToastUtil.getInstance(OrderSettlementActivity.this).showToast("加载失败");
                    }

                    @Override
                    public void onComplete() {
                        closeDialog();
                    }
                });
    }

    /**
     * Dismisses only the loading dialog held in the field; the payment dialog in tv_sure is a
     * local variable and is not reached here.
     */
    private void closeDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    /**
     * Passes the current address id when one exists; both address screens use request code 10, so
     * onActivityResult treats their results alike.
     */
    @OnClick(R.id.re_address_edit)
    void addressEdit() {
        Intent intent = new Intent(this, ChooseBookAddressActivity.class);
        if (address_detail != null) {
            intent.putExtra("id", address_detail.getId());
        }
        startActivityForResult(intent, 10);
    }

    @OnClick(R.id.ll_choose_address)
    void ll_choose_address() {
        // Type 0 is passed to AddressActivity, and its result also comes back under request code
        // 10.
        Intent intent = new Intent(this, AddressActivity.class);
        intent.putExtra("type", 0);
        startActivityForResult(intent, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; a null data intent leaves the address unchanged.
        if (requestCode == 10) {
            if (data != null) {

                // A returned "info" address replaces the current one and shows the card directly.
                // When "info" is absent, request() reloads the whole detail without the loading
                // dialog, while count is kept.
                address_detail = (OrderDetailModel.AddressDetail) data.getSerializableExtra("info");
                if (address_detail != null) {

                    re_address_edit.setVisibility(View.VISIBLE);
                    re_order_choose_address.setVisibility(View.INVISIBLE);

                    tv_1.setText("收货人: " + address_detail.getName());
                    tv_phone.setText(address_detail.getTelephone());
                    tv_address.setText(address_detail.getCity() + address_detail.getAddress());
                } else {
                    request();
                }


            }
        }
    }

    @OnClick(R.id.tv_sure)
    void tv_sure() {


        // Payment is refused when there is no address or its id is 0. The total text shown, "¥ "
        // prefix included, goes to the payment dialog.
        if (address_detail == null || address_detail.getId() == 0) {
            ToastUtil.getInstance(this).showTextToast("请选选择地址");
        } else {
            String trim = img_book_order_all_price.getText().toString().trim();
            // The dialog only shows the total; the choice listener is set on the DialogUtil
            // singleton, and the index it reports is passed to payment as the pay type.
            final Dialog dialog = DialogUtil.instance().createPayMentDialog(this, trim);
            DialogUtil.instance().setChoiceResult(new DialogUtil.ChoiceResult() {
                @Override
                public void result(Dialog dialog1, int index) {
                    payment(index);
                }
            });

            dialog.show();
        }
    }

    /**
     * Creates the order from address id, bookId, count and pay type. On code 1, type 0 goes to
     * WeChat pay, and type 1 goes to Alipay only when data is non-empty. Any other index does
     * nothing.
     */
    private void payment(int type) {
        WebManager.save_order(address_detail.getId(), bookId, count, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<PayModel>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(PayModel model) {
                if (model != null && model.getCode() == 1) {
                    if (type == 0) {
                        //微信
                        PayManager.instance().startWeiXinPay(model);
                    } else if (type == 1) {
                        //支付宝
                        if (!TextUtils.isEmpty(model.getData())) {
                            payAli(OrderSettlementActivity.this, model);
                        } else {
                            ToastUtil.getInstance(OrderSettlementActivity.this).showToast(model.getMsg());
                        }

                    }


                } else {
                    ToastUtil.getInstance(OrderSettlementActivity.this).showToast(model.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // closeDialog here reaches only the loading dialog field, not the payment dialog.
                closeDialog();
                ToastUtil.getInstance(OrderSettlementActivity.this).showToast("创建订单失败");
            }

            @Override
            public void onComplete() {
                closeDialog();
            }
        });
    }

    /**
     * Alipay's result map arrives from PayManager.startAliPay. A null map is reported as an
     * order-creation failure. Success navigates immediately, without the one-second delay used for
     * bus events.
     */
    private void payAli(Activity context, PayModel model) {
        PayManager.instance().startAliPay(context, model).subscribe(new Observer<Map<String, String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Map<String, String> map) {


                if (map == null) {
                    Toast.makeText(OrderSettlementActivity.this, "创建订单失败", Toast.LENGTH_SHORT).show();
                    return;
                }

                PayResult payResult = new PayResult(map);
                payResult.getResult();

                // PayResult is built from the returned map, and only its status string decides the
                // outcome.
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(OrderSettlementActivity.this, "支付成功", Toast.LENGTH_SHORT).show();


                    Intent intent = new Intent(OrderSettlementActivity.this, MyBookOrderActivity.class);
                    intent.putExtra("flag", "flag");
                    startActivity(intent);
                    finish();

                } else {
                    Toast.makeText(OrderSettlementActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * No upper limit. setText fires the watcher, which recomputes the total, and the block below
     * then sets the same total again. For example, price 12.5 and count 3 give "¥ 37.5".
     */
    @OnClick(R.id.tv_add_count)
    void addCount() {
        count += 1;
        img_book_order_count.setText("" + count);

        if (price != null) {
            BigDecimal decimal = new BigDecimal(Integer.toString(count));
            BigDecimal price_bg = new BigDecimal(Float.toString(price));
            img_book_order_all_price.setText("¥ " + decimal.multiply(price_bg));
        }

    }

    /**
     * At count 1 a press only rewrites "1", keeping the quantity at least 1.
     */
    @OnClick(R.id.tv_red_count)
    void reduceCount() {
        if (count > 1) {
            count -= 1;
        }
        img_book_order_count.setText("" + count);

        if (price != null) {
            BigDecimal decimal = new BigDecimal(Integer.toString(count));
            BigDecimal price_bg = new BigDecimal(Float.toString(price));
            img_book_order_all_price.setText("¥ " + decimal.multiply(price_bg));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases what initIWXAPI set up in onCreate, and disposes the RxBus subscription so a
        // later PayMessage cannot start activities from a destroyed screen.
        PayManager.instance().unInit();
        isInit = false;
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
