package com.cyvilio.plushtoys.views.shortvideo;

/**
 * Page events of a ViewPagerLayoutManager.
 */
public interface OnViewPagerListener {

    /** The first page has been laid out. */
    void onInitComplete();

    /** A page left the screen; isNext is true when scrolling towards later pages. */
    void onPageRelease(boolean isNext, int position);

    /** Scrolling stopped on a page; isBottom is true for the last page. */
    void onPageSelected(int position, boolean isBottom);
}
