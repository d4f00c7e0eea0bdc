/*
 * Shows the activity list the server returns in SignUpAdapter under a header image, and shares a
 * chosen activity as a web link. onCreate binds the views and calls initView. initView sets up a
 * list with refresh and load-more off, sends one request and subscribes to RxBus. When an
 * Event.ApplyContent arrives on the bus, its activity's link gets a user_msg parameter built from
 * the account uid, and share asks for permissions before opening the share panel. Both
 * subscriptions are kept in fields so onDestroy can dispose them.
 */
package com.mirinix.hynet.ui;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mirinix.hynet.R;
import com.mirinix.hynet.bus.Event;
import com.mirinix.hynet.bus.RxBus;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.model.ActivitiesModel;
import com.mirinix.hynet.permission6.Acp;
import com.mirinix.hynet.permission6.AcpListener;
import com.mirinix.hynet.permission6.AcpOptions;
import com.mirinix.hynet.ui.adapter.SignUpAdapter;
import com.mirinix.hynet.utils.AESUtil;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.WebFactory;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class SignUpActivity extends BaseActivity {

    /**
     * Used to log the built share link and share errors.
     */
    private final String TAG = SignUpActivity.class.getSimpleName();

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.xRecyclerView)
    LRecyclerView mRecyclerView;
    /**
     * Wraps adapter so the list can carry the header view that request adds; the same wrapper
     * instance is set on the list each time.
     */
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    private SignUpAdapter adapter;

    /**
     * Bus subscription made in initView; onDestroy disposes it and sets it to null.
     */
    private Disposable disposable;
    /**
     * Handle for the single activities request, set in onSubscribe so onDestroy can cancel a
     * response that has not arrived yet.
     */
    private Disposable requestDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        title.setText("报名信息");
        tv_right_title.setVisibility(View.INVISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new SignUpAdapter(this);
        mLRecyclerViewAdapter=new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(mLRecyclerViewAdapter);
        mRecyclerView.setHeaderViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewColor(R.color.light_black_5, R.color.black, R.color.light_black_6);
        mRecyclerView.setFooterViewHint("拼命加载中", "没有更多了...", "");
        // With pull-to-refresh and load-more both off, the list changes only when the single
        // request below returns.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);
        request();
        // Every bus event reaches accept, but only Event.ApplyContent is acted on. No scheduler is
        // given, so accept runs on the thread that posts the event. Its mObject must be an
        // ActivitiesModel.Activities, or the cast throws ClassCastException.
        disposable = RxBus.get().toFlowable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (o instanceof Event.ApplyContent) {
                    String url;
                    ActivitiesModel.Activities mObject = (ActivitiesModel.Activities) ((Event.ApplyContent) o).mObject;
                    // A link that already has a query string gets the parameter joined with '&',
                    // and any other link gets '?'. For example, page?id=3 becomes
                    // page?id=3&user_msg=<encoded uid>, and page becomes page?user_msg=<encoded
                    // uid>. An empty link takes the '?' branch.
                    if (!TextUtils.isEmpty(mObject.getHerf_url()) && mObject.getHerf_url().contains("?")) {
                        url = mObject.getHerf_url() + "&user_msg=" + AESUtil.AESEncode(String.valueOf(AccountManager.instance().getAccountUid()));
                    } else {
                        url = mObject.getHerf_url() + "?user_msg=" + AESUtil.AESEncode(String.valueOf(AccountManager.instance().getAccountUid()));
                    }
                    Log.d(TAG, "url---" + url);
                    // An activity without a description is shared under a fixed fallback title.
                    if (TextUtils.isEmpty(mObject.getSite_description())) {
                        share("数汇资讯", url);
                    } else {
                        share(mObject.getSite_description(), url);
                    }
                }
            }
        });
    }

    /**
     * Fetches the activities on the io scheduler and handles the result on the main thread, so
     * only main-thread code touches the views.
     */
    private void request() {
        WebFactory.getInstance().activities()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ActivitiesModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        requestDisposable = d;
                    }

                    @Override
                    public void onNext(ActivitiesModel t) {
                        // Code 1 is the only success value; a null model or any other code shows a
                        // failure toast.
                        if (t != null && t.getCode() == 1) {
                            // An empty list shows a toast, stops the refresh indicator and returns
                            // before any header is built. A null list skips this check and goes
                            // on.
                            if (t.getData() != null && t.getData().size() == 0) {
                                ToastUtil.getInstance(SignUpActivity.this).showToast("暂无数据");
                                complete();
                                return;
                            }
                            // A fresh header is inflated with no parent for each successful
                            // response. Its image is loaded from the model's msg field and falls
                            // back to default_head if Glide fails.
                            View view= LayoutInflater.from(SignUpActivity.this).inflate(R.layout.sign_up_item_head,null);
                            ImageView img_sign_up_head=view.findViewById(R.id.img_sign_up_head);
                            Glide.with(SignUpActivity.this)
                                    .load(t.getMsg())
                                    .error(R.mipmap.default_head)
                                    .into(img_sign_up_head);
                            mRecyclerView.setAdapter(mLRecyclerViewAdapter);
                            // Both branches add the new header. When one already exists it is
                            // removed first, so the list keeps a single header.
                            if(mLRecyclerViewAdapter.getHeaderView()!=null){
                                mLRecyclerViewAdapter.removeHeaderView();
                                mLRecyclerViewAdapter.addHeaderView(view);
                            }else{
                                mLRecyclerViewAdapter.addHeaderView(view);
                            }
                                // Rows are handed to the adapter only after the header is in
                                // place.
                                adapter.update(t.getData());
                        } else {
                            ToastUtil.getInstance(SignUpActivity.this).showTextToast("请求失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed; no toast is shown and the list keeps its
                        // current content.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Stops the list's refresh indicator; the null check guards against a missing list view.
     */
    private void complete() {
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete();
        }
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    /**
     * Sharing starts only after both permissions are granted. On denial the refused
     * permissions are listed in a toast and nothing is shared. name becomes the title of the
     * shared link.
     */
    private void share(final String name, final String url) {
        // Both permissions are asked for in one request, and Acp reports the outcome through the
        // single listener below.
        String[] sharePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,};
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(sharePermissions)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        // The thumbnail is the bundled share_icon drawable, and the description is
                        // a single space.
                        UMWeb web = new UMWeb(url);
                        web.setTitle(name);//标题
                        UMImage image = new UMImage(SignUpActivity.this, R.drawable.share_icon);
                        web.setThumb(image);  //缩略图
                        web.setDescription(" ");//描述
                        // The share panel offers only the four SHARE_MEDIA targets listed.
                        new ShareAction(SignUpActivity.this)
                                .withMedia(web)
                                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
                                .setCallback(new UMShareListener() {
                                    @Override
                                    public void onStart(SHARE_MEDIA share_media) {

                                    }

                                    @Override
                                    public void onResult(SHARE_MEDIA share_media) {
                                        // A toast is shown on success. Start and cancel do
                                        // nothing, and errors are only printed and logged.
                                        ToastUtil.getInstance(SignUpActivity.this).showToast("分享成功");
                                    }

                                    @Override
                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                        throwable.printStackTrace();
                                        Log.d(TAG, String.valueOf(throwable.getMessage()));
                                    }

                                    @Override
                                    public void onCancel(SHARE_MEDIA share_media) {

                                    }
                                })
                                .open();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // permissions.toString() puts the refused names in brackets, such as
                        // [android.permission.READ_PHONE_STATE], ahead of the fixed text.
                        Toast.makeText(SignUpActivity.this, permissions.toString() + "权限拒绝", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Disposing stops bus events and any pending response from reaching this destroyed activity.
     * Setting the fields to null makes a repeat call skip the work.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        if (requestDisposable != null) {
            requestDisposable.dispose();
            requestDisposable = null;
        }
    }
}
