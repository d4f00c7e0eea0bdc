// Stand-in for the Umeng social SDK (com.umeng.socialize: share and social sign-in), which no
// registry serves; written from this project's callers.
package com.umeng.socialize.bean;

/** The platforms the app shares to or signs in with. */
public enum SHARE_MEDIA {
    SINA, WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE
}
