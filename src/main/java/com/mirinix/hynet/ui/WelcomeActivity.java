/*
 * Shows a welcome line that, when tapped, ends the first-launch state and replaces this screen
 * with MainActivity.
 */
package com.mirinix.hynet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mirinix.hynet.R;
import com.mirinix.hynet.utils.PreferencesManager;

/**
 * First-launch welcome. Tapping it stores that the first launch is over and opens MainActivity.
 */
public class WelcomeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        TextView enter = findViewById(R.id.tv_welcome_enter);
        enter.setText("欢迎使用，点击进入");
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // PreferencesManager.init must have run, since instance() is null before it.
                PreferencesManager.instance().put("isFirst", false);
                startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                // Finishing removes the welcome from the back stack, so back from MainActivity
                // does not return here.
                finish();
            }
        });
    }
}
