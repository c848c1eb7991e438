/*
 * Stand-in for SmartRefreshLayout 1.x (not served): the states a refresh layout goes through.
 */
package com.scwang.smartrefresh.layout.constant;

/**
 * Refresh layout states, as reported to OnMultiPurposeListener.onStateChanged.
 */
public enum RefreshState {
    /** Idle. */
    None,
    /** Pulled down, not far enough to refresh on release. */
    PullDownToRefresh,
    /** Pulled down far enough to refresh on release. */
    ReleaseToRefresh,
    /** The refresh listener has been called and the refresh is not finished yet. */
    Refreshing,
    /** Released after a pull far enough; the refresh starts next. */
    RefreshReleased,
    /** Not entered by this stand-in (it has no second floor). */
    ReleaseToTwoLevel,
    /** The load-more listener has been called and the load is not finished yet. */
    Loading
}
