/*
 * Shows a list of flashes for the current account, with pull-to-refresh, load-more, an image pager
 * panel and a handler for sharing a flash as an image. Each onResume reloads the list from cursor
 * 0 through request. The refresh and load-more listeners set isLoadMore before calling request,
 * and onNext reads it to either replace or append the adapter's data. Tapping an image in a row
 * fills the pager panel. A bus event carrying a flash renders it into a bitmap and opens a share
 * panel. The request and bus subscriptions sit in two Disposable fields that onDestroy releases.
 */
package com.mirinix.hynet.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import com.mirinix.hynet.model.FlashModel;
import com.mirinix.hynet.ui.adapter.FlashShowAdapter;
import com.mirinix.hynet.ui.adapter.FlashVpAdapter;
import com.mirinix.hynet.utils.ExceptionUtil;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyFlashActivity extends BaseActivity {
    @BindView(R.id.vp_viewPage)
    ViewPager viewpage;
    @BindView(R.id.xRecyclerView_flash)
    LRecyclerView mRecyclerView;
    @BindView(R.id.tv_num_text)
    TextView tv_num_text;
    @BindView(R.id.tv_time_text)
    TextView tv_time_text;
    @BindView(R.id.img_no_flash)
    ImageView img_no_flash;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.ll_img_show)
    LinearLayout ll_img_show;
    @BindView(R.id.img_edit_flash)
    ImageView img_edit_flash;
    private String TAG = MyFlashActivity.class.getSimpleName();
    private FlashShowAdapter adapter;
    /**
     * Read in onNext to choose between replacing the list (false) and appending to it (true).
     * Every caller of request sets it first.
     */
    private boolean isLoadMore = false;
    private int lastId = 0; //当前页的最后一个条目id
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    /**
     * Bus subscription made in onResume. Once it is non-null, later resumes do not subscribe
     * again.
     */
    private Disposable mDisposable;
    /**
     * Handle of the list request most recently subscribed.
     */
    private Disposable mRequestDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_flash);
        ButterKnife.bind(this);
        initView();
    }


    private void initView() {
        title.setText("快讯");
        // The image panel and the edit icon start hidden. The panel appears only when an image in
        // a row is tapped.
        ll_img_show.setVisibility(View.GONE);
        img_edit_flash.setVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        adapter = new FlashShowAdapter(this);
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
                // A refresh always restarts from cursor 0, so onNext replaces the adapter's list
                // instead of appending.
                request(0);
            }
        });
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                // The id of the adapter's last item becomes the cursor for the next batch.
                lastId = adapter.getLastId();
                request(lastId);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // On each scroll state change, the time label shows the add time of the row at the
                // top of the list.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int pos = manager.findFirstVisibleItemPosition();
                // The code treats position 0 as the row before the data (the wrapper's header) and
                // shifts later positions by one. For example, first visible position 4 reads data
                // item 3.
                if (pos == 0) {
                    return;
                }
                // The size must be above 1, so a one-item list keeps the label value that onNext
                // set from its first item.
                if (adapter.getmDatas() != null && adapter.getmDatas().size() > 1) {
                    FlashModel.Flash flash = adapter.getmDatas().get(pos - 1);
                    String addtime = flash.getAddtime();
                    tv_time_text.setText(addtime);
                }
            }

        });
        adapter.setItemClickListener(new FlashShowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onItemClick(int position, int itemPosition) {
                final FlashModel.Flash flash = adapter.getmDatas().get(position);
                List<View> viewList = new ArrayList<>();
                // A flash with a null or empty image list leaves the panel unchanged.
                if (flash.getImageArr() != null && flash.getImageArr().size() > 0) {
                    ll_img_show.setVisibility(View.VISIBLE);
                    for (FlashModel.ImagePath p : flash.getImageArr()) {
                        // Inflates one page view per image. FlashVpAdapter receives both the views
                        // and the image list.
                        View view = LayoutInflater.from(MyFlashActivity.this).inflate(R.layout.flash_item_image_content, null);
                        viewList.add(view);
                    }

                    final FlashVpAdapter vpAdapter = new FlashVpAdapter(MyFlashActivity.this, viewList, flash.getImageArr());
                    // The counter is 1-based: tapping the third of five images (itemPosition 2)
                    // shows "3/5".
                    tv_num_text.setText(itemPosition + 1 + "/" + flash.getImageArr().size());
                    // Removes listeners left by a previously opened flash. Otherwise they would
                    // keep writing their own image count into the counter.
                    viewpage.clearOnPageChangeListeners();
                    viewpage.setAdapter(vpAdapter);
                    viewpage.setCurrentItem(itemPosition);
                    vpAdapter.notifyDataSetChanged();
                    vpAdapter.setItemClickListener(new FlashVpAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            // Tapping any page closes the panel.
                            ll_img_show.setVisibility(View.GONE);
                        }
                    });
                    viewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int arg0, float arg1, int arg2) {

                        }

                        @Override
                        public void onPageScrollStateChanged(int arg0) {
                        }

                        @Override
                        public void onPageSelected(int arg0) {
                            // Same 1-based counter, updated whenever the pager lands on a new
                            // page.
                            tv_num_text.setText(arg0 + 1 + "/" + flash.getImageArr().size());
                        }
                    });

                }

            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume resets the cursor and reloads from 0, so coming back to the screen shows a
        // fresh first batch.
        isLoadMore = false;
        lastId = 0;
        request(lastId);
        // The subscription is made only on the first resume and lasts until onDestroy.
        if (mDisposable == null) {
            mDisposable = RxBus.get().toFlowable().subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // Only ApplyContent events are handled, and their mObject is cast to
                    // FlashModel.Flash. Other event types are ignored.
                    if (o instanceof Event.ApplyContent) {
                        FlashModel.Flash mObject = (FlashModel.Flash) ((Event.ApplyContent) o).mObject;
                        // The share card is inflated without a parent and never attached. It is
                        // sized, laid out and drawn offscreen.
                        final View view = LayoutInflater.from(MyFlashActivity.this).inflate(R.layout.share_text_img, null);
                        view.setBackground(getResources().getDrawable(R.drawable.share_backgroup));
                        TextView tv_title_share_text_title = (TextView) view.findViewById(R.id.tv_title_share_text_title);
                        TextView tv_title_share_text = (TextView) view.findViewById(R.id.tv_title_share_text);
                        Log.d(TAG, "标题===" + mObject.getTitle());
                        if (TextUtils.isEmpty(mObject.getTitle())) {
                            // INVISIBLE rather than GONE keeps the title's space in the card when
                            // the flash has no title.
                            tv_title_share_text_title.setVisibility(View.INVISIBLE);
                        } else {
                            tv_title_share_text_title.setText(mObject.getTitle());
                            tv_title_share_text_title.setVisibility(View.VISIBLE);
                        }
                        // The card renders the content as HTML, while the share text passed below
                        // is the raw content string.
                        tv_title_share_text.setText(Html.fromHtml(mObject.getContent()));
                        // UNSPECIFIED in both directions lets the card take its natural size. The
                        // layout at (0,0) is needed before the drawing cache can render it.
                        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        view.layout(0, 0, view.getMeasuredWidth(),
                                view.getMeasuredHeight());
                        view.buildDrawingCache();
                        Bitmap bitmap = view.getDrawingCache();
                        // A null bitmap is logged and sharing is skipped.
                        if (bitmap == null) {
                            Log.e(TAG, "bitmap is null");
                            return;
                        }
                        UMImage image = new UMImage(MyFlashActivity.this, bitmap);
                        image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩
                        new ShareAction(MyFlashActivity.this)
                                .withText(mObject.getContent())
                                .withMedia(image)
                                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                                .setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA platform) {

                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA platform) {
                                        ToastUtil.getInstance(MyFlashActivity.this).showToast("分享成功");
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA platform, Throwable t) {
                                        t.printStackTrace();
                                        Log.d(TAG, String.valueOf(t.getMessage()));
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA platform) {

                                    }
                                }).open();
                    }
                }
            });
        }
    }

    /**
     * Loads one batch for the current account from cursor lastId: 0 for a fresh list, otherwise the
     * last item id. The parameter shadows the field of the same name.
     */
    private void request(final int lastId) {
        final int uid = AccountManager.instance().getAccountUid();
        // Sends the account uid, the fixed value 2 and the cursor. Work runs on the io scheduler
        // and callbacks run on the main thread, so onNext can touch views.
        WebFactory.getInstance().flashList(uid, 2, lastId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FlashModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // A new request disposes the previous one, so a slower earlier response
                        // cannot land after a newer refresh or load-more.
                        if (mRequestDisposable != null) {
                            mRequestDisposable.dispose();
                        }
                        mRequestDisposable = d;
                    }

                    @Override
                    public void onNext(FlashModel object) {
                        // For a fresh load, an empty result shows the empty-state image and ends
                        // the refresh. Otherwise the list is replaced and the time label takes the
                        // first item's add time.
                        if (!isLoadMore) {
                            if (object.getData() == null || object.getData().size() == 0) {
                                img_no_flash.setVisibility(View.VISIBLE);
                                complete();
                                return;
                            } else {
                                img_no_flash.setVisibility(View.GONE);
                                mRecyclerView.setVisibility(View.VISIBLE);
                                tv_time_text.setText(object.getData().get(0).getAddtime());
                                adapter.update(object.getData());
                            }
                            mRecyclerView.refreshComplete();
                        } else {
                            // For load-more, an empty batch marks the list as having no more
                            // items. A non-empty batch is appended and the list scrolls to the old
                            // item count; for example, 10 items plus 10 new scrolls to position
                            // 10.
                            if (object.getData().size() <= 0) {
                                mRecyclerView.setNoMore(true);
                            } else {
                                int last = adapter.getItemCount();
                                adapter.add(object.getData());
                                mRecyclerView.scrollToPosition(last);
                                complete();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The toast text comes from ExceptionUtil. The refresh animation ends and
                        // the list keeps its current data.
                        ToastUtil.getInstance(MyFlashActivity.this).showToast(ExceptionUtil.getExceptionMsg(e));
                        complete();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    @OnClick(R.id.tv_right_title)
    void createFlash() {
        Intent intent = new Intent(this, CreateFlashActivity.class);
        startActivity(intent);
    }

    /**
     * Ends the refresh header animation. The null check skips the call when no list view is bound.
     */
    private void complete() {
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    protected void onDestroy() {
        // Both subscriptions are released, so neither the bus nor a pending request calls back
        // into the finished activity.
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (mRequestDisposable != null) {
            mRequestDisposable.dispose();
        }
    }
}
