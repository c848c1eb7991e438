/*
 * Shows a vertical feed of short videos, one page per item, starting at the position passed in the
 * intent and backed by the same list object as ShortVideoFragment.mDatas. Each newly selected page
 * starts its video, reports a view to the server, adds one to that item's click count, writes the
 * list back to the fragment's static field and posts a ShortVideoMsgBean. Leaving a page may
 * release playback, cancels the card countdown and hides that page's card. Each autoplay starts a
 * five-second CountDownTimer that slides in a product card when it finishes. A separate
 * TimeCountTask sends message 1003 to a Handler, which runs the player's loop check on the first
 * attached child. Pull-to-refresh and load-more only show a toast, and the list is never reloaded
 * here.
 */
package com.cyvilio.plushtoys.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.adapter.ShortVideoPlayAdapter;
import com.cyvilio.plushtoys.bean.BaseResult;
import com.cyvilio.plushtoys.bean.ShortVideoMsgBean;
import com.cyvilio.plushtoys.fragment.ShortVideoFragment;
import com.cyvilio.plushtoys.network.JsonCallback;
import com.cyvilio.plushtoys.network.NetWorkRequest;
import com.cyvilio.plushtoys.utils.TimeCountTask;
import com.cyvilio.plushtoys.utils.XLog;
import com.cyvilio.plushtoys.utils.XToast;
import com.cyvilio.plushtoys.views.shortvideo.JzvdStdShortVideo;
import com.cyvilio.plushtoys.views.shortvideo.OnViewPagerListener;
import com.cyvilio.plushtoys.views.shortvideo.ViewPagerLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 短视频分页
 */
