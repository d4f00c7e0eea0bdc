package com.mirinix.hynet.permission6;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The transparent activity through which Acp asks Android for permissions; it closes as soon as
 * Android answers. Manifest: a translucent theme without title bar.
 */
public class AcpActivity extends Activity {

    static final String EXTRA_PERMISSIONS = "permissions";

    private static final int REQUEST_CODE = 0x6AC;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
            ActivityCompat.requestPermissions(this, permissions != null ? permissions : new String[0], REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> denied = new ArrayList<String>();
        List<String> refusedForGood = new ArrayList<String>();
        // An empty answer means the request was cancelled: everything counts as refused.
        if (grantResults.length == 0) {
            denied.addAll(Arrays.asList(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS)));
        }
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    refusedForGood.add(permissions[i]);
                }
            }
        }
        Acp.getInstance(this).onResult(denied, refusedForGood);
        finish();
    }
}
