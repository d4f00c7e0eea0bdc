/*
 * Shows the user's address list and hands a chosen address back to the caller as an activity
 * result. onCreate reads the "id" extra and initView wires an LRecyclerView around
 * ChooseBookAddressAdapter; onResume requests the list again, so it reloads after add() opens
 * AddressActivity and the user returns. WebManager.address_list() runs on the io scheduler and
 * delivers on the main thread into adapter.update(), with each subscription collected in
 * disposables and disposed in onDestroy. The three exits shown (item tap, back press, fl_back) all
 * set RESULT_OK with an "info" extra before finishing.
 */
package com.mirinix.hynet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.BookAddressListModel;
import com.mirinix.hynet.ui.adapter.ChooseBookAddressAdapter;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebManager;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;

public class ChooseBookAddressActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.tv_right_title)
    TextView tv_right_title;

    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;

    private ChooseBookAddressAdapter adapter;

    private LRecyclerViewAdapter mLRecyclerViewAdapter;

    /**
     * Only ever set to false, by the refresh listener.
     */
    private boolean isLoadMore = false;

    private int count = 0;

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Value of the "id" intent extra, -1 when the caller gave none; it is passed to the adapter's
     * constructor.
     */
    private int id = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_book_address);
        ButterKnife.bind(this);
        id = getIntent().getIntExtra("id", -1);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so addresses added in AddressActivity show up once this screen is
        // back in front.
        request();
    }

    private void initView() {
        title.setText("选择收货地址");
        tv_right_title.setVisibility(View.INVISIBLE);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);

        adapter = new ChooseBookAddressAdapter(this, id);

        // The recycler view is given this wrapper rather than the adapter itself; the header and
        // footer settings below apply to the wrapper's rows.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");

        // With pull-to-refresh off, the listener below only resets isLoadMore; reloading goes
        // through request().
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
            }
        });

        adapter.setItemClickListener(new ChooseBookAddressAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // Returns the tapped row's object from the adapter's data list as the "info"
                // extra; it must be Serializable to be put in the intent.
                Intent intent = new Intent();
                intent.putExtra("info", (Serializable) adapter.getmDatas().get(pos));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        request();
    }

    private void request() {
        // Network call is subscribed on the io scheduler and observed on the main thread, so
        // onNext may touch the adapter directly.
        WebManager.address_list().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BookAddressListModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(BookAddressListModel model) {
                        // Only a response with code 1 and non-null data replaces the list; any
                        // other response shows its message as a toast and leaves the list as it
                        // was.
                        if (model != null && model.getCode() == 1
                                && model.getData() != null) {
                            adapter.update(model.getData());
                        } else {
                            ToastUtil.getInstance(ChooseBookAddressActivity.this).showToast(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Failures are only logged; the adapter keeps whatever rows it already
                        // had.
                        error.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick(R.id.fl_back)
    void close() {
        Intent intent = new Intent();
        // Leaving without a tap still reports RESULT_OK, with adapter.getAddressDetail() as "info"
        // instead of a tapped row.
        intent.putExtra("info", adapter.getAddressDetail());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Same result as close(); super is not called, so the back key always goes through this
        // path.
        Intent intent = new Intent();
        intent.putExtra("info", adapter.getAddressDetail());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposing before super drops pending responses so onNext cannot update the adapter of a
        // destroyed activity.
        disposables.dispose();
        super.onDestroy();
    }

    @OnClick(R.id.ll_add_address)
    void add() {
        Intent intent = new Intent(this, AddressActivity.class);
        // Passes type 0 to AddressActivity; the list refresh afterwards comes from onResume.
        intent.putExtra("type", 0);
        startActivity(intent);
    }
}