public class ShortVideoActivity extends BaseFullScreenActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.classics_header)
    ClassicsHeader classicsHeader;

    private ShortVideoPlayAdapter mAdapter;
    private ViewPagerLayoutManager mViewPagerLayoutManager;

    /**
     * -1 means no page is current yet; the intent extra uses the same default when no position was
     * passed.
     */
    private int mCurrentPosition = -1;

    //动画
    private TimeCountAnimation timeAnimation;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_short_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy; onMessageEvent is this
        // activity's subscriber, so it also receives the events it posts itself.
        ImmersionBar.with(this)
                .statusBarDarkFont(false, 0.2f)
                .init();
        //注册eventbus
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        // A missing extra gives -1, which skips the initial view bookkeeping below.
        mCurrentPosition = getIntent().getIntExtra("position", -1);
        mRecyclerView.setNestedScrollingEnabled(false);
        mViewPagerLayoutManager = new ViewPagerLayoutManager(this, RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(mViewPagerLayoutManager);
        // The adapter is built on the fragment's static list, so positions here are the same
        // indices the fragment uses, and changes to items are seen by both.
        mAdapter = new ShortVideoPlayAdapter(ShortVideoFragment.mDatas);
        //无数据布局
        View view = LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false);
        mAdapter.setEmptyView(view);
        mRecyclerView.setAdapter(mAdapter);

        // Does the same bookkeeping as onPageSelected for the start page. Because mCurrentPosition
        // is already set, a later onPageSelected for that same page returns early, so its count is
        // not raised twice. The position must be a valid index into the list.
        if (mCurrentPosition != -1) {
            mRecyclerView.scrollToPosition(mCurrentPosition);
            postAddBrowse(ShortVideoFragment.mDatas.get(mCurrentPosition).getPro_ID());
            // Example: an item with 7 clicks becomes 8; the list is then stored back and a type-0
            // message carries the position.
            mAdapter.getData().get(mCurrentPosition).setVideoOnClicks(mAdapter.getData().get(mCurrentPosition).getVideoOnClicks() + 1);
            ShortVideoFragment.mDatas = mAdapter.getData();
            EventBus.getDefault().post(new ShortVideoMsgBean(0, mCurrentPosition));
        }
        mRecyclerView.setVisibility(View.VISIBLE);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {

                }
            }
        });

        mViewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {

            @Override
            public void onInitComplete() {
                // autoPlayVideo ignores its argument and always plays the player in child 0 of the
                // RecyclerView.
                autoPlayVideo(0);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Playback is released only when the page being left is the current one. The
                // countdown is cancelled and the leaving page's card is hidden in every case.
                if (mCurrentPosition == position) {
                    Jzvd.releaseAllVideos();
                }
                //释放定时自动播放
                timeAnimation.cancel();
                outAnim(position);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Re-selecting the current page does nothing, so views are not reported and counts
                // are not raised twice.
                if (mCurrentPosition == position)
                    return;
                autoPlayVideo(position);
                postAddBrowse(ShortVideoFragment.mDatas.get(position).getPro_ID());
                mAdapter.getData().get(position).setVideoOnClicks(mAdapter.getData().get(position).getVideoOnClicks() + 1);
                ShortVideoFragment.mDatas = mAdapter.getData();
                // Updated after the bookkeeping so that later selections and releases compare
                // against the page now showing.
                mCurrentPosition = position;
                EventBus.getDefault().post(new ShortVideoMsgBean(0, mCurrentPosition));
            }
        });

        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // When a detached child holds the currently playing player, matched by URL, all
                // videos are released. A player in fullscreen is left playing, so scrolling the
                // list does not stop it.
                Jzvd jzvd = view.findViewById(R.id.videoplayer);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource != null &&
                        jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Both gestures finish after 300 ms and show a toast saying the top or the bottom
                // has been reached; nothing is fetched.
                refreshLayout.finishRefresh(300);
                XToast.toast(mContext, "已经到顶了");
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore(300);
                XToast.toast(mContext, "已经到底了");
            }

            @Override
            public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
                // The header is shown only in the four pull or refresh states. None,
                // ReleaseToTwoLevel and Loading hide it, and any other state leaves it as it was.
                switch (newState) {
                    case None:
                        classicsHeader.setVisibility(View.GONE);
                        break;
                    case PullDownToRefresh:
                    case ReleaseToRefresh:
                    case Refreshing:
                    case RefreshReleased:
                        classicsHeader.setVisibility(View.VISIBLE);
                        break;
                    case ReleaseToTwoLevel:
                        classicsHeader.setVisibility(View.GONE);
                        break;
                    case Loading:
                        classicsHeader.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                super.onStateChanged(refreshLayout, oldState, newState);
            }
        });

        refreshLayout.setDragRate(0.3f);
        // With auto load-more off, onLoadMore runs only on an explicit pull past the last page.
        // Overscroll bounce and drag are also off.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setHeaderInsetStart(80f);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        //开始计时器，用于轮播
        setTimeCount();
    }

    @Override
    public void initData() {
        super.initData();
        // Runs 5000 ms with 1000 ms ticks. onTick is empty, so only onFinish, five seconds after
        // each start, has any effect.
        timeAnimation = new TimeCountAnimation(5 * 1000, 1000);
    }

    public void postAddBrowse(int videoId) {
        // The result is only logged on success; the feed does not depend on it.
        NetWorkRequest.postAddBrowse(mContext, videoId, 2, new JsonCallback<BaseResult<Integer>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<Integer>> response) {
                XLog.d(XLog.LOG_TAG, "添加视频浏览记录成功");
            }
        });
    }

    private void autoPlayVideo(int position) {
        // If no child is attached yet, nothing plays and the card countdown is not started.
        if (mRecyclerView != null && mRecyclerView.getChildAt(0) != null) {
            JzvdStdShortVideo jzvdStdShortVideo = mRecyclerView.getChildAt(0).findViewById(R.id.videoplayer);
            if (jzvdStdShortVideo != null) {
                jzvdStdShortVideo.startVideoAfterPreloading();
            }
            //重新开始计时
            timeAnimation.start();
        }
    }

    private TimeCountTask taskTimeCount;
    private Handler mHandlerTimeCount;

    //设置一个定时器用于轮播
    private void setTimeCount() {
        // Makes repeat calls harmless, so only one task and one handler exist until
        // releaseTimerTimeCount clears them.
        if (taskTimeCount != null)
            return;
        taskTimeCount = new TimeCountTask(100, new TimerTask() {
            @Override
            public void run() {
                // Copied to a local so that a release setting the field to null between the check
                // and the send cannot cause a null dereference.
                Handler handler = mHandlerTimeCount;
                if (handler != null) {
                    handler.sendEmptyMessage(1003);
                }
            }
        });
        // Created before taskTimeCount.start(), so the task finds it set from its first run. It is
        // bound to the thread that runs initView, where handleMessage then touches the views.
        mHandlerTimeCount = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1003) {
                    if (mRecyclerView != null && mRecyclerView.getChildAt(0) != null) {
                        JzvdStdShortVideo jzvdStdShortVideo = mRecyclerView.getChildAt(0).findViewById(R.id.videoplayer);
                        if (jzvdStdShortVideo != null) {
                            jzvdStdShortVideo.loopPlayCheck();
                        }
                    }
                }
            }
        };
        taskTimeCount.start();
    }

    /**
     * 取消播放定时器
     */
    public void releaseTimerTimeCount() {
        // Stops the task, drops pending 1003 messages and nulls both fields, so a later
        // setTimeCount builds fresh ones.
        if (taskTimeCount != null && mHandlerTimeCount != null) {
            taskTimeCount.stop();
            mHandlerTimeCount.removeCallbacksAndMessages(null);
            taskTimeCount = null;
            mHandlerTimeCount = null;
        }
    }

    /**
     * 计时结束之后显示商品卡片动画
     */
    class TimeCountAnimation extends CountDownTimer {

        public TimeCountAnimation(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Shows the card on the first attached child, the same child whose video autoPlayVideo
            // started along with this countdown.
            openAnim();

        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }

    public void openAnim() {
        // Reads child 0 without a null check, so it relies on a child still being attached when
        // the countdown ends.
        CardView layCard = mRecyclerView.getChildAt(0).findViewById(R.id.lay_card);
        if (layCard != null) {
            layCard.setVisibility(View.VISIBLE);
            layCard.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_left_in));
        }
    }

    public void outAnim(int position) {
        // Unlike openAnim, looks the card up by adapter position, so it reaches the page being
        // released. The result is null if that page has no bound view.
        CardView layCard = (CardView) mAdapter.getViewByPosition(mRecyclerView, position, R.id.lay_card);
        if (layCard != null) {
            layCard.setVisibility(View.GONE);
            layCard.setAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_left_outs));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShortVideoMsgBean msgBean) {
        int type = -1;
        if (msgBean != null) {
            type = msgBean.getType();
        }
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handled back itself, for example by leaving
        // fullscreen; the activity then stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with goOnPlayOnPause below, so playback pauses and resumes with the activity.
        Jzvd.goOnPlayOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The countdown is cancelled so onFinish cannot run openAnim after the views are gone.
        // Videos, the EventBus registration and the loop-check timer are then released.
        if (timeAnimation != null) {
            timeAnimation.cancel();
            timeAnimation = null;
        }
        Jzvd.releaseAllVideos();
        EventBus.getDefault().unregister(this);
        releaseTimerTimeCount();    //取消计时
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Only iv_back is wired to this method by the binding, and it just closes the activity.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
