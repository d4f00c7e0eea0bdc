/*
 * Shows a paged list of company or person entries with pull to refresh, loaded by
 * WebManager.company_person_arr using filters read from the launching intent. onCreate reads the
 * filters and sets the title; initView wires the list and requests page 1. A refresh resets to
 * page 1 and replaces the items, while load-more requests the next page and appends. The response
 * handler shares the page counter and isLoadMore with both listeners. A failed load-more rolls the
 * counter back so the same page is asked for again.
 */
package com.mirinix.hynet.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
import com.mirinix.hynet.model.MicroAuthUserModel;
import com.mirinix.hynet.ui.adapter.MicroItemHeadAdapter3;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebManager;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MicroAuthActivity extends BaseActivity {

    @BindView(R.id.xRecyclerView_micro_auth_list)
    LRecyclerView mRecyclerView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    /**
     * company_tag, person_tag, industry and type each default to 1 when the intent lacks the
     * matching extra.
     */
    private int company_tag;
    private int person_tag;
    private int industry;
    private int type;//1是公司，2为个人
    /**
     * Set by whichever listener fired last; it tells the response handler whether to replace the
     * list or append to it.
     */
    private boolean isLoadMore=false;
    /**
     * 1-based page number sent with each request.
     */
    private int count=1;
    private MicroItemHeadAdapter3 adapter;
    private int id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_micro_auth);
        ButterKnife.bind(this);
        company_tag=getIntent().getIntExtra("micro_auth_list_company_tag",1);
        person_tag=getIntent().getIntExtra("micro_auth_list_person_tag",1);
        industry=getIntent().getIntExtra("micro_auth_list_id",1);
        type=getIntent().getIntExtra("micro_auth_list_type",1);
        // Every type other than 1 gets the second (person list) title.
        if(type==1){
            title.setText("公司列表");
        }else {
            title.setText("个人列表");
        }
        // INVISIBLE hides the right-hand title but keeps its space in the layout.
        tv_right_title.setVisibility(View.INVISIBLE);
        initView();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new MicroItemHeadAdapter3(this,type);
        // The item adapter is wrapped so LRecyclerView can add its refresh header and load-more
        // footer around the items.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                count = 1;
                request();
            }
        });
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore=true;
                count++;
                request();
            }
        });
        // First load: count is 1 and isLoadMore is false, so the response takes the replace path.
        request();
    }

    private void request() {
        Log.d("lisx", "company_tag:" + company_tag);
        Log.d("lisx", "person_tag:" + person_tag);
        Log.d("lisx", "industry:" + industry);
        Log.d("lisx", "type:" + type);
        Log.d("lisx", "count:" + count);
        // The request runs on the io scheduler and is observed on the main thread, so the adapter
        // and list updates below happen on the UI thread.
        WebManager.company_person_arr(company_tag,person_tag,industry,type,count,"json")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MicroAuthUserModel>(){
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(MicroAuthUserModel model) {
                        // Success requires code 1 and non-null data; any other response goes to
                        // the failure branch below.
                        if(model!=null&&model.getCode()==1&&model.getData()!=null){
                            if(!isLoadMore){
                                // An empty first page or refresh shows a toast and stops the
                                // spinner, and the adapter is not touched.
                                if(model.getData()!=null&&model.getData().size()==0){
                                    ToastUtil.getInstance(MicroAuthActivity.this).showToast("暂无数据");
                                    complete();
                                }else {
                                    mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                                    adapter.update(model.getData());
                                    mRecyclerView.refreshComplete();
                                }

                            }else{
                                if (model.getData().size() > 0) {
                                    // The size is taken before appending so the scroll lands on
                                    // the first new item: with 20 items and 10 appended, it
                                    // scrolls to position 20.
                                    int curSize = adapter.getItemCount();
                                    adapter.add(model.getData());
                                    mRecyclerView.scrollToPosition(curSize);
                                    mRecyclerView.refreshComplete();
                                }else {
                                    // An empty page marks the end of the list, and count keeps the
                                    // page number that came back empty.
                                    mRecyclerView.setNoMore(true);
                                }
                            }
                        }else {
                            // Undoes the load-more increment: count 2 was raised to 3, fails, and
                            // returns to 2, so the next load-more asks for page 3 again.
                            if (isLoadMore) count--;
                            complete();
                            ToastUtil.getInstance(MicroAuthActivity.this).showToast(model.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Network or parse errors roll the page back the same way and stop the
                        // indicators.
                        if (isLoadMore) count--;
                        complete();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick(R.id.fl_back)
    void close(){
        finish();
    }

    private void complete() {
        // Does nothing when mRecyclerView is null.
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

}
