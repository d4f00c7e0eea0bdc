// Stand-in for the Umeng social SDK (com.umeng.socialize: share and social sign-in), which no
// registry serves; written from this project's callers.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/** Progress of one sign-in, reported on the main thread; onComplete carries the identity fields. */
public interface UMAuthListener {

    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
