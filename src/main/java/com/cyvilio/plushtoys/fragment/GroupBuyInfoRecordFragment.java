/*
 * Shows one list on a group-buy detail screen, either assisting members or prize winners, chosen
 * by the "type" argument. initView reads the activity id and type, sets the headers, and attaches
 * an adapter over mDatas. initData, and any GroupBuyInfoRecordMsgBean of type 0, call
 * getGroupBuyInfo. For type 0, the detail's members are converted into GroupBuyWinningBean rows;
 * for other types, the detail's proId drives a second request that returns the winners. Either
 * path refills mDatas in place and notifies the adapter.
 */
package com.cyvilio.plushtoys.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.adapter.GroupBuyInfoRecordAdapter;
import com.cyvilio.plushtoys.bean.BaseResult;
import com.cyvilio.plushtoys.bean.GroupBuyInfoBean;
import com.cyvilio.plushtoys.bean.GroupBuyInfoRecordMsgBean;
import com.cyvilio.plushtoys.bean.GroupBuyMemberBean;
import com.cyvilio.plushtoys.bean.GroupBuyWinningBean;
import com.cyvilio.plushtoys.network.JsonCallback;
import com.cyvilio.plushtoys.network.NetWorkRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 拼团信息-助力信息或中奖名单的Fragment
 */
public class GroupBuyInfoRecordFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_titles)
    TextView tvTitles;

    private GroupBuyInfoRecordAdapter mAdapter;
    /**
     * Rows for both kinds of list; the member list is mapped into this same bean type so one
     * adapter can show both.
     */
    private List<GroupBuyWinningBean> mDatas = new ArrayList<>();

    /**
     * Activity id from the host activity's "id" intent extra, 0 when absent; it is sent with every
     * detail request.
     */
    private int mId = 0;
    /**
     * 0 selects the assist list and any other value the winners list; the value is also passed to
     * the adapter through setType.
     */
    private int mType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_buy_info_record;
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so refresh events are received until the
        // fragment is destroyed.
        EventBus.getDefault().register(this);

        mId = mActivity.getIntent().getIntExtra("id", 0);
        mType = getArguments().getInt("type", 0);
        // The headers match the type: assist info and assist time for 0, winners and win time
        // otherwise.
        if (mType == 0) {
            tvTitle.setText("助力信息");
            tvTitles.setText("助力时间");
        } else {
            tvTitle.setText("中奖名单");
            tvTitles.setText("中奖时间");
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new GroupBuyInfoRecordAdapter(mDatas);
        mAdapter.setType(mType);
        // The adapter shows this empty layout when mDatas has no rows.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null, false);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        super.initData();

        getGroupBuyInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GroupBuyInfoRecordMsgBean messageEvent) {
        if (messageEvent != null) {
            // Only type 0 triggers a reload; other types are ignored.
            switch (messageEvent.getType()) {
                case 0:
                    getGroupBuyInfo();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 拼团活动详情
     */
    private void getGroupBuyInfo() {
        NetWorkRequest.getGroupBuyInfo(this, mId, new JsonCallback<BaseResult<GroupBuyInfoBean>>(mContext) {
            @Override
            public void onSuccess(Response<BaseResult<GroupBuyInfoBean>> response) {
                if (response.body().getData() != null) {
                    GroupBuyInfoBean bean = response.body().getData();
                    if (bean != null) {
                        // Type 0 rebuilds the list from the detail response: each member's image,
                        // name, level and createTime become one row, so 3 members give 3 rows; a
                        // null member list leaves the list empty.
                        if (mType == 0) {
                            mDatas.clear();
                            if (bean.getGroupMembers() != null) {
                                for (GroupBuyMemberBean groupBuyMemberBean : bean.getGroupMembers()) {
                                    GroupBuyWinningBean mGroupBuyWinningBean = new GroupBuyWinningBean();
                                    mGroupBuyWinningBean.setWxImage(groupBuyMemberBean.getImage());
                                    mGroupBuyWinningBean.setWxName(groupBuyMemberBean.getName());
                                    mGroupBuyWinningBean.setLevel(groupBuyMemberBean.getLevel());
                                    mGroupBuyWinningBean.setLotteryTimeStr(groupBuyMemberBean.getCreateTime());
                                    mDatas.add(mGroupBuyWinningBean);
                                }
                            }
                            mAdapter.notifyDataSetChanged();
                        } else {
                            // Other types need a second request keyed by the product id from the
                            // detail, so the winners list updates only after both calls succeed.
                            getGroupBuyWinningList(bean.getProId());
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取中奖名单
     *
     * @param proId
     */
    private void getGroupBuyWinningList(int proId) {
        NetWorkRequest.getGroupBuyWinningList(this, proId, new JsonCallback<BaseResult<List<GroupBuyWinningBean>>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<GroupBuyWinningBean>>> response) {
                // A null items list keeps the current rows, while an empty one clears them and
                // brings up the empty view.
                if (response.body().getItems() != null) {
                    mDatas.clear();
                    mDatas.addAll(response.body().getItems());
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
