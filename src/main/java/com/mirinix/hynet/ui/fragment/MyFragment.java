/*
 * Shows the user's personal center: avatar, name, follow, fans and collection counts, plus entries
 * that open other screens. When the view is created, the last user detail cached under
 * "user_info_detail_like" is drawn at once, and an RxBus subscription keeps the message badge
 * current. On each resume with a logged-in account, request() fetches fresh detail, writes it back
 * to the same cache key and redraws through updateView. An expired-login error logs the account
 * out and opens the login screen. The two Disposables are released in onDestroy.
 */
package com.mirinix.hynet.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mirinix.hynet.R;
import com.mirinix.hynet.bus.Event;
import com.mirinix.hynet.bus.RxBus;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.cache.FinanceCacheManager;
import com.mirinix.hynet.chat.ConversationListActivity;
import com.mirinix.hynet.chat.ThreadUtil;
import com.mirinix.hynet.model.UserDetailModel;
import com.mirinix.hynet.permission6.Acp;
import com.mirinix.hynet.permission6.AcpListener;
import com.mirinix.hynet.permission6.AcpOptions;
import com.mirinix.hynet.qr.activity.CaptureActivity;
import com.mirinix.hynet.ui.CollectActivity;
import com.mirinix.hynet.ui.FansActivity;
import com.mirinix.hynet.ui.FollowActivity;
import com.mirinix.hynet.ui.LoginActivity;
import com.mirinix.hynet.ui.MyBookCityActivity;
import com.mirinix.hynet.ui.MyBookOrderActivity;
import com.mirinix.hynet.ui.MyFlashActivity;
import com.mirinix.hynet.ui.MyUserDetailActivity2;
import com.mirinix.hynet.ui.MyUserDetailActivity3;
import com.mirinix.hynet.ui.MyWalletActivity;
import com.mirinix.hynet.ui.NotifyMessageActivity;
import com.mirinix.hynet.ui.SettingActivity;
import com.mirinix.hynet.ui.SignUpActivity;
import com.mirinix.hynet.ui.activityV7.MyArticleActivityV7;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.web.ResultException;
import com.mirinix.hynet.web.WebManager;
import com.mirinix.hynet.widget.RoundImageView;
import com.mirinix.hynet.widget.RoundMessageView;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.Nullable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class MyFragment extends Fragment {
    private String TAG=MyFragment.class.getSimpleName();
    @BindView(R.id.fl_back)
    FrameLayout fl_back;
    @BindView(R.id.flyMessage)
    FrameLayout mFlyMessage;
    @BindView(R.id.ivRight)
    ImageButton mIvRight;
    @BindView(R.id.message)
    RoundMessageView mMessage;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.img_user_head)
    RoundImageView img_user_head;
    @BindView(R.id.tv_username)
    TextView tv_username;
    @BindView(R.id.tv_follow)
    TextView tv_follow;
    @BindView(R.id.tv_fans_num)
    TextView tv_fans_num;
    @BindView(R.id.tv_collection)
    TextView tv_collection;
    @BindView(R.id.ll_my_order)
    LinearLayout ll_my_order;
    @BindView(R.id.ll_my_wallet)
    LinearLayout ll_my_wallet;
    /**
     * mDisposable is the RxBus subscription made in onViewCreated; detailDisposable is the latest
     * user-detail request.
     */
    private Disposable mDisposable;
    private Disposable detailDisposable;
    /**
     * The detail drawn most recently, whether it came from the cache or from the network.
     */
    private UserDetailModel.UserDetail userDetail;

    public MyFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Sets up the shared title bar: no back button, the message entry visible, and no
        // right-hand title.
        fl_back.setVisibility(View.INVISIBLE);
        mFlyMessage.setVisibility(View.VISIBLE);
        tv_title.setText("个人中心");
        tv_right_title.setVisibility(View.INVISIBLE);
        // Reads the JSON that request() stores under the same key, so the last known profile shows
        // before any network call; an empty or missing value skips drawing.
        String user_info_detail_like = FinanceCacheManager.instance().get("user_info_detail_like");
        Gson gson = new Gson();
        if (!TextUtils.isEmpty(user_info_detail_like)) {
            userDetail = gson.fromJson(user_info_detail_like, UserDetailModel.UserDetail.class);
            updateView(userDetail);

        }
        // Only Event.ShowMessageNum events act here; the badge update is handed to
        // ThreadUtil.runInUiThread rather than done inside the consumer.
        mDisposable = RxBus.get().toFlowable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object event) throws Exception {
                if (event instanceof Event.ShowMessageNum) {
                    ThreadUtil.runInUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mMessage.setMessageNumber(((Event.ShowMessageNum) event).number);
                        }
                    });

                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The refresh runs only when the user-visible hint is true and an account is logged in;
        // otherwise the cached view stays as drawn.
        if (getUserVisibleHint() && AccountManager.instance().isLogin()) {
            Log.d(TAG,"手机号:"+AccountManager.instance().isLogin());
            request();
        }
    }


    //获取用户详情并缓存
    private void request() {

        // Fetches the detail on the io scheduler and delivers it on the main thread, where the
        // view is updated.
        WebManager.like_num("json").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserDetailModel>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        detailDisposable = d;
                    }

                    @Override
                    public void onNext(UserDetailModel userDetailModel) {
                        // On code 1 the detail is cached as JSON before the redraw, so the next
                        // onViewCreated starts from this version.
                        if (userDetailModel != null && userDetailModel.getCode() == 1) {
                            userDetail =userDetailModel.getData();
                            Gson gson=new Gson();
                            FinanceCacheManager.instance().update("user_info_detail_like",gson.toJson(userDetail));
                            updateView(userDetail);
                        } else {
                            ToastUtil.getInstance(getActivity()).showToast(userDetailModel.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error code 60001 from a ResultException counts as an expired login: a
                        // toast, logout, then the login screen; other errors are only printed.
                        if (e instanceof ResultException && ((ResultException) e).getCode() == 60001) {
                            ToastUtil.getInstance(getActivity()).showToast("登录过期，请重新登录");
                            AccountManager.instance().logout();
                            Intent intent = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent);

                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @OnClick(R.id.ll_user_edit_info)
    void ll_user_edit_info() {
        //个人中心

        if (AccountManager.instance().getAccount().getAttestation_type()==1) {
            startActivity(new Intent(getActivity(), MyUserDetailActivity2.class));

        }else{
            startActivity(new Intent(getActivity(), MyUserDetailActivity3.class));

        }
    }

    @OnClick(R.id.ll_user_to_chat)
    void ll_user_to_chat() {
        //聊天入口
        if(AccountManager.instance().isLogin()){
            startActivity(new Intent(getActivity(), ConversationListActivity.class));

        }else{
            startActivity(new Intent(getActivity(), LoginActivity.class));

        }

    }

    @OnClick(R.id.flash)
    void flash() {
        //我的快讯
        startActivity(new Intent(getActivity(), MyFlashActivity.class));

    }

    @OnClick(R.id.ll_collect)
    void ll_collect() {
        //收藏
        startActivity(new Intent(getActivity(), CollectActivity.class));

    }

    @OnClick(R.id.tv_fans)
    void tv_fans() {
        //粉丝
        startActivity(new Intent(getActivity(), FansActivity.class));


    }
    @OnClick(R.id.ll_my_wallet)
    void ll_my_wallet() {
        //我的钱包
        startActivity(new Intent(getActivity(), MyWalletActivity.class));

    }
    @OnClick(R.id.ll_my_apply)
    void ll_my_apply() {
        //我的约伴
        startActivity(new Intent(getActivity(), SignUpActivity.class));

    }

    @OnClick(R.id.ll_my_order)
    void ll_my_order() {
        //我的订单
        startActivity(new Intent(getActivity(), MyBookOrderActivity.class));

    }

    @OnClick(R.id.ll_my_book)
    void bookCity() {//我的书城

        Intent intent =new Intent(getActivity(),MyBookCityActivity.class);
        // The book screen gets its title text and a type of 0 as intent extras.
        intent.putExtra("titleName","我的书城");
        intent.putExtra("type",0);

        startActivity(intent);
    }

    @OnClick(R.id.ivRight)
    void ll_my_message() {
        //我的消息
        startActivity(new Intent(getActivity(), NotifyMessageActivity.class));

    }

    @OnClick(R.id.ll_my_artice)
    void ll_my_article() {
        //文章
        startActivity(new Intent(getActivity(), MyArticleActivityV7.class));

    }

    @OnClick(R.id.ll_follow)
    void ll_follow() {
        //关注
        startActivity(new Intent(getActivity(), FollowActivity.class));

    }

    @OnClick(R.id.scan_qr)
    void scan_qr() {
        //扫码
        Acp.getInstance(getActivity()).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                startActivity(intent);
            }

            @Override
            public void onDenied(List<String> permissions) {
                ToastUtil.getInstance(getActivity()).showToast("请先授予相应权限");
            }
        });

    }

    /**
     * Despite its name, this handler opens the settings screen.
     */
    @OnClick(R.id.logout)
    void logout() {
        //设置
        startActivity(new Intent(getActivity(), SettingActivity.class));
    }


    private void updateView(UserDetailModel.UserDetail userDetail) {
        // Loads the avatar without animation, caching all versions on disk, with default_head used
        // both while loading and on error.
        Glide.with(getActivity())
                .load(userDetail.getImage())
                .dontAnimate()
                .placeholder(R.drawable.default_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.default_head)
                .into(img_user_head);

        //设置用户的手机号
        String telephone=AccountManager.instance().getAccount().getTelephone();
        Log.d(TAG,"手机号:"+telephone);

        // An empty or null nickname falls back to the account's telephone number.
        if(TextUtils.isEmpty(userDetail.getNickname())){

            Log.d(TAG,"手机号:"+telephone);
            tv_username.setText(telephone);

        }else{

            tv_username.setText(userDetail.getNickname());
        }

        // Appending "" turns each count into text, so 12 shows as "12"; the fans field shows the
        // comment count.
        tv_follow.setText(userDetail.getAttent_num() + "");
        tv_fans_num.setText(userDetail.getComment_num() + "");
        tv_collection.setText(userDetail.getCollect_num() + "");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the bus subscription made in onViewCreated, and drops a detail answer still on its way.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        if (detailDisposable != null) {
            detailDisposable.dispose();
        }


    }

}
