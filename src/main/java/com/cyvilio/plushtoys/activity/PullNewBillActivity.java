/*
 * Shows the pull-new reward totals and a paged list of bills filtered by one of four status tabs.
 * initView wires the list and refresh layout and calls autoRefresh, whose onRefresh resets pageNum
 * to 1 and fetches the first page; load-more raises pageNum and fetches the next. initData fetches
 * the totals on their own. setTag stores the new status, empties the list and starts another
 * refresh, and getListData remembers the status it asked for.
 */
package com.cyvilio.plushtoys.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.adapter.PullNewBillAdapter;
import com.cyvilio.plushtoys.bean.BaseResult;
import com.cyvilio.plushtoys.bean.PullNewBillBean;
import com.cyvilio.plushtoys.bean.PullNewInfoBean;
import com.cyvilio.plushtoys.network.JsonCallback;
import com.cyvilio.plushtoys.network.NetWorkRequest;
import com.cyvilio.plushtoys.utils.CommonUtil;
import com.cyvilio.plushtoys.utils.XToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 拉新账单: the reward totals and the bills of one status tab (all, to be settled, settled, invalid).
 */
public class PullNewBillActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_tag_all)
    TextView tvTagAll;
    @BindView(R.id.tag_all)
    View tagAll;
    @BindView(R.id.tv_tag_in)
    TextView tvTagIn;
    @BindView(R.id.tag_in)
    View tagIn;
    @BindView(R.id.tv_tag_out)
    TextView tvTagOut;
    @BindView(R.id.tag_out)
    View tagOut;
    @BindView(R.id.tv_tag_invalid)
    TextView tvTagInvalid;
    @BindView(R.id.tag_invalid)
    View tagInvalid;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_settled_amount)
    TextView tvSettledAmount;
    @BindView(R.id.tv_to_be_settled_amount)
    TextView tvToBeSettledAmount;
    @BindView(R.id.tv_invalid_amount)
    TextView tvInvalidAmount;
    @BindView(R.id.tv_invalid_name)
    TextView tvInvalidName;
    @BindView(R.id.tv_settled_name)
    TextView tvSettledName;

    private PullNewBillAdapter mAdapter;
    /**
     * The rows behind the adapter; onSuccess replaces them on page 1 and appends on later pages,
     * and setTag empties them.
     */
    private List<PullNewBillBean> mDatas = new ArrayList<>();
    /** 0 all, 1 to be settled, 2 settled, 3 invalid. */
    private int status = 0;
    /**
     * 1-based page index shared by every tab; only onRefresh puts it back to 1.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.activity_pull_new_bill));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new PullNewBillAdapter(mDatas);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the lay_all child of a row opens the details page, passing that row's bean
                // from mDatas as the "data" extra.
                if (view.getId() == R.id.lay_all) {
                    startActivity(new Intent(mContext, PullNewBillDetailsActivity.class).putExtra("data", mDatas.get(position)));
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                // Clears a no-more-data state left by an earlier short page or by another tab, so
                // load-more works again after this refresh.
                refreshLayout.resetNoMoreData();
                getListData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after page 1 has loaded, pageNum becomes 2 and getListData asks for
                // page 2 with size 20 for the current status.
                pageNum++;
                getListData();
            }
        });
        // Starts the first load through onRefresh, so the opening fetch takes the same page-1 path
        // as a pull-down.
        refreshLayout.autoRefresh();
    }

    @Override
    public void initData() {
        // The totals do not depend on status; nothing in this class fetches them again on refresh
        // or tab change.
        NetWorkRequest.getPullNewInfo(this, new JsonCallback<BaseResult<PullNewInfoBean>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<PullNewInfoBean>> response) {
                PullNewInfoBean data = response.body().getData();
                if (data != null) {
                    tvAmount.setText(CommonUtil.decimal(data.getTotalAmount()));
                    tvToBeSettledAmount.setText(CommonUtil.decimal(data.getToBeSettledAmount()));
                    tvSettledAmount.setText(CommonUtil.decimal(data.getSettledAmount()));
                    tvInvalidAmount.setText(CommonUtil.decimal(data.getInvalidAmount()));
                }
            }
        });
    }

    public void getListData() {
        // Example: a request sent on tab 1, then the user taps the settled tab so status becomes
        // 2; the tab-1 answer fails tag != status and is discarded.
        final int tag = status;
        NetWorkRequest.getPullNewBillList(this, tag, pageNum, pageSize, new JsonCallback<BaseResult<List<PullNewBillBean>>>(mContext, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<PullNewBillBean>>> response) {
                // Runs before the stale-answer check, so even a discarded answer closes the
                // refresh header or load-more footer.
                refreshLayout.closeHeaderOrFooter();
                // An answer for a tab left meanwhile is dropped.
                if (tag != status || response.body().getItems() == null) {
                    return;
                }
                if (pageNum == 1) {
                    mDatas.clear();
                }
                mDatas.addAll(response.body().getItems());
                mAdapter.notifyDataSetChanged();
                // Example with pageSize 20: 13 items marks the last page and disables load-more;
                // exactly 20 keeps it open, and the next call may return fewer and disable it
                // then.
                if (response.body().getItems().size() < pageSize) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onError(Response<BaseResult<List<PullNewBillBean>>> response) {
                super.onError(response);
                refreshLayout.closeHeaderOrFooter();
            }
        });
    }

    private void setTag(int tag) {
        status = tag;
        // Both arrays list the tabs in status order, so index i is highlighted only when it equals
        // tag; setTag(2) colours tvTagOut with lay_red, shows tagOut, and sets the other three to
        // lay_text and INVISIBLE.
        TextView[] texts = {tvTagAll, tvTagIn, tvTagOut, tvTagInvalid};
        View[] lines = {tagAll, tagIn, tagOut, tagInvalid};
        for (int i = 0; i < texts.length; i++) {
            texts[i].setTextColor(ContextCompat.getColor(mContext, i == tag ? R.color.lay_red : R.color.lay_text));
            lines[i].setVisibility(i == tag ? View.VISIBLE : View.INVISIBLE);
        }
        // The old tab's rows are cleared at once rather than left on screen until the new first
        // page arrives.
        mDatas.clear();
        mAdapter.notifyDataSetChanged();
        // pageNum is not reset here; the refresh this triggers resets it in onRefresh.
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.tv_invalid_name, R.id.tv_settled_name, R.id.iv_back, R.id.lay_tag_all, R.id.lay_in, R.id.lay_out, R.id.lay_invalid, R.id.iv_withdraw})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lay_tag_all:
                setTag(0);
                break;
            case R.id.lay_in:
                setTag(1);
                break;
            case R.id.lay_out:
            // The settled and invalid amount labels act as shortcuts to their tabs by sharing
            // cases with lay_out and lay_invalid.
            case R.id.tv_settled_name:
                setTag(2);
                break;
            case R.id.lay_invalid:
            case R.id.tv_invalid_name:
                setTag(3);
                break;
            case R.id.iv_withdraw:
                // Withdrawal only shows a toast from a string resource; no request is made.
                XToast.toast(mContext, getString(R.string.pull_new_withdraw_closed));
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pull_new_bill;
    }
}
