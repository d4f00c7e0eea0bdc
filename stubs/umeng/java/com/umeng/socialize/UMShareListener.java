// Stand-in for the Umeng social SDK (com.umeng.socialize: share and social sign-in), which no
// registry serves; written from this project's callers.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Progress of one share, reported on the main thread. */
public interface UMShareListener {

    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
