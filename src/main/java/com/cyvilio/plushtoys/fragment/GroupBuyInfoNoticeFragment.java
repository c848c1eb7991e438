/*
 * Supplies the layout for a group-buy notice page and does no setup or data loading of its own.
 */
package com.cyvilio.plushtoys.fragment;

import com.cyvilio.plushtoys.R;

public class GroupBuyInfoNoticeFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_buy_info_notice;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void initData() {
    }
}
