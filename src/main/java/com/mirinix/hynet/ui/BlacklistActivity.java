/*
 * Shows the signed-in user's blacklist in a paged pull-to-refresh list. initView sets up the
 * adapter and listeners and loads page 0. Refresh resets the page counter and replaces the rows,
 * while load-more increments the counter and appends rows. request's callbacks read the shared
 * isLoadMore flag to decide which of these to do. Subscriptions are collected so that onDestroy
 * can dispose of pending requests.
 */
package com.mirinix.hynet.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.BlackListModel;
import com.mirinix.hynet.ui.adapter.BlackListAdapter;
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

public class BlacklistActivity extends BaseActivity {
	@BindView(R.id.tv_title)
	TextView title;
	@BindView(R.id.xRecyclerView)
	LRecyclerView mRecyclerView;
	@BindView(R.id.tv_right_title)
	TextView tv_right_title;

	/**
	 * Set by whichever listener started the latest request and read in that request's callbacks.
	 */
	private boolean isLoadMore = false;

	private BlackListAdapter adapter;
	private LRecyclerViewAdapter mLRecyclerViewAdapter;
	/**
	 * Page index sent to blackList. It starts at 0, is reset on refresh, is incremented on
	 * load-more, and is decremented again when a load-more fails.
	 */
	private int count=0;

	private final CompositeDisposable disposables = new CompositeDisposable();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_blacklist);
		ButterKnife.bind(this);

		initView();
	}

	private void initView(){
		title.setText("黑名单");
		tv_right_title.setVisibility(View.INVISIBLE);

		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		mRecyclerView.setRefreshProgressStyle(22);
		mRecyclerView.setLoadingMoreProgressStyle(22);
		adapter=new BlackListAdapter(this);
		// LRecyclerViewAdapter wraps BlackListAdapter so the list can add its refresh header and
		// load-more footer around the rows.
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
				count = 0;
				request(0);
			}
		});
		mRecyclerView.setLoadMoreEnabled(true);
		mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				isLoadMore = true;
				count++;
				request(count);
			}
		});
		request(count);
	}

	private void request(int count){
		WebFactory.getInstance().blackList(AccountManager.instance().getAccountUid(), count)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<BlackListModel>() {
					@Override
					public void onSubscribe(Disposable d) {
						disposables.add(d);
					}

					@Override
					public void onNext(BlackListModel model) {
						if (model != null && model.getCode() == 1 && model.getData() != null) {
							if (!isLoadMore) {
								// An empty first page shows a toast and stops the refresh
								// indicator without touching the adapter, so any existing rows
								// stay.
								if (null != model.getData() && model.getData().size() == 0) {
									ToastUtil.getInstance(BlacklistActivity.this).showToast("暂无数据");
									complete();
									return;
								}
								// Resets the adapter, then update replaces the rows with this
								// page.
								mRecyclerView.setAdapter(mLRecyclerViewAdapter);
								adapter.update(model.getData());
								mRecyclerView.refreshComplete();
							} else {
								// An empty later page marks the end, so the footer shows 没有更多了....
								// The page counter stays incremented.
								if (model.getData().size() <= 0) {
									mRecyclerView.setNoMore(true);
								} else {
									// Saves the old item count so the list scrolls to the first
									// new row; for example, 20 rows plus 10 new scrolls to
									// position 20.
									int pos = adapter.getItemCount();
									adapter.add(model.getData());
									mRecyclerView.scrollToPosition(pos);
									complete();
								}
							}
						} else {
							complete();
							ToastUtil.getInstance(BlacklistActivity.this).showToast(model.getMsg());
						}
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						if (isLoadMore) {
							// The parameter count shadows the field, hence the qualified name.
							// Undoing the increment makes the next load-more ask for the same page
							// again; for example, if page 2 fails, count returns to 1 and the next
							// attempt requests 2.
							BlacklistActivity.this.count--;
						}
						complete();
					}

					@Override
					public void onComplete() {
					}
				});
	}

	@OnClick(R.id.fl_back)
	void close(){
		this.finish();
	}

	@Override
	protected void onDestroy() {
		// Clearing disposes of every in-flight request, so no callback updates the list after
		// destroy.
		disposables.clear();
		super.onDestroy();
	}

	private void complete() {
		// Guards against a null list before refreshComplete is called.
		if (null != mRecyclerView) {
			mRecyclerView.refreshComplete();
		}
	}
}
