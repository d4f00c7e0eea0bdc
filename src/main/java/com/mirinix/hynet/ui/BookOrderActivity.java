/*
 * Shows the order page for one book, whose id comes from the launching intent, and takes the user
 * from loading the order to paying for it. onCreate binds the views, sets up the payment manager,
 * subscribes to the event bus and calls request, which loads the order details and fills in the
 * address and book sections. The +/- buttons or typed text change count, and the total is
 * recomputed from price with BigDecimal. submit opens a payment-type dialog whose choice goes to
 * payment, which saves the order and hands off to the matching pay path. A bus PayMessage or a
 * "9000" status from payAli then opens MyBookOrderActivity and finishes this screen.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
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
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebManager;
import com.mirinix.hynet.widget.MyTextWatcher;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.Map;

/**
 * Screen state is split between the bound views and the fields below; price stays null until the
 * order details load, so every total update checks it first.
 */
public class BookOrderActivity extends BaseActivity
{
    @BindView(R.id.tv_title)
    TextView        title;
    @BindView(R.id.tv_right_title)
    TextView        tv_right_title;
    @BindView(R.id.fl_book_1)
    FrameLayout     fl_book_1;
    @BindView(R.id.re_order_choose_address)
    RelativeLayout  re_order_choose_address;
    @BindView(R.id.tv_order_name)
    TextView        tv_order_name;
    @BindView(R.id.tv_phone)
    TextView        tv_phone;
    @BindView(R.id.tv_address)
    TextView        tv_address;
    @BindView(R.id.img_book_head)
    ImageView       img_book_head;
    @BindView(R.id.tv_username)
    TextView        tv_username;
    @BindView(R.id.tv_publish)
    TextView        tv_publish;
    @BindView(R.id.tv_authName)
    TextView        tv_authName;
    @BindView(R.id.tv_book_price)
    TextView        tv_book_price;
    @BindView(R.id.img_book_order_add)
    ImageView       img_book_order_add;
    @BindView(R.id.img_book_order_count)
    EditText        img_book_order_count;
    @BindView(R.id.img_book_order_reduce)
    ImageView       img_book_order_reduce;
    @BindView(R.id.img_book_order_all_price)
    TextView        img_book_order_all_price;
    @BindView(R.id.tv_now_buy)
    TextView        tv_now_buy;
    /**
     * Is -1 when the intent has no "book_id" extra; it is passed unchanged to both order_detail
     * and save_order.
     */
    private int                bookId;
    /**
     * Current delivery address, taken from the order details or from a picker result; submit
     * refuses to go on while it is null or its id is 0.
     */
    private OrderDetailModel.AddressDetail address_detail;
    private OrderDetailModel.BookDetail    bookDetail;
    private Dialog                         dialog;
    private OrderDetailModel.OrderDetail   orderDetail;
    /**
     * Makes request show the loading dialog only on its first call; onDestroy resets it.
     */
    private boolean isInit;
    private String               TAG = BookOrderActivity.class.getSimpleName();
    /**
     * Event-bus subscription made in onCreate and disposed in onDestroy.
     */
    private Disposable           disposable;
    /**
     * Quantity shown in the count field, starting at 1; the reduce button never takes it below 1,
     * but typed text stores whatever integer parses.
     */
    private int               count = 1;
    /**
     * Unit price as a Float, set from the book details; total updates are skipped while it is
     * null.
     */
    private Float             price;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_order);
        ButterKnife.bind(this);
        bookId = getIntent().getIntExtra("book_id", -1);
        // Paired with PayManager's unInit in onDestroy.
        PayManager.instance().initIWXAPI(this);
        initView();
        // Reacts to Event.PayMessage only and ignores other event types: after a one-second delay
        // it opens MyBookOrderActivity with a "flag" extra and finishes this screen.
        disposable = RxBus.get().toFlowable().subscribe(new Consumer<Object>()
        {
            @Override
            public void accept(Object o) throws Exception
            {
                if (o instanceof Event.PayMessage) {
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            Intent intent = new Intent(BookOrderActivity.this, MyBookOrderActivity.class);
                            intent.putExtra("flag", "flag");
                            startActivity(intent);
                            finish();
                        }
                    }, 1000);
                }
            }
        });
        // The fetch starts last, after the bus subscription and the initial view state are in
        // place.
        request();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    private void initView()
    {
        title.setText("订单详情");
        tv_right_title.setVisibility(View.INVISIBLE);
        // Both address sections start hidden; request later shows exactly one of them.
        fl_book_1.setVisibility(View.INVISIBLE);
        re_order_choose_address.setVisibility(View.INVISIBLE);
        // Handles typed quantity: empty or unparsable text leaves count and the total as they are;
        // otherwise count takes the parsed value, and the total is recomputed once price is known.
        img_book_order_count.addTextChangedListener(new MyTextWatcher(R.id.et_content)
        {
            @Override
            public void afterTextChanged(Editable editable)
            {
                super.afterTextChanged(editable);
                String result = editable.toString();
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                try {
                    // Integer.valueOf throws for text such as "-" or for values beyond int range,
                    // so the last valid count and total stay in place.
                    count = Integer.valueOf(result);
                } catch (NumberFormatException e) {
                    return;
                }
                if (price == null) {
                    return;
                }

                BigDecimal quantity = new BigDecimal(Integer.toString(count));
                // Float.toString gives the float's short decimal text, so count 3 and price 12.5
                // give exactly 37.5 in the product.
                BigDecimal unitPrice = new BigDecimal(Float.toString(price));
                img_book_order_all_price.setText("总金额: ¥ " + quantity.multiply(unitPrice));
            }
        });
    }

    /**
     * Fetches the order details for bookId on the io scheduler and handles them on the main
     * thread; the loading dialog is closed on both completion and error.
     */
    private void request()
    {
        if (!isInit) {
            // Kept in the field so closeDialog can dismiss it later.
            dialog = DialogUIUtils.showLoading(this, "刷新中...", true, true, true, true).show();
            isInit = true;
        }
        WebManager.order_detail(bookId)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Observer<OrderDetailModel>()
                  {
                      @Override
                      public void onSubscribe(Disposable d)
                      {

                      }

                      @Override
                      public void onNext(OrderDetailModel model)
                      {
                          // Only code 1 with non-null data counts as success; any other reply
                          // shows the model's message.
                          if (model != null && model.getCode() == 1 && model.getData() != null) {
                              orderDetail = model.getData();
                              address_detail = orderDetail.getAddress_detail();
                              bookDetail = orderDetail.getBook_detail();
                              // An address whose id is 0 counts as no address, so the
                              // choose-address row is shown instead of the address card.
                              if (address_detail == null || address_detail.getId() == 0) {
                                  fl_book_1.setVisibility(View.INVISIBLE);
                                  re_order_choose_address.setVisibility(View.VISIBLE);
                              } else {
                                  re_order_choose_address.setVisibility(View.INVISIBLE);
                                  fl_book_1.setVisibility(View.VISIBLE);
                                  if (address_detail != null) {
                                      tv_order_name.setText(address_detail.getName());
                                      tv_phone.setText(address_detail.getTelephone());
                                      tv_address.setText(address_detail.getCity() +
                                                         address_detail.getAddress());
                                  }
                              }
                              if (bookDetail != null) {
                                  Glide.with(BookOrderActivity.this)
                                       .load(bookDetail.getImg_info())
                                       .diskCacheStrategy(DiskCacheStrategy.ALL)
                                       .error(R.mipmap.default_head)
                                       .into(img_book_head);
                                  tv_username.setText(bookDetail.getName());
                                  tv_authName.setText("作者: " + bookDetail.getAuthor());
                                  tv_publish.setText(bookDetail.getPublish());
                                  tv_book_price.setText("¥ " + bookDetail.getPrice());
                                  price = Float.valueOf(bookDetail.getPrice());
                                  // Uses the current count, so a quantity changed before the data
                                  // arrived is kept: count 2 with price 9.9 shows 19.8.
                                  img_book_order_all_price.setText("总金额: ¥ " + new BigDecimal(Integer.toString(count)).multiply(new BigDecimal(Float.toString(price))));

                              }
                          } else {
                              ToastUtil.getInstance(BookOrderActivity.this)
                                       .showToast(model.getMsg());
                          }
                      }

                      @Override
                      public void onError(Throwable e)
                      {
                          e.printStackTrace();
                          closeDialog();
                      }

                      @Override
                      public void onComplete()
                      {
                          closeDialog();
                      }
                  });
    }

    /**
     * Opens AddressActivity with type 0 under request code 10, the same code address2 uses, so
     * onActivityResult handles both pickers the same way.
     */
    @OnClick(R.id.ll_choose_address)
    void address()
    {
        Intent intent = new Intent(this, AddressActivity.class);
        intent.putExtra("type", 0);
        startActivityForResult(intent, 10);
    }

    /**
     * Passes the current address id, when there is one, so ChooseBookAddressActivity knows which
     * address is selected.
     */
    @OnClick(R.id.fl_book_1)
    void address2()
    {
        Intent intent = new Intent(this, ChooseBookAddressActivity.class);
        if (address_detail != null) {
            intent.putExtra("id", address_detail.getId());
        }
        startActivityForResult(intent, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 10 with result data present; resultCode is not checked.
        if (requestCode == 10 && data != null) {
            // An "info" extra replaces the address directly. Without one, request reloads the
            // details, and because isInit is already set this reload shows no loading dialog.
            address_detail = (OrderDetailModel.AddressDetail) data.getSerializableExtra("info");
            if (address_detail != null) {
                fl_book_1.setVisibility(View.VISIBLE);
                re_order_choose_address.setVisibility(View.INVISIBLE);
                tv_order_name.setText(address_detail.getName());
                tv_phone.setText(address_detail.getTelephone());
                tv_address.setText(address_detail.getCity() + address_detail.getAddress());
            } else {
                request();
            }
        }
    }

    @OnClick(R.id.fl_back)
    void close()
    {
        finish();
    }

    @OnClick(R.id.img_book_order_add)
    void addCount()
    {
        // Has no upper limit. The setText below also fires the text watcher, which parses the same
        // value and writes the same total.
        count++;
        img_book_order_count.setText("" + count);
        if (price == null) {
            return;
        }
        BigDecimal quantity = new BigDecimal(Integer.toString(count));
        BigDecimal unitPrice = new BigDecimal(Float.toString(price));
        img_book_order_all_price.setText("总金额: ¥ " + quantity.multiply(unitPrice));
    }

    /**
     * Requires a real address (non-null and id not 0). It then shows the payment dialog with the
     * displayed total text, prefix included, and passes the chosen result code to payment.
     */
    @OnClick(R.id.tv_now_buy)
    void submit()
    {
        if (address_detail == null || address_detail.getId() == 0){
            ToastUtil.getInstance(this).showTextToast("请选选择地址");
            return;
        }
        // This local string hides the Float field of the same name; it holds the label text, not a
        // number.
        String price = img_book_order_all_price.getText().toString().trim();
        Dialog dialog = DialogUtil.instance().createPayMentDialog(this, price);
        DialogUtil.instance().setChoiceResult(new DialogUtil.ChoiceResult()
        {
            @Override
            public void result(Dialog dialog, int resultCode)
            {
                payment(resultCode);
            }
        });
        dialog.show();
    }

    @OnClick(R.id.img_book_order_reduce)
    void reduceCount()
    {
        // Stops at 1: with count 1 the field and total are rewritten with the same values.
        if (count > 1) {
            count--;
        }
        img_book_order_count.setText("" + count);
        if (price == null) {
            return;
        }
        BigDecimal quantity = new BigDecimal(Integer.toString(count));
        BigDecimal unitPrice = new BigDecimal(Float.toString(price));
        img_book_order_all_price.setText("总金额: ¥ " + quantity.multiply(unitPrice));
    }

    /**
     * Dismisses the loading dialog held in the field, and only while it is showing, so calling it
     * more than once does nothing extra.
     */
    private void closeDialog()
    {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Releases the payment manager and ends the bus subscription, so later bus events no
        // longer reach this screen.
        PayManager.instance().unInit();
        isInit = false;
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Saves the order with the current address id, book id, count and chosen type, then starts
     * payment: type 0 calls startWeiXinPay, and type 1 calls payAli when the server returned order
     * data. Any other type does nothing after a successful save.
     */
    private void payment(int type)
    {

        WebManager.save_order(address_detail.getId(), bookId, count, type)
                  .subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(new Observer<PayModel>()
                  {
                      @Override
                      public void onSubscribe(Disposable d)
                      {

                      }

                      @Override
                      public void onNext(PayModel payModel)
                      {

                          // Success requires code 1; otherwise the server's message is shown.
                          if (payModel != null && payModel.getCode() == 1) {
                              if (type == 0) {
                                  PayManager.instance().startWeiXinPay(payModel);
                              } else if (type == 1) {
                                  // Empty data for type 1 leaves nothing to pay with, so the
                                  // message is shown instead.
                                  if (!TextUtils.isEmpty(payModel.getData())) {
                                      payAli(BookOrderActivity.this, payModel);
                                  } else {
                                      ToastUtil.getInstance(BookOrderActivity.this)
                                               .showToast(payModel.getMsg());
                                  }
                              }

                          } else {
                              ToastUtil.getInstance(BookOrderActivity.this)
                                       .showToast(payModel.getMsg());
                          }
                      }

                      @Override
                      public void onError(Throwable e)
                      {
                          e.printStackTrace();
                      }

                      @Override
                      public void onComplete()
                      {
                          closeDialog();
                      }
                  });
    }

    /**
     * Subscribes to the Observable from startAliPay without setting schedulers here. The result
     * map is wrapped in PayResult, and its status decides success; a null map is reported as a
     * failed order.
     */
    private void payAli(final Activity activity, final PayModel model)
    {
        Observable<Map<String, String>> payObservable = PayManager.instance()
                                                                  .startAliPay(activity, model);
        payObservable.subscribe(new Observer<Map<String, String>>()
        {
            @Override
            public void onSubscribe(Disposable d)
            {

            }

            @Override
            public void onNext(Map<String, String> stringStringMap)
            {
                if (stringStringMap == null) {
                    Toast.makeText(BookOrderActivity.this, "创建订单失败", Toast.LENGTH_SHORT)
                         .show();
                } else {
                    PayResult payResult = new PayResult(stringStringMap);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(BookOrderActivity.this, "支付成功", Toast.LENGTH_SHORT)
                             .show();
                        // On success this opens the same order-list screen as the bus path does,
                        // but right away instead of after a delay.
                        Intent intent = new Intent(BookOrderActivity.this, MyBookOrderActivity.class);
                        intent.putExtra("flag", "flag");
                        startActivity(intent);
                        finish();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        Toast.makeText(BookOrderActivity.this, "支付失败", Toast.LENGTH_SHORT)
                             .show();
                    }
                }
            }

            @Override
            public void onError(Throwable e)
            {

            }

            @Override
            public void onComplete()
            {

            }
        });
    }

}
