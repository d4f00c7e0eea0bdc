package com.mirinix.hynet.permission6;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Runtime permissions. request answers at once when every permission is already granted, or when
 * each missing one was refused for good ("don't ask again") earlier in this process; otherwise
 * AcpActivity, a transparent activity, asks Android and reports back here. A request made while
 * another is being asked replaces it: the answer goes to the newer listener only.
 */
public class Acp {

    private static Acp sInstance;

    private final Context mContext;

    private final Set<String> mRefusedForGood = new HashSet<String>();

    private AcpListener mListener;

    private Acp(Context context) {
        mContext = context;
    }

    public static synchronized Acp getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Acp(context.getApplicationContext());
        }
        return sInstance;
    }

    public void request(AcpOptions options, AcpListener listener) {
        List<String> missing = new ArrayList<String>();
        for (String permission : options.getPermissions()) {
            if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onGranted();
        } else if (mRefusedForGood.containsAll(missing)) {
            listener.onDenied(missing);
        } else {
            mListener = listener;
            Intent intent = new Intent(mContext, AcpActivity.class)
                    .putExtra(AcpActivity.EXTRA_PERMISSIONS, missing.toArray(new String[missing.size()]))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    /**
     * Called by AcpActivity with Android's answer; refusedForGood are the refused permissions
     * Android will not ask for again.
     */
    void onResult(List<String> denied, List<String> refusedForGood) {
        AcpListener listener = mListener;
        mListener = null;
        mRefusedForGood.addAll(refusedForGood);
        if (listener == null) {
            return;
        }
        if (denied.isEmpty()) {
            listener.onGranted();
        } else {
            listener.onDenied(denied);
        }
    }
}
