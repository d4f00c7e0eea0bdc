/*
 * Decides where the app goes from the launch screen. onCreate waits for LoadIPManager, either
 * through its local cache or through the listener, before handleGuide runs. handleGuide puts the
 * agreement dialog in front of the first run, and request() asks the server for a screen ad,
 * starts the ad, welcome or main screen, then finishes. Both steps share the "isFirst" preference,
 * which is written only after the user accepts.
 */
package com.mirinix.hynet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.mirinix.hynet.R;
import com.mirinix.hynet.manage.LoadIPManager;
import com.mirinix.hynet.model.IPAddressModel;
import com.mirinix.hynet.model.ScreenAdModel;
import com.mirinix.hynet.utils.PreferencesManager;
import com.mirinix.hynet.web.WebFactory;
import com.mirinix.hynet.widget.AgreementDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Launch screen that routes onward once IP address data is available. It shows the agreement
 * dialog on the first run; after it, request() opens the server's screen ad or MainActivity.
 */
public class GuideActivity extends BaseActivity {

    /**
     * Both the success and the failure callback go on to handleGuide, so the launch screen moves
     * on even when the IP load fails.
     */
    LoadIPManager.LoadIPListener loadIPListener = new LoadIPManager.LoadIPListener() {
        @Override
        public void loadFinish(IPAddressModel model) {
            handleGuide();
        }

        @Override
        public void loadFailer() {

            handleGuide();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // With cached data the flow starts at once and no listener is registered, so the web load
        // below cannot call handleGuide a second time.
        if (LoadIPManager.getInstance().hasCacheToLocal()) {
            handleGuide();
        } else {
            LoadIPManager.getInstance().registerLoadListener(loadIPListener);
        }
        // Runs in both cases, refreshing the IP data even when a cached copy has already let the
        // flow start.
        LoadIPManager.getInstance().loadIPByWeb();
    }

    /**
     * 展示协议弹框
     */
    private void handleGuide() {

        if ((Boolean) PreferencesManager.instance().get("isFirst", true)) {
            AgreementDialog dialog = new AgreementDialog(this);
            dialog.setLeftClickListener(new AgreementDialog.LeftClickListener() {
                @Override
                public void onClick() {
                    // Declining closes the launch screen without calling request(), so no next
                    // screen is opened.
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.setRightClickListener(new AgreementDialog.RightClickListener() {
                @Override
                public void onClick() {
                    dialog.dismiss();
                    // Stored once request() has read it, so later launches skip the dialog.
                    request();
                    PreferencesManager.instance().put("isFirst", false);
                }
            });
            dialog.show();
        } else {
            request();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the listener so a load that finishes after destruction does not call handleGuide
        // on this activity.
        LoadIPManager.getInstance().unregisterLoadListener();
        if (adDisposable != null) {
            adDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Set in onSubscribe and disposed in onDestroy, so a screen ad reply that arrives after the
     * activity is gone starts no screen.
     */
    private Disposable adDisposable;

    private void request() {
        // Read when the request is made. On the first run the accept handler has not yet stored
        // false, so a first launch routes to WelcomeActivity.
        final boolean isFirst = (Boolean) PreferencesManager.instance().get("isFirst", true);
        WebFactory.getInstance().getScreenAd().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ScreenAdModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                adDisposable = d;
            }

            @Override
            public void onNext(ScreenAdModel screenAdModel) {

                ScreenAdModel.ScreenAd data = screenAdModel.getData();
                // An is_show of "0" means no ad: the first run goes to WelcomeActivity and later
                // runs go to MainActivity. Any other value opens AdvertImageActivity with the ad
                // data, whatever isFirst is.
                if (data.getIs_show().equals("0")) {
                    if (isFirst) {
                        startActivity(new Intent(GuideActivity.this, WelcomeActivity.class));
                    } else {
                        startActivity(new Intent(GuideActivity.this, MainActivity.class));
                    }
                } else {
                    Log.d("GuideActivity", "data.getIs_show()::" + data.getIs_show());
                    Intent intent = new Intent(GuideActivity.this, AdvertImageActivity.class);
                    intent.putExtra("data", data);
                    startActivity(intent);
                }
                finish();
            }

            @Override
            public void onError(Throwable e) {
                // A failed ad request routes the same way as is_show "0", so the launch does not
                // stall on the ad call.
                if (isFirst) {
                    startActivity(new Intent(GuideActivity.this, WelcomeActivity.class));
                } else {
                    startActivity(new Intent(GuideActivity.this, MainActivity.class));
                }
                finish();
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
