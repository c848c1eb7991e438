/*
 * Stand-in for SmartRefreshLayout 1.x (not served): the load-more listener.
 */
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Called when a load-more starts (list scrolled or pulled past its end, or autoLoadMore).
 */
public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
