/*
 * Stand-in for SmartRefreshLayout 1.x (not served): what the code calls on a refresh layout.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A pull-to-refresh and load-more layout (implemented by SmartRefreshLayout).
 */
public interface RefreshLayout {

    /** Ends the refresh now. */
    RefreshLayout finishRefresh();

    /** Ends the refresh after delayed ms. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends the load-more now. */
    RefreshLayout finishLoadMore();

    /** Ends the load-more after delayed ms. */
    RefreshLayout finishLoadMore(int delayed);

    /** Ends the load-more and allows none until resetNoMoreData. */
    RefreshLayout finishLoadMoreWithNoMoreData();

    /** Allows load-more again after finishLoadMoreWithNoMoreData. */
    RefreshLayout resetNoMoreData();

    /** Ends whichever of refresh or load-more is running. */
    RefreshLayout closeHeaderOrFooter();

    /** Starts a refresh on the next main-loop turn, as if pulled (again if one is running). */
    boolean autoRefresh();

    /** Starts a refresh after delayed ms. */
    boolean autoRefresh(int delayed);

    /** Starts a load-more now when it is enabled, not exhausted and nothing else runs. */
    boolean autoLoadMore();

    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Whether reaching the list's end by scrolling starts a load-more (else only a pull up does). */
    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    RefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled);

    RefreshLayout setEnableOverScrollBounce(boolean enabled);

    RefreshLayout setEnableOverScrollDrag(boolean enabled);

    /** How far the content moves per pixel of finger travel while pulled. */
    RefreshLayout setDragRate(float rate);

    /** Moves the header down by this many dp. */
    RefreshLayout setHeaderInsetStart(float insetDp);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener);
}
