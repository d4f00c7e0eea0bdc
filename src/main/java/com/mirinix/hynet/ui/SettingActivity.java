/*
 * Settings screen: once the layout is set and bound, it shows the current cache size, and its
 * click handlers clear the cache, open the about, feedback and blacklist screens, or log out and
 * return to the main screen. Each handler is reached only through the binding's debounced
 * listeners, so the bind call in onCreate must run before any click.
 */
package com.mirinix.hynet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mirinix.hynet.R;
import com.mirinix.hynet.cache.AccountManager;
import com.mirinix.hynet.utils.DataCleanUtil;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_right_title)
    TextView tv_right_title;
    @BindView(R.id.tv_setting_cache_num)
    TextView tv_setting_cache_num;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must follow setContentView, since binding looks up views in the inflated layout.
        ButterKnife.bind(this);
        title.setText("设置");

        tv_right_title.setVisibility(View.INVISIBLE);

        // A failure while measuring the cache is only logged, and the label keeps whatever text
        // the layout gave it.
        try {
            tv_setting_cache_num.setText(DataCleanUtil.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.fl_back)
    void close() {
        finish();
    }

    @OnClick(R.id.ll_setting_delete_cache)
    void deleteCache() {
        DataCleanUtil.clearAllCache(this);
        // Writes a fixed zero string instead of measuring the cache again after clearing it.
        tv_setting_cache_num.setText("0.0 B");
    }

    @OnClick(R.id.ll_setting_we)
    void we() {
        startActivity(new Intent(this, AboutUsActivity.class));
    }

    @OnClick(R.id.ll_my_setting_help)
    void help() {
        startActivity(new Intent(this, FeedbackActivity.class));
    }

    @OnClick(R.id.ll_my_setting_blacklist)
    void blacklist() {
        startActivity(new Intent(this, BlacklistActivity.class));
    }

    @OnClick(R.id.ll_my_setting_logout)
    void logout() {
        AccountManager.instance().logout();
        Intent intent = new Intent(this, MainActivity.class);
        // Passes the string flag "1" under "isInit" to the main screen, and finish then takes this
        // screen off the back stack.
        intent.putExtra("isInit", "1");
        startActivity(intent);
        finish();
    }
}
