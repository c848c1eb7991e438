/*
 * Stand-in for SmartRefreshLayout 1.x (not served): the refresh layout, a FrameLayout around one content view.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;

/**
 * Wraps one content view (the first child that is not a ClassicsHeader). Pulling the content down
 * from its top refreshes; scrolling a RecyclerView content to its end (or pulling it up there when
 * auto load-more is off) loads more, while load-more is enabled, has a listener and is not
 * exhausted. A ClassicsHeader child is shown above the content while pulled or refreshing.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;

    private View mContent;
    private View mHeader;
    private RefreshState mState = RefreshState.None;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private OnMultiPurposeListener mMultiPurposeListener;
    private boolean mEnableLoadMore = true;
    private boolean mEnableAutoLoadMore = true;
    private boolean mNoMoreData;
    private float mDragRate = 0.5f;
    private float mHeaderInsetStart;

    /** Offset of the content while pulled (down > 0, up < 0) or refreshing. */
    private float mSpinner;
    private float mDownY;
    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int mDragDirection;

    private final Runnable mFinishRefresh = new Runnable() {
        @Override
        public void run() {
            endRefresh();
        }
    };
    private final Runnable mFinishLoadMore = new Runnable() {
        @Override
        public void run() {
            endLoadMore();
        }
    };
    private final Runnable mStartRefresh = new Runnable() {
        @Override
        public void run() {
            startRefresh();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader) {
                if (mHeader == null) mHeader = child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
        if (mContent instanceof RecyclerView) {
            ((RecyclerView) mContent).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && mEnableAutoLoadMore && !recyclerView.canScrollVertically(1)) {
                        autoLoadMore();
                    }
                }
            });
        }
        updateHeaderText();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applySpinner();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mFinishRefresh);
        mHandler.removeCallbacks(mFinishLoadMore);
        mHandler.removeCallbacks(mStartRefresh);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mContent == null || mState != RefreshState.None) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                return startDrag(ev.getY() - mDownY);
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mContent == null) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mDownY;
                if (mDragDirection == 0 && (mState != RefreshState.None || !startDrag(dy))) return true;
                if (mDragDirection > 0) {
                    mSpinner = Math.max(0, dy) * mDragRate;
                    setState(mSpinner >= triggerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else {
                    mSpinner = Math.min(0, dy) * mDragRate;
                }
                applySpinner();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (mDragDirection > 0) {
                    if (released && mState == RefreshState.ReleaseToRefresh) {
                        startRefresh();
                    } else {
                        mSpinner = 0;
                        applySpinner();
                        if (mState == RefreshState.PullDownToRefresh || mState == RefreshState.ReleaseToRefresh) {
                            setState(RefreshState.None);
                        }
                    }
                } else if (mDragDirection < 0) {
                    boolean pulledUpEnough = -mSpinner >= triggerHeight();
                    mSpinner = 0;
                    applySpinner();
                    if (released && pulledUpEnough) autoLoadMore();
                }
                mDragDirection = 0;
                return true;
            default:
                return true;
        }
    }

    /**
     * Starts a pull when the finger moved past the slop toward a side the content cannot scroll to.
     */
    private boolean startDrag(float dy) {
        if (dy > mTouchSlop && !mContent.canScrollVertically(-1)) {
            mDragDirection = 1;
        } else if (dy < -mTouchSlop && canLoadMore() && !mContent.canScrollVertically(1)) {
            mDragDirection = -1;
        }
        return mDragDirection != 0;
    }

    private float triggerHeight() {
        return mHeader != null && mHeader.getHeight() > 0 ? mHeader.getHeight() : SmartUtil.dp2px(60);
    }

    /**
     * Moves the content by the spinner, and the header to just above the content while it shows.
     */
    private void applySpinner() {
        if (mContent != null) mContent.setTranslationY(mSpinner);
        if (mHeader != null) {
            int height = mHeader.getHeight();
            mHeader.setTranslationY(mSpinner > 0 ? mHeaderInsetStart + mSpinner - height : -height);
        }
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && !mNoMoreData && (mLoadMoreListener != null || mMultiPurposeListener != null);
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) return;
        mState = state;
        updateHeaderText();
        if (mMultiPurposeListener != null) mMultiPurposeListener.onStateChanged(this, old, state);
    }

    private void updateHeaderText() {
        if (!(mHeader instanceof TextView)) return;
        String text;
        switch (mState) {
            case ReleaseToRefresh:
                text = "释放立即刷新";
                break;
            case RefreshReleased:
            case Refreshing:
                text = "正在刷新...";
                break;
            default:
                text = "下拉可以刷新";
                break;
        }
        ((TextView) mHeader).setText(text);
    }

    private void startRefresh() {
        mHandler.removeCallbacks(mFinishRefresh);
        if (mState != RefreshState.Refreshing) {
            setState(RefreshState.RefreshReleased);
            setState(RefreshState.Refreshing);
        }
        mSpinner = triggerHeight();
        applySpinner();
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
        if (mMultiPurposeListener != null) mMultiPurposeListener.onRefresh(this);
    }

    private void endRefresh() {
        if (mState != RefreshState.Refreshing) return;
        mSpinner = 0;
        applySpinner();
        setState(RefreshState.None);
    }

    private void endLoadMore() {
        if (mState == RefreshState.Loading) setState(RefreshState.None);
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        mHandler.removeCallbacks(mFinishRefresh);
        if (delayed > 0) {
            mHandler.postDelayed(mFinishRefresh, delayed);
        } else {
            endRefresh();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        mHandler.removeCallbacks(mFinishLoadMore);
        if (delayed > 0) {
            mHandler.postDelayed(mFinishLoadMore, delayed);
        } else {
            endLoadMore();
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mNoMoreData = true;
        return finishLoadMore(0);
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        mNoMoreData = false;
        return this;
    }

    @Override
    public RefreshLayout closeHeaderOrFooter() {
        if (mState == RefreshState.Refreshing) {
            finishRefresh(0);
        } else if (mState == RefreshState.Loading) {
            finishLoadMore(0);
        }
        return this;
    }

    @Override
    public boolean autoRefresh() {
        return autoRefresh(0);
    }

    @Override
    public boolean autoRefresh(int delayed) {
        mHandler.removeCallbacks(mStartRefresh);
        // This stub always returns true and queues a refresh even while another refresh or a
        // load-more is running. In the library, autoRefresh returns false and does nothing unless
        // the layout is idle and refresh is enabled. Here the queued startRefresh runs regardless
        // of state and calls the refresh listeners again.
        mHandler.postDelayed(mStartRefresh, Math.max(0, delayed));
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!canLoadMore() || mState != RefreshState.None) return false;
        setState(RefreshState.Loading);
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
        if (mMultiPurposeListener != null) mMultiPurposeListener.onLoadMore(this);
        return true;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    /**
     * Accepted; this stand-in shows no footer, so there is nothing to follow.
     */
    @Override
    public RefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled) {
        return this;
    }

    /**
     * Accepted; this stand-in never bounces.
     */
    @Override
    public RefreshLayout setEnableOverScrollBounce(boolean enabled) {
        return this;
    }

    /**
     * Accepted; this stand-in moves the content only for a pull that can refresh or load more.
     */
    @Override
    public RefreshLayout setEnableOverScrollDrag(boolean enabled) {
        return this;
    }

    @Override
    public RefreshLayout setDragRate(float rate) {
        mDragRate = rate;
        return this;
    }

    @Override
    public RefreshLayout setHeaderInsetStart(float insetDp) {
        mHeaderInsetStart = SmartUtil.dp2px(insetDp);
        applySpinner();
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mMultiPurposeListener = listener;
        return this;
    }
}
