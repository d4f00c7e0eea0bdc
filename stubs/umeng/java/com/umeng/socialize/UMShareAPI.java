// Stand-in for the Umeng social SDK (com.umeng.socialize: share and social sign-in), which no
// registry serves; written from this project's callers.
//
// Sign-in answers at once with identity fields taken from system properties, falling back to the
// defaults written here (<p> is weixin or sina, the SHARE_MEDIA name in lower case):
//   umeng.<p>.uid          default "standin_<p>_uid"   (given as both "uid" and "openid")
//   umeng.<p>.accessToken  default "standin_<p>_token" (given as "accessToken")
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** Social sign-in and the activity-result hook of the share flow. */
public class UMShareAPI {
    /** The action onComplete reports for a profile request. */
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;
    private UMShareConfig config = new UMShareConfig();

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    /** Signs in with platform: the listener gets onStart, then onComplete with uid, openid and accessToken. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        String p = platform.name().toLowerCase(Locale.US);
        final Map<String, String> data = new HashMap<String, String>();
        String uid = System.getProperty("umeng." + p + ".uid", "standin_" + p + "_uid");
        data.put("uid", uid);
        data.put("openid", uid);
        data.put("accessToken", System.getProperty("umeng." + p + ".accessToken", "standin_" + p + "_token"));
        Handler main = new Handler(Looper.getMainLooper());
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
            }
        });
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(platform, ACTION_GET_PROFILE, data);
            }
        });
    }

    /** Nothing to pick up: the stand-in opens no platform screen. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
