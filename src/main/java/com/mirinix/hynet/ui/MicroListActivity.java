/*
 * Shows a paged list in a pull-to-refresh, load-more recycler view, with the list kind and id read
 * from intent extras. onCreate reads the extras, sets the title and calls initView, which builds
 * the adapter chain, registers listeners and loads the first page. The refresh and load-more
 * listeners set isLoadMore and count before calling request. One observer in request then either
 * replaces or appends the data, and it rolls count back when a load-more fails.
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
import com.mirinix.hynet.model.ArticleListModel2;
import com.mirinix.hynet.ui.adapter.FinanceAdapter;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.mirinix.hynet.web.WebManager;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MicroListActivity extends BaseActivity {
  private FinanceAdapter adapter;
  
  /**
   * Zero-based page index sent with each request: refresh resets it to 0, each load-more adds 1,
   * and a failed load-more takes 1 back off.
   */
  private int count = 0;
  
  /**
   * Taken from the micro_list_id extra and sent only with requests for types other than 3.
   */
  private int id;
  
  /**
   * Tells the response observer whether to replace the list (false) or append to it (true).
   */
  private boolean isLoadMore = false;
  
  private LRecyclerViewAdapter mLRecyclerViewAdapter;
  
  @BindView(R.id.xRecyclerView_micro_list)
  LRecyclerView mRecyclerView;
  
  @BindView(R.id.tv_title)
  TextView title;
  
  @BindView(R.id.tv_right_title)
  TextView tv_right_title;
  
  /**
   * From the micro_list_type extra; 1, 2 and 3 choose the title, and 3 also switches the request
   * to columnist.
   */
  private int type;
  
  /**
   * Stops the refresh or load-more indicator, skipping the call when the recycler view field is
   * null.
   */
  private void complete() {
    LRecyclerView lRecyclerView = this.mRecyclerView;
    if (lRecyclerView != null)
      lRecyclerView.refreshComplete(); 
  }
  
  private void initView() {
    this.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    this.mRecyclerView.setRefreshProgressStyle(22);
    this.mRecyclerView.setLoadingMoreProgressStyle(22);
    this.mRecyclerView.setNestedScrollingEnabled(false);
    this.adapter = new FinanceAdapter(this, false);
    // The wrapper lets LRecyclerView add its refresh header and load-more footer, while
    // FinanceAdapter holds the items.
    LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(this.adapter);
    this.mLRecyclerViewAdapter = lRecyclerViewAdapter;
    this.mRecyclerView.setAdapter(lRecyclerViewAdapter);
    this.mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
    this.mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
    this.mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
    this.mRecyclerView.setPullRefreshEnabled(true);
    this.mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
          @Override
          public void onRefresh() {
            MicroListActivity.this.isLoadMore = false;
            MicroListActivity.this.count = 0;
            MicroListActivity.this.request();
          }
        });
    this.mRecyclerView.setLoadMoreEnabled(true);
    this.mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
          @Override
          public void onLoadMore() {
            MicroListActivity.this.isLoadMore = true;
            MicroListActivity.this.count = MicroListActivity.this.count + 1;
            MicroListActivity.this.request();
          }
        });
    // First load: count is 0 and isLoadMore is false, so the response replaces the list.
    request();
  }
  
  private void request() {
    Observable<ArticleListModel2> observable;
    int listType = this.type;
    // Type 3 sends only the page to columnist; every other type also sends id and type to
    // article_list.
    if (listType == 3) {
      observable = WebFactory.getInstance().columnist("json", this.count);
    } else {
      observable = WebManager.article_list(this.count, this.id, listType, "json");
    } 
    // The request runs on the IO scheduler, and results arrive on the main thread so the observer
    // can change views.
    observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ArticleListModel2>() {
          @Override
          public void onNext(ArticleListModel2 model) {
            // A response counts as success only with code 1 and non-null data; anything else goes
            // to the failure branch.
            if (model != null && model.getCode() == 1 && model.getData() != null) {
              if (!MicroListActivity.this.isLoadMore) {
                // An empty first page only shows a toast and stops the indicator, so the adapter
                // keeps its old items.
                if (model.getData() != null && model.getData().size() == 0) {
                  ToastUtil.getInstance(MicroListActivity.this).showToast("暂无数据");
                  MicroListActivity.this.complete();
                  return;
                }
                MicroListActivity.this.mRecyclerView.setAdapter(MicroListActivity.this.mLRecyclerViewAdapter);
                MicroListActivity.this.adapter.update(model.getData());
                MicroListActivity.this.mRecyclerView.refreshComplete();
              } else {
                // An empty load-more page switches the footer to its no-more state.
                if (model.getData().size() <= 0) {
                  MicroListActivity.this.mRecyclerView.setNoMore(true);
                  return;
                }
                // keep the first newly loaded item in view
                int itemCount = MicroListActivity.this.adapter.getItemCount();
                // itemCount is read before adding, so with 10 items shown and 10 loaded, the
                // scroll goes to index 10, the first new row.
                MicroListActivity.this.adapter.add(model.getData());
                MicroListActivity.this.mRecyclerView.scrollToPosition(itemCount);
                MicroListActivity.this.mRecyclerView.refreshComplete();
              }
            } else {
              // Taking count back after a failed load-more means the next load-more asks for the
              // same page again.
              MicroListActivity.this.complete();
              if (MicroListActivity.this.isLoadMore)
                MicroListActivity.this.count = MicroListActivity.this.count - 1;
              ToastUtil.getInstance(MicroListActivity.this).showToast(model.getMsg());
            }
          }
          
          @Override
          public void onError(Throwable e) {
            // Errors get the same indicator stop and page rollback as a failed response, but no
            // toast.
            e.printStackTrace();
            MicroListActivity.this.complete();
            if (MicroListActivity.this.isLoadMore)
              MicroListActivity.this.count = MicroListActivity.this.count - 1;
          }
          
          @Override
          public void onComplete() {}
          
          @Override
          public void onSubscribe(Disposable disposable) {}
        });
  }
  
  @OnClick({R.id.fl_back})
  void close() {
    finish();
  }
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_micro_list);
    ButterKnife.bind(this);
    // Both extras default to 1, so with no extras the screen shows the article list with id 1.
    this.type = getIntent().getIntExtra("micro_list_type", 1);
    this.id = getIntent().getIntExtra("micro_list_id", 1);
    Log.d("MicroListActivity", "id:" + this.id);
    int listType = this.type;
    // Type values other than 1 to 3 leave the title as the layout defines it.
    if (listType == 1) {
      this.title.setText("文章列表");
    } else if (listType == 2) {
      this.title.setText("快讯列表");
    } else if (listType == 3) {
      this.title.setText("专栏列表");
    } 
    // View.INVISIBLE hides the view but keeps its space in the layout.
    this.tv_right_title.setVisibility(View.INVISIBLE);
    // Runs after ButterKnife.bind because initView uses the bound recycler view.
    initView();
  }
}
