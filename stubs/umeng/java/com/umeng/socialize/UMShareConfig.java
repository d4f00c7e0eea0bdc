// Stand-in for the Umeng social SDK (com.umeng.socialize: share and social sign-in), which no
// registry serves; written from this project's callers.
package com.umeng.socialize;

/** Sign-in options handed to UMShareAPI.setShareConfig. */
public class UMShareConfig {
    boolean needAuthOnGetUserInfo;

    /** Whether getPlatformInfo authorizes again each time (the stand-in answers the same either way). */
    public void isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
    }
}
