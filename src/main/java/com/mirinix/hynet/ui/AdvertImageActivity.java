/*
 * Shows a start-up advertisement and lets the user continue to MainActivity only while the
 * agreement box is checked. onCreate reads the ScreenAd from the "data" extra, stores false under
 * "isFirst" and loads the picture with Glide, with default_head as the error image. Tapping the
 * image opens its link in WebViewActivity. The privacy and terms links open
 * RegisterProtocolActivity with type 0 or 1.
 */
package com.mirinix.hynet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mirinix.hynet.R;
import com.mirinix.hynet.model.ScreenAdModel;
import com.mirinix.hynet.utils.PreferencesManager;
import com.mirinix.hynet.utils.ToastUtil;

public class AdvertImageActivity extends BaseActivity {
    @BindView(R.id.img_start_ad)
    ImageView img_start_ad;
    @BindView(R.id.advert_2)
    TextView advert_2;
    @BindView(R.id.img_isRead)
    ImageView img_isRead;
    private MyRunnable myRunnable;
    private ScreenAdModel.ScreenAd data;
    /**
     * Starts as true, so the user can continue without touching the box. read toggles it.
     */
    private boolean isChecked = true;

    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advert_image);
        ButterKnife.bind(this);
        // The "data" extra is required. getPic_url is called on it directly, so a missing extra
        // throws a NullPointerException.
        data = (ScreenAdModel.ScreenAd) getIntent().getSerializableExtra("data");
        PreferencesManager.instance().put("isFirst", false);
        Glide.with(this).load(data.getPic_url()).error(R.drawable.default_head).into(img_start_ad);
    }

    @OnClick(R.id.img_isRead)
    void read() {
        // Flag and drawable change together: check_normal means unchecked and check_selected means
        // checked.
        if (isChecked) {
            img_isRead.setBackground(getResources().getDrawable(R.drawable.check_normal));
            isChecked = false;
        } else {
            img_isRead.setBackground(getResources().getDrawable(R.drawable.check_selected));
            isChecked = true;
        }
    }

    @OnClick(R.id.img_start_ad)
    void advertImage() {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("isBack", true);
        intent.putExtra("webView_title", "广告");
        intent.putExtra("webView_url", data.getHref_url());
        startActivity(intent);
    }

    @OnClick(R.id.advert_2)
    void jump() {
        Log.d("jdoe", "点击事件");
        if (!isChecked) {
            ToastUtil.getInstance(this).showToast("请勾选同意示例网协议");
            return;
        }
        // Finishing here keeps Back in MainActivity from returning to the advertisement.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @OnClick(R.id.tvPrivacy)
    void privacy() {
        startActivity(new Intent(this, RegisterProtocolActivity.class).putExtra("type", 0));
    }

    @OnClick(R.id.tvServiceTerms)
    void serviceTerms() {
        startActivity(new Intent(this, RegisterProtocolActivity.class).putExtra("type", 1));
    }


    /**
     * Opens MainActivity without finishing this screen. onStop removes the instance held in
     * myRunnable from mHandler's queue.
     */
    class MyRunnable implements Runnable {
        @Override
        public void run() {
            startActivity(new Intent(AdvertImageActivity.this, MainActivity.class));

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        mHandler.removeCallbacks(myRunnable);
    }
}
