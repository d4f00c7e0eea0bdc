// Stands in for the banner library's (1.x) click listener; written from this project's callers.
package com.youth.banner.listener;

/**
 * Told when a banner page is clicked.
 */
public interface OnBannerListener {
    /** position indexes the list given to Banner.setImages. */
    void OnBannerClick(int position);
}
