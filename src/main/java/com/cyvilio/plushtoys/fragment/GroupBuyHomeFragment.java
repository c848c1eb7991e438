/*
 * Runs the group-buy home screen: a two-page ViewPager of GroupBuyHomeGoodsFragment instances
 * under a tab header, a prize popup, and a rotating "breathing" banner of recently assisting
 * members. initView builds the pages and registers with EventBus. initData loads the member list,
 * and each resume with a logged-in user checks for prizes again. Fetched members fill
 * mBreathingDatas, and on each tick a TimeCountTask-driven Handler reads that list to fade the
 * banner out and then back in with the next member. Tab taps, page swipes and GroupBuyHomeMsgBean
 * events all go through viewPager and changeMenu, and onDestroy unregisters and stops the timer.
 */
package com.cyvilio.plushtoys.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.lzy.okgo.model.Response;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.adapter.IndexFragmentAdapter;
import com.cyvilio.plushtoys.bean.BaseResult;
import com.cyvilio.plushtoys.bean.GroupBuyHomeGoodsBean;
import com.cyvilio.plushtoys.bean.GroupBuyHomeGoodsMsgBean;
import com.cyvilio.plushtoys.bean.GroupBuyHomeMsgBean;
import com.cyvilio.plushtoys.bean.GroupBuyMemberBean;
import com.cyvilio.plushtoys.dialog.GroupBuyPrizeDialog;
import com.cyvilio.plushtoys.dialog.GroupBuyRuleHintDialog;
import com.cyvilio.plushtoys.network.Api;
import com.cyvilio.plushtoys.network.JsonCallback;
import com.cyvilio.plushtoys.network.NetWorkRequest;
import com.cyvilio.plushtoys.utils.CommonUtil;
import com.cyvilio.plushtoys.utils.TimeCountTask;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupBuyHomeFragment extends BaseFragment {

    @BindView(R.id.tv_group_ongoing)
    TextView tvGroupOngoing;
    @BindView(R.id.v_group_ongoing)
    View vGroupOngoing;
    @BindView(R.id.tv_group_start)
    TextView tvGroupStart;
    @BindView(R.id.v_group_start)
    View vGroupStart;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.lay_breathing)
    LinearLayout layBreathing;
    @BindView(R.id.iv_avatar)
    CircleImageView avatar;
    @BindView(R.id.tv_breathing_title)
    TextView tvBreathingTitle;

    private IndexFragmentAdapter adapter;
    /**
     * Holds the two page fragments in page order; index 0 is the ongoing tab and index 1 the start
     * tab, matching the cases in changeMenu.
     */
    private List<Fragment> fragments = new ArrayList<>();

    /**
     * Members shown one at a time in the banner; filled only by getJoinGroupBuyMembersList and
     * read by startLayoutAnimation.
     */
    private List<GroupBuyMemberBean> mBreathingDatas = new ArrayList<>();
    /**
     * Receives message 3 from the timer task and runs the animation on the Looper of the thread
     * that called setBreathingTimeCount; null until that method runs.
     */
    private Handler mBreathingTimeCount;
    /**
     * Phase flag flipped on every tick: true means the banner last faded in, false that it faded
     * out; starting at true makes the first tick a fade-out.
     */
    private boolean isBreathing = true;    //是否呼吸
    /**
     * Index into mBreathingDatas of the member now shown; -1 means none yet, so the first fade-in
     * moves it to 0.
     */
    private int mBreathingTag = -1;
    private TimeCountTask taskBreathingTimeCount;

    @Override
    public void onResume() {
        super.onResume();
        // Prizes are checked on every resume rather than once, and only when CommonUtil.isLogin
        // reports a logged-in user.
        if (CommonUtil.isLogin(mContext, false)) {
            getGroupBuyPrizeList();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_buy_home;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // Builds exactly two pages, each told its position through the "index" argument; for
        // example, the second page gets index 1.
        for (int i = 0; i < 2; i++) {
            Fragment fragment = new GroupBuyHomeGoodsFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        adapter = new IndexFragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // The limit equals the page count (2), so the ViewPager keeps both pages alive instead of
        // recreating the off-screen one.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setCurrentItem(0);

        // The page listener is attached after setCurrentItem, so the first tab's highlight has to
        // be applied by hand here.
        changeMenu(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab header in step with the page that was swiped to.
                changeMenu(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData() {
        // Members are requested here; the banner timer starts only after they arrive.
        getJoinGroupBuyMembersList();
    }

    /**
     * 获取拼团中奖情况
     */
    private void getGroupBuyPrizeList() {
        NetWorkRequest.getGroupBuyPrizeList(this, new JsonCallback<BaseResult<List<GroupBuyHomeGoodsBean>>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<GroupBuyHomeGoodsBean>>> response) {
                // A null or empty item list means there is no prize to announce, so no dialog is
                // shown.
                if (response.body().getItems() != null && response.body().getItems().size() > 0) {
                    // With several prizes, the dialog gets mode 1, the first prize, and every
                    // prize id joined with commas; for example, ids 5 and 8 build "5,8," before
                    // CommonUtil.cutStringTail is applied.
                    if (response.body().getItems().size() > 1) {
                        String ids = "";
                        for (GroupBuyHomeGoodsBean bean : response.body().getItems()) {
                            ids += bean.getId() + ",";
                        }
                        ids = CommonUtil.cutStringTail(ids);
                        GroupBuyPrizeDialog dialog = new GroupBuyPrizeDialog(mContext, 1, response.body().getItems().get(0), ids);
                        dialog.show();
                        // VdsAgent is told about each dialog show and each view visibility change,
                        // alongside the normal Android call.
                        VdsAgent.showDialog(dialog);
                    } else {
                        // A single prize uses mode 0 and only that prize's id, e.g. "5".
                        String ids = response.body().getItems().get(0).getId() + "";
                        GroupBuyPrizeDialog dialog = new GroupBuyPrizeDialog(mContext, 0, response.body().getItems().get(0), ids);
                        dialog.show();
                        VdsAgent.showDialog(dialog);
                    }
                }
            }
        });
    }

    /**
     * 获取最近助力成功的会员列表
     */
    private void getJoinGroupBuyMembersList() {
        NetWorkRequest.getJoinGroupBuyMembersList(this, new JsonCallback<BaseResult<List<GroupBuyMemberBean>>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<GroupBuyMemberBean>>> response) {
                // Members are appended rather than replaced, and the timer starts only when at
                // least one arrived; otherwise the banner is left as the layout defines it.
                if (response.body().getItems() != null && response.body().getItems().size() > 0) {
                    mBreathingDatas.addAll(response.body().getItems());
                    setBreathingTimeCount();
                }
            }
        });
    }

    /**
     * 设置呼吸动画的定时器
     */
    private void setBreathingTimeCount() {
        // The task is created before the Handler it posts to; the null check in run covers a
        // firing before mBreathingTimeCount is assigned, and start is called only after both
        // exist.
        taskBreathingTimeCount = new TimeCountTask(2000, new TimerTask() {
            public void run() {
                if (mBreathingTimeCount != null) {
                    mBreathingTimeCount.sendEmptyMessage(3);
                }
            }
        });
        // Message 3 is the only code handled; any other what value is ignored.
        mBreathingTimeCount = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 3:
                        startLayoutAnimation();
                        break;
                }
            }
        };
        taskBreathingTimeCount.start();
    }

    /**
     * 释放呼吸动画的定时器
     */
    public void releaseBreathingTimerTimeCount() {
        // Does nothing if the timer was never set up, for example when the member list came back
        // empty; removeCallbacksAndMessages(null) drops every pending message, so no queued
        // animation runs after stop.
        if (taskBreathingTimeCount != null && mBreathingTimeCount != null) {
            taskBreathingTimeCount.stop();
            mBreathingTimeCount.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 最近参团信息动画开始
     */
    private void startLayoutAnimation() {
        // With no members, the banner is hidden instead of animated.
        if (mBreathingDatas != null && mBreathingDatas.size() > 0) {
            Animation mAnimation;
            // Alternates phases on each tick, so showing one member takes a fade-out tick followed
            // by a fade-in tick.
            isBreathing = !isBreathing;
            if (isBreathing) {
                mAnimation = new AlphaAnimation(0, 1);
                // Wraps to the first member after the last one; with 3 members the tag runs -1, 0,
                // 1, 2, 0, and with 1 member it stays at 0.
                if (mBreathingTag >= mBreathingDatas.size() - 1) {
                    mBreathingTag = 0;
                } else {
                    mBreathingTag++;
                }

                // The new avatar and name are set just before the fade-in, while the banner is
                // still transparent from the previous fade-out.
                Glide.with(mContext).load(mBreathingDatas.get(mBreathingTag).getImage())
                        .apply(new RequestOptions().placeholder(R.mipmap.bg_img_default)).into(avatar);
                tvBreathingTitle.setText(CommonUtil.stringEmpty(mBreathingDatas.get(mBreathingTag).getName()) + "助力成功");
                layBreathing.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(layBreathing, View.VISIBLE);

            } else {
                mAnimation = new AlphaAnimation(1, 0);
            }
            // fillAfter keeps the end alpha, so after a fade-out the banner stays transparent
            // until the next fade-in; each fade lasts 1000 ms.
            mAnimation.setFillAfter(true);
            mAnimation.setDuration(1000);
            layBreathing.setAnimation(mAnimation);
        } else {
            layBreathing.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(layBreathing, View.GONE);
        }
    }

    /**
     * logic of radio button
     *
     * @param position viewpager position
     */
    public void changeMenu(int position) {
        // Resets both tabs to a hidden underline and the text3 color, then highlights only the
        // selected tab; any position other than 0 or 1 leaves both tabs unhighlighted.
        int red = ContextCompat.getColor(mContext, R.color.all_red_color);
        int text3 = ContextCompat.getColor(mContext, R.color.all_text3_color);
        vGroupOngoing.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility(vGroupOngoing, View.INVISIBLE);
        vGroupStart.setVisibility(View.INVISIBLE);
        VdsAgent.onSetViewVisibility(vGroupStart, View.INVISIBLE);
        tvGroupOngoing.setTextColor(text3);
        tvGroupStart.setTextColor(text3);
        switch (position) {
            case 0:
                vGroupOngoing.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(vGroupOngoing, View.VISIBLE);
                tvGroupOngoing.setTextColor(red);
                break;
            case 1:
                vGroupStart.setVisibility(View.VISIBLE);
                VdsAgent.onSetViewVisibility(vGroupStart, View.VISIBLE);
                tvGroupStart.setTextColor(red);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus and stops the banner timer before the base teardown, so
        // neither keeps calling into this fragment.
        EventBus.getDefault().unregister(this);
        releaseBreathingTimerTimeCount();
        super.onDestroy();
    }

    /**
     * Delivered on the main thread: type 0 only expands the app bar, type 1 also switches to the
     * second page, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupBuyHomeMsgBean messageEvent) {
        if (messageEvent != null) {
            switch (messageEvent.getType()) {
                case 0:
                    appBarLayout.setExpanded(true);
                    break;
                case 1:
                    appBarLayout.setExpanded(true);
                    viewPager.setCurrentItem(1);
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({R.id.lay_group_ongoing, R.id.lay_group_start, R.id.iv_rule})
    public void onViewClicked(View view) {
        // A tab tap first posts a GroupBuyHomeGoodsMsgBean with the tab index (0 or 1) for
        // subscribers, then switches the page; the page change updates the header through
        // onPageSelected.
        switch (view.getId()) {
            case R.id.lay_group_ongoing:
                EventBus.getDefault().post(new GroupBuyHomeGoodsMsgBean(0));
                viewPager.setCurrentItem(0);
                break;

            case R.id.lay_group_start:
                EventBus.getDefault().post(new GroupBuyHomeGoodsMsgBean(1));
                viewPager.setCurrentItem(1);
                break;

            case R.id.iv_rule:
                // The rule button opens a dialog with the rules page path resolved through
                // Api.getUrlFilter.
                GroupBuyRuleHintDialog dialog = new GroupBuyRuleHintDialog(mContext, Api.getUrlFilter("#/GroupActivitiesRule"));
                dialog.show();
                VdsAgent.showDialog(dialog);
                break;
        }
    }
}
