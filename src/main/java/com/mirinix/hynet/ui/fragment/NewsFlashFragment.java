/*
 * Shows a paged list of news-flash items for the category passed as the "type" argument, and turns
 * a shared item into an image for the share panel. `initView` builds the list and its refresh and
 * load-more listeners, and all three paths call `requestList` with the page index held in `count`.
 * The `isLoadMore` flag, set just before each request, tells the response handler whether to
 * replace the list or append to it. On a failed request the page index is stepped back. While
 * resumed, the fragment also listens on `RxBus` for `NewsContent` events; `onStop` ends that
 * subscription and the pending request.
 */
package com.mirinix.hynet.ui.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mirinix.hynet.R;
import com.mirinix.hynet.bus.Event;
import com.mirinix.hynet.bus.RxBus;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.NewsFlashMode;
import com.mirinix.hynet.ui.adapter.NewsFlashAdapter;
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
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class NewsFlashFragment extends Fragment {
    /**
     * Handle of the latest list request, stored in `onSubscribe`; each new request overwrites it,
     * and `onComplete` and `onStop` dispose it.
     */
    private Disposable disposable;
    private static final String TAG = "NewsFlashFragment";
    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;
    @BindView(R.id.test_img)
    ImageView test_img;
    @BindView(R.id.ll_error)
    LinearLayout ll_error;
    private LRecyclerViewAdapter mLRecyclerViewAdapter = null;
    private NewsFlashAdapter adapter;
    /**
     * Zero-based page index sent to the server. Refresh sets it to 0, load-more raises it before
     * the request, and a failure lowers it again so the next attempt asks for the same page.
     * Example: after pages 0 and 1 load, load-more asks for 2; if that fails, `count` goes back to
     * 1 and the next load-more asks for 2 again.
     */
    private int count = 0;
    /**
     * Read by the response callbacks to choose between replacing the list and appending to it, and
     * to decide whether a failure rolls `count` back.
     */
    private boolean isLoadMore = false;
    private NewsFlashMode flashMode;
    private List<NewsFlashMode.NewsFlash> data;
    /**
     * `RxBus` subscription. It is non-null only between `onResume` and `onStop`, which is what
     * keeps `onResume` from subscribing twice.
     */
    private Disposable mDisposable;

    public static NewsFlashFragment newInstance() {
        return new NewsFlashFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_content, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Needs arguments holding an int under "type". `newInstance` sets none, so the caller must
        // supply them before the view is created.
        int type = getArguments().getInt("type");
        initView(type);

    }

    /**
     * Counts share events for the debug log only.
     */
    int shareCount = 0;


    @Override
    public void onResume() {
        super.onResume();


        if (mDisposable == null) {
            mDisposable = RxBus.get().toFlowable()
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object event) throws Exception {
                            // Events of any other type are ignored.
                            if (event instanceof Event.NewsContent) {
                                Event.NewsContent event1 = (Event.NewsContent) event;

                                Log.d("lisx", "快讯分享----" + shareCount++);

                                // The view is inflated with no parent, so it is never attached to
                                // the screen. It is measured and laid out by hand below so that it
                                // can be drawn into a bitmap.
                                View shareView = LayoutInflater.from(getActivity()).inflate(R.layout.share_text_img, null);
                                shareView.setBackground(getResources().getDrawable(R.drawable.share_backgroup));

                                TextView shareTextView = (TextView) shareView.findViewById(R.id.tv_title_share_text);

                                shareTextView.setText(Html.fromHtml(event1.flash.getDescription()));


                                // UNSPECIFIED in both directions lets the view take its natural
                                // size, so a longer description yields a taller image. `layout`
                                // must then apply that size before `buildDrawingCache` can produce
                                // a bitmap of it.
                                shareView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                                shareView.layout(0, 0, shareView.getMeasuredWidth(), shareView.getMeasuredHeight());
                                shareView.buildDrawingCache();
                                Bitmap drawingCache = shareView.getDrawingCache();

                                // A null bitmap is only logged; the share still goes ahead with
                                // it.
                                if (drawingCache == null) {
                                    Log.e(TAG, "bitmap is null");
                                }

                                UMImage image = new UMImage(getActivity(), drawingCache);

                                image.compressStyle = UMImage.CompressStyle.SCALE;//大小压缩


                                // Shares the raw description as text plus the rendered image,
                                // offering four targets. On success a toast is shown, errors are
                                // logged, and start and cancel do nothing.
                                new ShareAction(getActivity()).withText(event1.flash.getDescription()).withMedia(image).setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                                        .setCallback(new UMShareListener() {

                                            @Override
                                            public void onStart(SHARE_MEDIA share_media) {

                                            }

                                            @Override
                                            public void onResult(SHARE_MEDIA share_media) {
                                                ToastUtil.getInstance(getActivity()).showToast("分享成功");
                                            }

                                            @Override
                                            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                                throwable.printStackTrace();
                                                Log.d(TAG, String.valueOf(throwable.getMessage()));
                                            }

                                            @Override
                                            public void onCancel(SHARE_MEDIA share_media) {
                                            }
                                        }).open();
                            }
                        }
                    });
        }

    }

    /**
     * `type` is captured by both listeners, so every later request uses the same category. The
     * first request uses `count`, which is 0 on a new fragment.
     */
    private void initView(final int type) {
        Log.d("lisx", "type : " + type);
        final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(22);
        mRecyclerView.setNestedScrollingEnabled(false);

        adapter = new NewsFlashAdapter(getActivity());
        // The inner `NewsFlashAdapter` holds the data. The `LRecyclerViewAdapter` wrapper is what
        // the list shows, and it adds the refresh header and load-more footer.
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);

        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");

        mRecyclerView.setPullRefreshEnabled(true);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh always starts over at page 0 and replaces the list.
                isLoadMore = false;
                count = 0;
                requestList(type, count);
            }
        });
        mRecyclerView.setLoadMoreEnabled(true);
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                isLoadMore = true;
                count++;
                requestList(type, count);
            }
        });
        requestList(type, count);
    }


    /**
     * `page` is the zero-based index from `count`. The network call runs on an io thread and the
     * result is handled on the main thread.
     */
    private void requestList(final int type, int page) {

        WebFactory.getInstance().articleList3("json", type, page, AccountManager.instance().getAccountUid(), "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NewsFlashMode>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(NewsFlashMode newsFlash) {
                        // A response counts as success only when it is non-null, has code 1 and
                        // has a data list. Everything else takes the failure branch below.
                        if (newsFlash != null && newsFlash.getCode() == 1 && newsFlash.getData() != null) {
                            flashMode = newsFlash;
                            Log.d("lisx22", flashMode.toString());

                            if (!isLoadMore) {
                                // An empty first page empties the list, shows the error view and
                                // stops the spinner.
                                if (newsFlash.getData() != null && newsFlash.getData().size() == 0) {
                                    ll_error.setVisibility(View.VISIBLE);
                                    adapter.update(newsFlash.getData());
                                    mRecyclerView.refreshComplete();
                                    return;
                                }
                                // A non-empty first page hides the error view that an earlier
                                // empty page may have shown.
                                ll_error.setVisibility(View.GONE);
                                mRecyclerView.setAdapter(mLRecyclerViewAdapter);


                                if (newsFlash.getData() != null && newsFlash.getData().size() > 0) {
                                    adapter.update(newsFlash.getData());
                                    mRecyclerView.refreshComplete();
                                }
                            } else {
                                // An empty later page marks the list as finished. `count` keeps
                                // that page's index, and the footer is left to `setNoMore` rather
                                // than `refreshComplete`.
                                if (newsFlash.getData().size() <= 0) {
                                    Log.d(TAG, "没有数据了");
                                    mRecyclerView.setNoMore(true);
                                    return;
                                }
                                Log.d(TAG, "继续加载");
                                // The item count is taken before appending, so scrolling to it
                                // jumps to the start of the new items. Example: 20 items plus 10
                                // new ones scrolls to position 20.
                                int itemCount = adapter.getItemCount();

                                adapter.add(newsFlash.getData());
                                mRecyclerView.scrollToPosition(itemCount);
                                mRecyclerView.refreshComplete();
                            }
                        } else {
                            // A rejected response rolls back a load-more page and stops the
                            // spinner. Code 4001 ends there silently; any other code shows the
                            // server message.
                            if (isLoadMore) count--;
                            complete();
                            if (newsFlash != null && newsFlash.getCode() == 4001) {
                                return;
                            } else {
                                ToastUtil.getInstance(getActivity()).showToast(newsFlash.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A transport error gets the same rollback and spinner stop, but no toast.
                        if (isLoadMore) count--;
                        complete();
                    }

                    @Override
                    public void onComplete() {
                        // Releases the request handle once the single response has been delivered.
                        if (disposable != null) {
                            disposable.dispose();
                        }
                    }
                });

    }

    /**
     * 刷新或加载完成
     */
    private void complete() {
        // `mRecyclerView` is a bound view field, so it is checked before use.
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Disposing the request stops its callbacks from touching views after the fragment stops.
        // The bus subscription is also nulled so that the next `onResume` subscribes again.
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


}
