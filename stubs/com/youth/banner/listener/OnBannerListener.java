/*
 * Stand-in for banner 1.x (not served as 1.x): the page click listener.
 */
package com.youth.banner.listener;

/**
 * Called with the index (in the images list) of the clicked page.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
