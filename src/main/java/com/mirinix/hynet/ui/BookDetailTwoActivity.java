/*
 * Shows the detail page of an e-book whose BookBean arrives in the launching intent under "data".
 * onCreate binds the views and reads the book, then initView sets up a one-shot list and calls
 * request. request fetches the detail for the current account. Its onNext rebuilds the list header
 * through updateHead and fills the list with one "猜你喜欢" section of similar books. updateHead also
 * stores the purchase flag in isPay, which onNext then uses to switch the bottom buttons and
 * shopBook uses to choose between reading and buying. A payment result under request code 101
 * reports success as "0", which runs request again so the page shows the purchase.
 */
package com.mirinix.hynet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.BookDetailModel2;
import com.mirinix.hynet.model.BookIndexModel;
import com.mirinix.hynet.ui.adapter.CollegeAdapter;
import com.mirinix.hynet.web.WebFactory;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

//纯阅读电子书
public class BookDetailTwoActivity extends BaseActivity {
    /**
     * These fields are filled by the generated binding when ButterKnife.bind(this) runs in
     * onCreate, so nothing may touch them before that call.
     */
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_sure)
    TextView tv_sure;

    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private CollegeAdapter adapter;
    /**
     * Set once in onCreate, and its id is used by the detail request and by every screen opened
     * from this page.
     */
    private BookIndexModel.BookBean bookBean;
    /**
     * Holds the subscription of each request so onDestroy can dispose of them, including the extra
     * ones started after a payment.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Overwritten from each server response in updateHead and stays 0 until the first response
     * arrives.
     */
    private int isPay = 0;    //是否购买 0 未购买 1购买



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_detail_two);
        // Binding must come before initView, which uses the bound views straight away.
        ButterKnife.bind(this);
        // The book has to be read before initView, because initView ends by calling request, which
        // reads bookBean.getId().
        bookBean = (BookIndexModel.BookBean) getIntent().getSerializableExtra("data");
        initView();
    }

    private void initView() {
        title.setText("书籍详情");
        tv_right_title.setVisibility(View.INVISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new CollegeAdapter(this);
        // The wrapper adapter is what lets updateHead place a header view above the CollegeAdapter
        // rows.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        // With refresh and load-more both off, the page loads once here and again only after a
        // successful payment.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);

        request();
    }

    private void request() {
        int userId = AccountManager.instance().getAccountUid();
        // Runs on the io scheduler and delivers on the main thread, so the callbacks below may
        // change views directly.
        WebFactory.getInstance().getBookDetail(userId, bookBean.getId(),1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BookDetailModel2>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BookDetailModel2 detailModel) {
                        // updateHead runs first because it sets isPay, which the check further
                        // down reads.
                        updateHead(detailModel.getData());
                        // The list is filled only when similar books exist. With a null or empty
                        // list, the adapter keeps whatever rows it already had.
                        if (detailModel.getData().getSimilar() != null && detailModel.getData().getSimilar().size() > 0) {
                            BookIndexModel model = new BookIndexModel();
                            // BookTypeModel is an inner class, so it needs an enclosing
                            // BookIndexModel instance, which is why it is created through
                            // model.new.
                            BookIndexModel.BookTypeModel typeModel = model.new BookTypeModel();
                            typeModel.setCategory_name("猜你喜欢");
                            typeModel.setCategory_id(5);
                            typeModel.setComList(detailModel.getData().getSimilar());

                            List<BookIndexModel.BookTypeModel> modelList = new ArrayList<>();
                            modelList.add(typeModel);
                            adapter.update(modelList);
                        }


                        // Only a bought book changes the buttons. For any other value, the buttons
                        // stay as the layout or an earlier response left them.
                        if(isPay == 1){
                            tv_cancel.setVisibility(View.GONE);
                            tv_sure.setVisibility(View.VISIBLE);
                            tv_sure.setText("继续阅读");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, only a toast is shown, and the header and list keep their
                        // earlier content.
                        Toast.makeText(BookDetailTwoActivity.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void updateHead(BookDetailModel2.BookDetailModel bean) {
        // A fresh header is inflated for every response, so a reload after payment rebuilds it
        // from scratch rather than patching the old one.
        View headView = LayoutInflater.from(this).inflate(R.layout.book_detail_two_head, null);
        ImageView imgHead = headView.findViewById(R.id.img_book_head);
        Glide.with(this).load(bean.getImg()).dontAnimate().into(imgHead);
        ((TextView) headView.findViewById(R.id.tv_username)).setText(bean.getName());
        ((TextView) headView.findViewById(R.id.tv_authName)).setText("作者:" + bean.getAuthor());
        ((TextView) headView.findViewById(R.id.tv_press)).setText("时间:" + bean.getCreated_at());
        TextView tvPrice = headView.findViewById(R.id.tv_book_price);
        // This electronic price is the default, and the type check below may replace it.
        tvPrice.setText("¥ " + bean.getElectron_price());

        RelativeLayout re_book = headView.findViewById(R.id.re_book);
        TextView tv_line = headView.findViewById(R.id.tv_line);
        // For type 2, the re_book block and its divider are shown and the price switches to
        // getPrice. For example, a price of 30 shows "¥ 30". Any other type hides both and keeps
        // the electronic price.
        if(bean.getType() == 2){
            re_book.setVisibility(View.VISIBLE);
            tv_line.setVisibility(View.VISIBLE);
            tvPrice.setText("¥ " + bean.getPrice());
        }else {
            re_book.setVisibility(View.GONE);
            tv_line.setVisibility(View.GONE);
        }
        // The listener is attached whatever the type, but it can only be tapped when re_book is
        // visible, and it hands the same bookBean on under "data".
        re_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BookDetailTwoActivity.this,BookDetailOneActivity.class);
                intent.putExtra("data",bookBean);
                startActivity(intent);
            }
        });

        ((TextView) headView.findViewById(R.id.tv_describe)).setText(bean.getDesc());
        TextView page = headView.findViewById(R.id.tv_page);
        TextView comment = headView.findViewById(R.id.tv_book_comment);
        // The page button passes type "1" to the reader, while readBook opens the reader without a
        // type extra.
        page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BookDetailTwoActivity.this, BookDetailReadActivity.class);
                intent.putExtra("type","1");
                intent.putExtra("bookId",bookBean.getId());
                startActivity(intent);
            }
        });
        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BookDetailTwoActivity.this, BookCommentActivity.class);
                intent.putExtra("bookId",bookBean.getId());
                startActivity(intent);
            }
        });
        // The old header is removed before the new one is added, so repeated responses never stack
        // several headers. Both branches end by adding headView.
        if(mLRecyclerViewAdapter.getHeaderView() != null){
            mLRecyclerViewAdapter.removeHeaderView();
            mLRecyclerViewAdapter.addHeaderView(headView);
        }else {
            mLRecyclerViewAdapter.addHeaderView(headView);
        }

        // Set at the end of updateHead so that onNext sees the new value right after this method
        // returns.
        isPay  = bean.getIsPay();



    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    @OnClick(R.id.tv_cancel)
    void readBook() {
        Intent intent = new Intent(BookDetailTwoActivity.this, BookDetailReadActivity.class);
        intent.putExtra("bookId",bookBean.getId());
        startActivity(intent);
    }
    //购买电子书
    @OnClick(R.id.tv_sure)
    void shopBook() {
        // A bought book opens the reader directly. Otherwise the settlement screen is opened for a
        // result under code 101, which onActivityResult matches.
        if(isPay == 1){
            Intent intent = new Intent(BookDetailTwoActivity.this, BookDetailReadActivity.class);
            intent.putExtra("bookId",bookBean.getId());
            startActivity(intent);
        }else {
            Intent intent = new Intent(this, OrderSettlementActivity2.class);
            intent.putExtra("bookId",bookBean.getId());
            startActivityForResult(intent,101);
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing here stops a response that arrives after destruction from reaching the views.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the settlement screen's reply with data is handled. An "info" of "0" reloads the
        // detail, and any other value leaves the page as it is.
        if (requestCode == 101 && data != null) {
            String result = data.getStringExtra("info");
            if(result.equals("0")) {     //0 支付成功
                request();
            }
        }

    }
}
