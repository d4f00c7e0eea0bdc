/*
 * Shows one topic, chosen by the micro_list_id intent extra, as a header image over a paged
 * article list in FinanceAdapter. The first page comes from the special endpoint through request,
 * which also fills the header. Pull-to-refresh resets the page counter and calls request again.
 * Load-more raises count and calls request2, which calls special2 and appends that page's
 * articles. Every request subscription goes into one CompositeDisposable, which onDestroy clears.
 */
package com.mirinix.hynet.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.ArticleListModel2;
import com.mirinix.hynet.model.SpecialListModel;
import com.mirinix.hynet.ui.adapter.FinanceAdapter;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SpecialListActivity extends BaseActivity {

    private String TAG=SpecialListActivity.class.getSimpleName();

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.xRecyclerView_special_list)
    LRecyclerView mRecyclerView;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private FinanceAdapter adapter;
    /**
     * True after a load-more and false after a refresh. request reads it when the response
     * arrives, while request2 captures it when the request is sent.
     */
    private boolean isLoadMore=false;
    /**
     * Topic id from the intent, or 1 when the extra is absent.
     */
    private  int id;
    /**
     * Page index sent to both endpoints. Page 0 is the first page; refresh resets count to 0 and
     * load-more raises it before the call.
     */
    private int count=0;
    /**
     * Holds every request subscription so onDestroy can cancel them all at once.
     */
    private final CompositeDisposable disposables=new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_list);
        ButterKnife.bind(this);
        id=getIntent().getIntExtra("micro_list_id",1);
        title.setText("专题列表");
        tv_right_title.setVisibility(View.INVISIBLE );
        initView();
    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setNestedScrollingEnabled(false);

        adapter=new FinanceAdapter(this,false);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        mRecyclerView.setPullRefreshEnabled(true);
        // Refresh clears the load-more flag and the page before calling request, so its response
        // takes the replace branch.
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore=false;
                count=0;
                request();
            }
        });

        mRecyclerView.setLoadMoreEnabled(true);
        // count is raised before request2 reads it, so the first load-more asks for page 1, page 0
        // having come from request.
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore=true;
                count++;
                request2();
            }
        });
        // First load, with count 0 and isLoadMore false.
        request();
    }

    /**
     * The branch is chosen by isLoadMore as it stands when the response arrives. If a load-more
     * starts before this response comes back, the response goes down the append path.
     */
    private void request() {
        WebFactory.getInstance().special( "json",id,count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SpecialListModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(SpecialListModel t) {
                        // Success needs a non-null model, code 1 and a data object; otherwise the
                        // indicator stops and the server's msg is shown as a toast.
                        if(t!=null&&t.getCode()==1&&t.getData()!=null){
                            if(!isLoadMore){
                                // An empty first page shows a toast and returns, leaving the
                                // header and the earlier rows unchanged.
                                if (t.getData() != null && t.getData().getNews().size() == 0) {
                                    ToastUtil.getInstance(SpecialListActivity.this).showToast("暂无数据");
                                    complete();
                                    return;
                                }
                                // The header is updated only on this replace path; appended pages
                                // leave it as it is.
                                updateHead(t.getData().getSpecial());
                                mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                                adapter.update(t.getData().getNews());
                                mRecyclerView.refreshComplete();
                            }else {
                                if (t.getData().getNews().size() > 0) {
                                    // The old item count is kept so the list scrolls to where the
                                    // new rows begin. With 10 rows shown and 10 added, it scrolls
                                    // to position 10.
                                    int size = adapter.getItemCount();
                                    adapter.add(t.getData().getNews());
                                    mRecyclerView.scrollToPosition(size);
                                    mRecyclerView.refreshComplete();
                                } else {
                                    // An empty page marks the list as having no more items, and
                                    // count keeps its raised value.
                                    mRecyclerView.setNoMore(true);
                                }
                            }
                        }else{
                            complete();
                            ToastUtil.getInstance(SpecialListActivity.this).showToast(t.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are printed and the indicator stopped, with no toast and no
                        // change to count.
                        e.printStackTrace();
                        complete();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads one further page from special2, whose data is a plain article list rather than a topic
     * with news.
     */
    private void request2() {
        // The flag and the page are captured at send time, so a refresh or another load-more
        // before the response cannot change how this response is handled.
        final boolean loadMore=isLoadMore;
        final int page=count;
        WebFactory.getInstance().special2( "json",id,count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArticleListModel2>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ArticleListModel2 t) {
                        if(t!=null&&t.getCode()==1&&t.getData()!=null){
                            if(!loadMore){
                                if (t.getData() != null && t.getData().size() == 0) {
                                    ToastUtil.getInstance(SpecialListActivity.this).showToast("暂无数据");
                                    complete();
                                    return;
                                }
                                mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                                adapter.update(t.getData());
                                mRecyclerView.refreshComplete();
                            }else {
                                if (t.getData().size() > 0) {
                                    int size = adapter.getItemCount();
                                    adapter.add(t.getData());
                                    mRecyclerView.scrollToPosition(size);
                                    mRecyclerView.refreshComplete();
                                } else {
                                    mRecyclerView.setNoMore(true);
                                }
                            }
                        }else{
                            // The page is given back only if count still equals the page this call
                            // sent. If page 2 fails, count returns to 1 and the next load-more
                            // asks for page 2 again. If a refresh has already reset count to 0, it
                            // is left alone.
                            if(count==page){count--;}
                            complete();
                            ToastUtil.getInstance(SpecialListActivity.this).showToast(t.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Same rollback as above, followed by a toast asking the user to try again
                        // later.
                        if(count==page){count--;}
                        complete();
                        ToastUtil.getInstance(SpecialListActivity.this).showToast("请求错误，请稍后再试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposes every pending request before super.onDestroy, so no response reaches the views
        // afterwards.
        disposables.clear();
        super.onDestroy();
    }

    @OnClick(R.id.fl_back)
    void close(){
        finish();
    }

    /**
     * Stops the refresh or load-more indicator; the null check guards against a missing list view.
     */
    private void complete() {
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }
    /**
     * A header view is inflated and added only when the adapter has no header; later calls reuse
     * it. This keeps a single header.
     */
    private void updateHead(SpecialListModel.Special special) {
        View header_view = mLRecyclerViewAdapter.getHeaderView() != null
                ? mLRecyclerViewAdapter.getHeaderView()
                : LayoutInflater.from(this).inflate(R.layout.special_list_item, null);
        // The image view is looked up in the current header each time, so a later refresh loads
        // the new topic image into the same view.
        ImageView img_special_list = header_view.findViewById(R.id.img_special_list);
        // Glide falls back to circle_bg_white if the topic image fails to load.
        Glide.with(this)
                .load(special.getImageurl())
                .dontAnimate()
                .error(R.drawable.circle_bg_white)
                .into(img_special_list);
        if(mLRecyclerViewAdapter.getHeaderView() == null){
            mLRecyclerViewAdapter.addHeaderView(header_view);
        }
        // Notifies the wrapper after the header may have been added.
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }
}
