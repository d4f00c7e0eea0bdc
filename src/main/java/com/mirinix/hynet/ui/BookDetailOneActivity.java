/*
 * Shows one book's details. onCreate binds the views and reads the BookBean passed under the
 * intent extra "data", then initView sets the header and starts request. request fetches the
 * details for the current account id and the book id on an IO thread, and hands the result to
 * update on the main thread, which fills in the image, prices and text. The Disposable from that
 * subscription is kept so that onDestroy can cancel a request still in flight. The buy button
 * opens OrderSettlementActivity with the same book id, and the back button and the e-book price
 * row both close the screen.
 */
package com.mirinix.hynet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.BookDetailModel2;
import com.mirinix.hynet.model.BookIndexModel;
import com.mirinix.hynet.web.WebFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 书籍详情
 */
public class BookDetailOneActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.img_book_head)
    ImageView img_book_head;
    @BindView(R.id.tv_title_special)
    TextView tv_title_special;
    @BindView(R.id.ll_special_more)
    LinearLayout ll_special_more;
    @BindView(R.id.tv_book_price)
    TextView tv_book_price;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_describe)
    TextView tv_describe;

    @BindView(R.id.tv_author)
    TextView tv_author;
    @BindView(R.id.tv_time)
    TextView tv_time;

    /**
     * Set in onCreate from the launching intent. request and nowBuy both read its id, so it must
     * be present before initView runs.
     */
    private BookIndexModel.BookBean  bookBean;
    /**
     * Captured in onSubscribe, and null until the request subscribes.
     */
    private Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_detail_one);
        ButterKnife.bind(this);

        // The cast requires the caller to put a BookIndexModel.BookBean under "data"; any other
        // Serializable throws ClassCastException here.
        bookBean= (BookIndexModel.BookBean) getIntent().getSerializableExtra("data");

        initView();

    }

    private void initView() {
        title.setText("书籍详情");
        // INVISIBLE, not GONE, so the right title still takes up its space in the layout.
        tv_right_title.setVisibility(View.INVISIBLE);

        request();
    }

    private void request(){
        int UserId = AccountManager.instance().getAccountUid();
        // subscribeOn moves the network call to the IO scheduler. observeOn brings onNext back to
        // the main thread, which update needs because it touches views.
        WebFactory.getInstance().getBookDetail(UserId,bookBean.getId(),0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BookDetailModel2>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(BookDetailModel2 model) {

                        update(model.getData());
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }



    private void update(BookDetailModel2.BookDetailModel model){
        Glide.with(this)
                .load(model.getImg())
                .dontAnimate()
                .into(img_book_head);

        // The main price is shown after a yen sign; for example, a price of 39 shows "¥ 39".
        tv_title_special.setText("¥ "+model.getPrice());

        //判断是否有电子书售价
        if (model.getType()==2){
            // Only type 2 shows the e-book price row. Any other type hides it with INVISIBLE, so
            // the row keeps its space.
            ll_special_more.setVisibility(View.VISIBLE);
            tv_book_price.setText("电子书¥ "+model.getElectron_price());

        }else {
            ll_special_more.setVisibility(View.INVISIBLE);
        }


        tv_username.setText(model.getName());
        tv_describe.setText(model.getDesc());
        tv_author.setText("作者:"+model.getAuthor());
        tv_time.setText("时间:"+model.getCreated_at());
    }





    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Null when the request never subscribed. Disposing stops onNext from calling update on
        // the views of a destroyed activity.
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @OnClick(R.id.tv_now_buy)
    void nowBuy() {
        Intent intent = new Intent(this, OrderSettlementActivity.class);
        intent.putExtra("bookId", bookBean.getId());
        startActivity(intent);
    }

    @OnClick(R.id.ll_special_more)
    void jumpTwo() {
        finish();
    }
}
