package com.mirinix.hynet.ui;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mirinix.hynet.R;

/**
 * 关于我们: the app's name and the installed version.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        ((TextView) findViewById(R.id.tv_title)).setText("关于我们");
        PackageManager pm = getPackageManager();
        ((TextView) findViewById(R.id.tv_about_name)).setText(getApplicationInfo().loadLabel(pm));
        String version = null;
        try {
            version = pm.getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tv_about_version)).setText("版本号：" + (version != null ? version : ""));
        findViewById(R.id.fl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
