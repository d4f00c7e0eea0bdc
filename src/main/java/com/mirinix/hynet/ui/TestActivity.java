/*
 * Hosts a single CircleDetailFragment in the frame container under the tag "TestActivity"; the
 * static startActivity launches the screen from any Context.
 */
package com.mirinix.hynet.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import com.mirinix.hynet.R;
import com.mirinix.hynet.ui.fragment.BaseFragment;
import com.mirinix.hynet.ui.fragment.CircleDetailFragment;

public class TestActivity extends AppCompatActivity {
BaseFragment currentFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // After a configuration change the fragment manager restores the tagged fragment itself,
        // so checking the tag first keeps a second copy from being added on top.
        currentFragment = (BaseFragment) getSupportFragmentManager().findFragmentByTag("TestActivity");
        if (currentFragment == null) {
            initResourse();
        }
    }

    public static void startActivity(@NonNull Context context) {
        Intent intent = new Intent(context, TestActivity.class);
        context.startActivity(intent);
    }

    protected void initResourse() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // createFragment is public and can be overridden; if it returns null, the frame stays
        // empty.
        currentFragment = createFragment();
        if (currentFragment != null) {
            fragmentManager.beginTransaction()
                    .add(R.id.frame, currentFragment, "TestActivity")
                    .commitAllowingStateLoss();
        }
    }

    public BaseFragment createFragment() {
        return new CircleDetailFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
