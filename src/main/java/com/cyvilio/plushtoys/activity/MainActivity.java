/*
 * Hosts two tab fragments in one container, creating each on first use, then hiding or showing
 * them and recolouring the tab labels. It listens on the default EventBus from initView until
 * onDestroy, and two kinds of event return it to tab 0.
 */
package com.cyvilio.plushtoys.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.GroupBuyEvent;
import com.cyvilio.plushtoys.bean.IndexMsgBean;
import com.cyvilio.plushtoys.fragment.GroupBuyHomeFragment;
import com.cyvilio.plushtoys.fragment.ShortVideoFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher: a tab host with the group-buy home (tab 0) and the short videos (tab 1).
 * IndexMsgBean(0) returns to tab 0; GroupBuyEvent opens the group-buy tab.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled lazily by showTab; indexes 0 and 1 match the order of mTabs.
     */
    private final Fragment[] mFragments = new Fragment[2];
    private TextView[] mTabs;
    /**
     * -1 means no tab is shown yet, so the first showTab(0) is not skipped.
     */
    private int mIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        mTabs = new TextView[]{findViewById(R.id.tv_tab_group_buy), findViewById(R.id.tv_tab_short_video)};
        for (TextView tab : mTabs) {
            tab.setOnClickListener(this);
        }
        showTab(0);
    }

    @Override
    public void onClick(View v) {
        // Any view other than the short-video tab selects tab 0.
        showTab(v.getId() == R.id.tv_tab_short_video ? 1 : 0);
    }

    private Fragment createTab(int index) {
        return index == 0 ? new GroupBuyHomeFragment() : new ShortVideoFragment();
    }

    /**
     * Shows the tab's fragment, creating it the first time.
     */
    public void showTab(int index) {
        // Re-selecting the current tab builds no transaction.
        if (mIndex == index) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (mFragments[index] == null) {
            mFragments[index] = createTab(index);
            if (mFragments[index] != null) {
                ft.add(R.id.main_container, mFragments[index]);
            }
        }
        for (int i = 0; i < mFragments.length; i++) {
            if (mFragments[i] != null) {
                if (i == index) {
                    ft.show(mFragments[i]);
                } else {
                    ft.hide(mFragments[i]);
                }
            }
            // The selected tab gets the first colour and the other tab the second.
            mTabs[i].setTextColor(i == index ? Color.parseColor("#FF4A4A") : Color.parseColor("#666666"));
        }
        // Runs synchronously, even after state is saved, so the fragments match mIndex when this
        // returns.
        ft.commitNowAllowingStateLoss();
        mIndex = index;
    }

    public int getCurrentTab() {
        return mIndex;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IndexMsgBean event) {
        // Only type 0 acts; null and other types are ignored.
        if (event != null && event.getType() == 0) {
            showTab(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupBuyEvent event) {
        showTab(0);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
