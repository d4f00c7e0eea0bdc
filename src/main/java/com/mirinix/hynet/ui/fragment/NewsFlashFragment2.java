/*
 * Shows a list of flash posts that pages by the id of the last loaded item instead of a page
 * number. `initView` first fills the list from the first page cached under `TAG`, then requests
 * fresh data; each first-page response replaces that cache on the io thread before the UI sees it.
 * Tapping an image in an item opens an in-page `ViewPager` overlay with a position counter. While
 * resumed, `ApplyContent` events from `RxBus` open `ShareFlashActivity`. The create button sends
 * logged-out users to login; otherwise it opens `CreateFlashActivity` with request code 101, and
 * its result reloads the list.
 */
package com.mirinix.hynet.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
import com.mirinix.hynet.bus.Event;
import com.mirinix.hynet.bus.RxBus;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.cache.FinanceCacheManager;
import com.mirinix.hynet.model.FlashModel;
import com.mirinix.hynet.ui.CreateFlashActivity;
import com.mirinix.hynet.ui.LoginActivity;
import com.mirinix.hynet.ui.ShareFlashActivity;
import com.mirinix.hynet.ui.adapter.FlashShowAdapter;
import com.mirinix.hynet.ui.adapter.FlashVpAdapter;
import com.mirinix.hynet.utils.ExceptionUtil;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NewsFlashFragment2 extends Fragment {
    public static final String TAG = "NewsFlashFragment2";
    /**
     * Handle of the latest `request` call, disposed in `onStop`.
     */
    private Disposable disposable;
    @BindView(R.id.xRecyclerView_flash)
    LRecyclerView mRecyclerView;
    @BindView(R.id.img_edit_flash)
    ImageView img_edit_flash;
    @BindView(R.id.img_no_flash)
    ImageView img_no_flash;
    @BindView(R.id.title_center)
    LinearLayout title_center;
    @BindView(R.id.tv_time_text)
    TextView tv_time_text;
    @BindView(R.id.tv_num_text)
    TextView tv_num_text;
    @BindView(R.id.vp_viewPage)
    ViewPager viewpage;
    @BindView(R.id.ll_img_show)
    LinearLayout ll_img_show;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private FlashShowAdapter adapter;
    /**
     * Set by the refresh and load-more listeners to choose between replacing and appending in
     * `onNext`.
     */
    private boolean isLoadMore = false;
    /**
     * Holds the cached model after start-up, then each response as it arrives.
     */
    private FlashModel flashModel;

    /**
     * One Gson instance both writes the cache in `request` and reads it back in `initView`, so
     * both sides use the same `FlashModel` mapping.
     */
    private Gson gson = new Gson();
    /**
     * Paging cursor, taken from the adapter's last item at each load-more.
     */
    private int lastId = 0;
    private Disposable mDisposable;

    public static NewsFlashFragment2 newInstance() {
        return new NewsFlashFragment2();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_my_flash, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        getArguments().getInt("type");
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribes only once per resume; `onStop` nulls the field so the next resume subscribes
        // again.
        if (mDisposable == null) {
            mDisposable = RxBus.get().toFlowable()
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object event) throws Exception {
                            if (event instanceof Event.ApplyContent) {
                                // The event payload is expected to be a `FlashModel.Flash`. It
                                // reaches `ShareFlashActivity` under the key "data".
                                FlashModel.Flash flash = (FlashModel.Flash) ((Event.ApplyContent) event).mObject;
                                Intent intent = new Intent(getActivity(), ShareFlashActivity.class);
                                intent.putExtra("data", flash);
                                getActivity().startActivity(intent);
                            }
                        }
                    });
        }
    }

    private void initView() {
        // The title area, the image overlay and the edit button all start hidden here.
        title_center.setVisibility(View.GONE);
        ll_img_show.setVisibility(View.GONE);
        img_edit_flash.setVisibility(View.GONE);
        final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);

        adapter = new FlashShowAdapter(getActivity());
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.friends_help);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_4);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");

        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                isLoadMore = false;
                // Refresh always asks from 0. lastId is not reset because load-more recomputes it
                // from the adapter.
                request(0);
            }
        });
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                lastId = adapter.getLastId();
                request(lastId);
            }
        });

        // Shows the cached first page, if any, before the network answers. If that first page has
        // no items, the list and its time header stay as they are.
        String json = FinanceCacheManager.instance().get(TAG);
        if (!TextUtils.isEmpty(json)) {
            flashModel = gson.fromJson(json, FlashModel.class);
            // Checks that the list is there and non-empty before reading the first item's time.
            if (flashModel.getData() != null && flashModel.getData().size() > 0) {
                tv_time_text.setText(flashModel.getData().get(0).getAddtime());
                adapter.update(flashModel.getData());
            }
            mRecyclerView.refreshComplete();
            adapter.notifyDataSetChanged();
        }

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // The time header follows scrolling. The data index is one less than the first
                // visible position, and position 0 leaves the header alone. Example: first visible
                // position 5 shows the time of data item 4.
                int firstVisibleItem = manager.findFirstVisibleItemPosition();
                if (firstVisibleItem != 0) {
                    if (adapter.getmDatas() != null && adapter.getmDatas().size() > 1) {
                        tv_time_text.setText(adapter.getmDatas().get(firstVisibleItem - 1).getAddtime());
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        adapter.setItemClickListener(new FlashShowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int imageIndex) {
                // `position` indexes the adapter's data list directly.
                final FlashModel.Flash flash = adapter.getmDatas().get(position);
                List<View> pageview = new ArrayList<>();
                // Only items with images open the overlay. One page view is inflated for each
                // image and handed to `FlashVpAdapter` with the image list.
                if (flash.getImageArr() != null && flash.getImageArr().size() > 0) {
                    ll_img_show.setVisibility(View.VISIBLE);
                    for (FlashModel.ImagePath p : flash.getImageArr()) {
                        pageview.add(LayoutInflater.from(getActivity()).inflate(R.layout.flash_item_image_content, null));
                    }
                    FlashVpAdapter flashVpAdapter = new FlashVpAdapter(getActivity(), pageview, flash.getImageArr());
                    // imageIndex is the index of the tapped image, and the counter is 1-based. For
                    // example, imageIndex 2 of 5 images shows "3/5".
                    tv_num_text.setText((imageIndex + 1) + "/" + flash.getImageArr().size());
                    // Listeners from an earlier tap are removed first, so the counter follows only
                    // the images of the item just tapped.
                    viewpage.clearOnPageChangeListeners();
                    viewpage.setAdapter(flashVpAdapter);
                    // Set after `setAdapter`, so the pager opens on the tapped image rather than
                    // the first one.
                    viewpage.setCurrentItem(imageIndex);
                    flashVpAdapter.notifyDataSetChanged();
                    flashVpAdapter.setItemClickListener(new FlashVpAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Tapping any page closes the overlay.
                            ll_img_show.setVisibility(View.GONE);
                        }
                    });

                    viewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            tv_num_text.setText((position + 1) + "/" + flash.getImageArr().size());
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                }
            }

            @Override
            public void onItemClick(int position) {
            }
        });
        // The first request uses lastId, which is 0 at this point.
        request(lastId);
    }

    /**
     * A `lastId` of 0 asks for the first page and also triggers the cache write. Any other value
     * asks for the items after that id.
     */
    private void request(final int lastId) {
        int uid = AccountManager.instance().getAccountUid();
        WebFactory.getInstance().flashList(uid, 1, lastId)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<FlashModel>() {
                    @Override
                    public void accept(final FlashModel flash) throws Exception {
                        // Each first-page response overwrites the cached JSON on the io thread
                        // before the UI sees it. The cache therefore always holds the most recent
                        // first page.
                        if (lastId == 0) {
                            FinanceCacheManager.instance().insertOrReplace(TAG, gson.toJson(flash));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FlashModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(FlashModel flash) {
                        // Overwritten on every response, whether it is a first page or a later
                        // one.
                        flashModel = flash;
                        if (!isLoadMore) {
                            // An empty or missing first page hides the list and shows the
                            // empty-state image instead.
                            if (flash.getData() == null || flash.getData().size() == 0) {
                                img_no_flash.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                                complete();
                                return;
                            }
                            tv_time_text.setText(flash.getData().get(0).getAddtime());
                            adapter.update(flash.getData());
                            mRecyclerView.refreshComplete();
                        } else {
                            // An empty later page ends load-more through `setNoMore`, and no
                            // spinner stop is issued here.
                            if (flash.getData().size() <= 0) {
                                mRecyclerView.setNoMore(true);
                                return;
                            }
                            // The count is read before appending, so the list scrolls to where the
                            // new items begin.
                            int itemCount = adapter.getItemCount();
                            adapter.add(flash.getData());
                            mRecyclerView.scrollToPosition(itemCount);
                            complete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        complete();
                        ToastUtil.getInstance(getActivity()).showToast(ExceptionUtil.getExceptionMsg(e));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 刷新或加载完成
     */
    private void complete() {
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops a pending request from delivering into stopped views, and ends the bus
        // subscription.
        if (disposable != null) {
            disposable.dispose();
        }

        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.img_edit_flash)
    void createFlash() {
        // Logged-out users go to login, and nothing else happens.
        if (!AccountManager.instance().isLogin()) {
            Intent intent1 = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent1);
            return;
        }
        startActivityForResult(new Intent(getActivity(), CreateFlashActivity.class), 101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code for request 101, including a cancel, reloads the first page.
        if (requestCode == 101) {
            mRecyclerView.refresh();
            request(0);
        }
    }
}
