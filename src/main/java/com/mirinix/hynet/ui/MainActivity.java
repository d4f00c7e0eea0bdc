/*
 * Hosts the five-tab main screen and keeps the logged-in account signed in to JMessage IM. At
 * creation, and again on every Event.Login posted on RxBus, it registers and then logs in the IM
 * user built from the account id. After a successful login it pushes the nickname, uploads the
 * avatar, and posts the unread-message count back on RxBus. Each resume requests storage and
 * camera permissions and, once both are granted, runs an update check. The IM event receiver and
 * the RxBus subscription are set up in onCreate and released in onDestroy.
 */
package com.mirinix.hynet.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mirinix.hynet.App;
import com.mirinix.hynet.R;
import com.mirinix.hynet.bus.Event;
import com.mirinix.hynet.bus.RxBus;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.manage.ForiegnDataManager;
import com.mirinix.hynet.manage.MarketDataManager;
import com.mirinix.hynet.permission6.Acp;
import com.mirinix.hynet.permission6.AcpListener;
import com.mirinix.hynet.permission6.AcpOptions;
import com.mirinix.hynet.ui.fragment.CollegeFragment;
import com.mirinix.hynet.ui.fragment.FinanceFragment;
import com.mirinix.hynet.ui.fragment.MarketFragment;
import com.mirinix.hynet.ui.fragment.MyFragment;
import com.mirinix.hynet.ui.fragment.v5.PlatformFragmentV5;
import com.mirinix.hynet.utils.ToastUtil;
import com.mirinix.hynet.utils.VersionUtils;
import com.mirinix.hynet.widget.TabView;
import com.mirinix.hynet.widget.TabViewChild;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {
    private String TAG=MainActivity.class.getSimpleName();
    /**
     * RxBus subscription created in onCreate and disposed in onDestroy; the null check there
     * covers an onCreate that stopped before subscribing.
     */
    private Disposable mDisposable;
    @BindView(R.id.tabView)
    TabView tabView;

    /**
     * The five tab children are created in init and also held in tabViewChildList in display
     * order; the login check in the tab click listener depends on that order.
     */
    TabViewChild tabViewChild01;

    TabViewChild tabViewChild02;

    TabViewChild tabViewChild03;

    TabViewChild tabViewChild04;

    TabViewChild tabViewChild05;


    private VersionUtils versionUtils;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long mExitTime;
    private List<TabViewChild> tabViewChildList=new ArrayList<TabViewChild>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before init(), which uses the bound tabView.
        ButterKnife.bind(this);
        init();
        // Makes JMessage deliver IM events, such as new messages to onEvent, to this activity
        // until onDestroy unregisters it.
        JMessageClient.registerEventReceiver(this);
        if(AccountManager.instance().getAccount()!=null){
            final int accountId=AccountManager.instance().getAccount().getId();
            // The IM user name is "huiyou_" plus the account id, so id 42 gives "huiyou_42". The
            // register result is ignored and login is attempted in its callback whatever the code,
            // so an account that was registered earlier still reaches login.
            JMessageClient.register("huiyou_"+accountId,"<IM_PASSWORD>",new BasicCallback() {
                @Override
                public void gotResult(int i, String s) {
                    JMessageClient.login("huiyou_" + accountId, "<IM_PASSWORD>", new BasicCallback() {
                        @Override
                        public void gotResult(int i, String s) {
                            // Only response code 0 continues to the profile sync; any other code
                            // ends the chain silently, with no retry.
                            if (i == 0) {
                                UserInfo userInfo = JMessageClient.getMyInfo();
                                // The nickname is set on the local UserInfo and then sent with
                                // updateMyInfo, which updates only the nickname field.
                                userInfo.setNickname(AccountManager.instance().getAccount().getNickname());
                                // The avatar is fetched by Glide as a File and the File is
                                // uploaded with updateUserAvatar; the outcome is only logged.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String pictureUrl=AccountManager.instance().getAccount().getImage();
                                        // Any image value not containing "http" is treated as a
                                        // relative path and prefixed with the fixed media host, so
                                        // "avatar/1.png" becomes the host followed by
                                        // "avatar/1.png".
                                        if(!pictureUrl.contains("http")){
                                            pictureUrl="https://media.example/"+pictureUrl;
                                        }
                                        Glide.with(MainActivity.this)
                                                .asFile()
                                                .load(pictureUrl)
                                                .into(new SimpleTarget<File>() {
                                                    @Override
                                                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                                        JMessageClient.updateUserAvatar(resource, new BasicCallback() {
                                                            @Override
                                                            public void gotResult(int i, String s) {
                                                                Log.e(TAG,"updateUserAvatar responseCode："+i);
                                                            }
                                                        });
                                                    }
                                                });
                                    }
                                }).start();
                                JMessageClient.updateMyInfo(UserInfo.Field.nickname, userInfo, new BasicCallback() {
                                    @Override
                                    public void gotResult(int responseCode, String responseMessage) {
                                        Log.e(TAG,"updateMyInfo responseCode："+responseCode);
                                    }
                                });
                                // Posted right after login, without waiting for the nickname or
                                // avatar updates, so RxBus subscribers can show the current unread
                                // total.
                                RxBus.get().post(new Event.ShowMessageNum(JMessageClient.getAllUnReadMsgCount()));
                            }
                        }
                    });
                }
            });
        }
        // Receives every RxBus event but acts only on Event.Login. It repeats the startup
        // register, login and profile sync for the newly logged-in account, this time sending the
        // nickname before starting the avatar thread.
        mDisposable= RxBus.get().toFlowable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if(o instanceof Event.Login){
                    if(AccountManager.instance().getAccount()!=null){
                        final int accountId=AccountManager.instance().getAccount().getId();
                        JMessageClient.register("huiyou_"+accountId,"<IM_PASSWORD>",new BasicCallback() {
                            @Override
                            public void gotResult(int i, String s) {
                                JMessageClient.login("huiyou_" + accountId, "<IM_PASSWORD>", new BasicCallback() {
                                    @Override
                                    public void gotResult(int i, String s) {
                                        if (i == 0) {
                                            UserInfo userInfo = JMessageClient.getMyInfo();
                                            userInfo.setNickname(AccountManager.instance().getAccount().getNickname());
                                            JMessageClient.updateMyInfo(UserInfo.Field.nickname, userInfo, new BasicCallback() {
                                                @Override
                                                public void gotResult(int responseCode, String responseMessage) {
                                                    Log.e(TAG,"updateMyInfo responseCode："+responseCode);
                                                }
                                            });

                                            new Thread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    String pictureUrl=AccountManager.instance().getAccount().getImage();
                                                    if(!pictureUrl.contains("http")){
                                                        pictureUrl="https://media.example/"+pictureUrl;
                                                    }
                                                    Glide.with(MainActivity.this)
                                                            .asFile()
                                                            .load(pictureUrl)
                                                            .into(new SimpleTarget<File>() {
                                                                @Override
                                                                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                                                    JMessageClient.updateUserAvatar(resource, new BasicCallback() {
                                                                        @Override
                                                                        public void gotResult(int i, String s) {
                                                                            Log.e(TAG,"updateUserAvatar responseCode："+i);
                                                                        }
                                                                    });
                                                                }
                                                            });
                                                }
                                            }).start();
                                            RxBus.get().post(new Event.ShowMessageNum(JMessageClient.getAllUnReadMsgCount()));
                                        }
                                    }
                                });
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Only an extra "isInit" equal to "1" rebuilds the tabs. It reuses the fragments created
        // in init and passes false as the last argument where onCreate passes true. A missing
        // extra is caught by TextUtils.isEmpty.
        String type=intent.getStringExtra("isInit");
        if(!TextUtils.isEmpty(type)&&type.equals("1")){
            tabView.setTabViewChild(tabViewChildList, getSupportFragmentManager(),false);
        }
    }

    private void init() {
        // Each fragment is created once here. Later rebuilds in onNewIntent reuse these same
        // TabViewChild objects.
        tabViewChild01 = new TabViewChild(R.mipmap.figurefinance_selected,R.mipmap.figurefinance_normal, "首页", new FinanceFragment());
        tabViewChild02 = new TabViewChild(R.mipmap.select_selected,R.mipmap.select_normal, "做交易", new MarketFragment());
        tabViewChild03 = new TabViewChild(R.mipmap.micro_circle_selected, R.mipmap.micro_circle_normal, "选平台", new PlatformFragmentV5());
        tabViewChild04 = new TabViewChild(R.mipmap.college_selected_icon, R.mipmap.college_normal_icon, "汇学习", new CollegeFragment());
        tabViewChild05 = new TabViewChild(R.mipmap.my_selected, R.mipmap.my_normal, "我的", new MyFragment());


        tabViewChildList.add(tabViewChild01);
        tabViewChildList.add(tabViewChild02);
        tabViewChildList.add(tabViewChild03);
        tabViewChildList.add(tabViewChild04);
        tabViewChildList.add(tabViewChild05);



        tabView.setTabViewChild(tabViewChildList, getSupportFragmentManager(),true);
        tabView.setOnTabChildClickListener(new TabView.OnTabChildClickListener() {
            @Override
            public void onTabChildClick(TabViewChild tabViewChild, int position, ImageView imageView, TextView textView) {
                // With 5 tabs, position 4 (the last tab) opens LoginActivity when no one is logged
                // in, and the selected tab does not change. Any other tab, or any tab once logged
                // in, is shown normally.
                if(!AccountManager.instance().isLogin()&&position==tabViewChildList.size()-1){
                    Intent intent=new Intent(MainActivity.this,LoginActivity.class);
                    startActivity(intent);
                }else {
                    tabView.showOrHide(tabViewChild,imageView,textView);
                }
            }
        });
        // Both calls only make sure the two singletons exist early; their return values are
        // discarded.
        MarketDataManager.getInstance();
        ForiegnDataManager.getInstance();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means a held key doesn't count as a second press. Returning true
        // stops the default back handling from finishing the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //退出程序方法
    public void exit() {
        // Pressing at 10000 ms shows the toast. A second press at 11500 ms (1500 ms later) exits
        // the app, while a press at 12500 ms would show the toast again and restart the window.
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            ToastUtil.getInstance(this).showToast("再按一次退出程序");
            mExitTime = System.currentTimeMillis();

        } else {
            App.get().exit();
        }

    }
    /**
     * Reached through the IM event receiver registered in onCreate. Each incoming message
     * recomputes the total unread count and reposts it.
     */
    public void onEvent(MessageEvent event) {
        RxBus.get().post(new Event.ShowMessageNum(JMessageClient.getAllUnReadMsgCount()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so denied permissions are asked for again each time the screen
        // returns. The update check runs only when both permissions are granted.
        Acp.getInstance(this).request(new AcpOptions.Builder()
                        .setPermissions(
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        checkVer();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtil.getInstance(MainActivity.this).showToast("请先授予相应权限");
                    }
                });
    }




    private void checkVer() {
        // VersionUtils is created on the first granted resume and reused afterwards, while
        // checkUpdateInfo runs on every granted resume.
        if (versionUtils == null) {
            versionUtils = new VersionUtils(this);
        }
        versionUtils.checkUpdateInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JMessageClient.unRegisterEventReceiver(this);
        if(mDisposable!=null){
            mDisposable.dispose();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to the Umeng share SDK so its pending share or auth flows can
        // finish; only request code 10012 additionally runs the Android O check.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10012){
            VersionUtils.checkIsAndroidO();
        }
    }
}
