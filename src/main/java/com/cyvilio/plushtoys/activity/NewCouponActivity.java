/*
 * Shows a list of coupons fetched from the server in a RecyclerView, choosing between two
 * endpoints by the integer "type" intent extra. initView reads that extra and attaches
 * NewCouponAdapter over mDatas with an empty-state layout. initData then fills mDatas from the
 * chosen request and tells the adapter to redraw. Both buttons on the screen close it.
 */
package com.cyvilio.plushtoys.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.adapter.NewCouponAdapter;
import com.cyvilio.plushtoys.bean.BaseResult;
import com.cyvilio.plushtoys.bean.CouponBean;
import com.cyvilio.plushtoys.network.JsonCallback;
import com.cyvilio.plushtoys.network.NetWorkRequest;

import java.util.ArrayList;
import java.util.List;

public class NewCouponActivity extends BaseFullScreenActivity {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * The list given to NewCouponAdapter; the request callbacks add to it and then call
     * notifyDataSetChanged so the new rows appear.
     */
    private List<CouponBean> mDatas = new ArrayList<>();
    private NewCouponAdapter mAdapter;
    
    /**
     * 1 selects getWorkNewCouponList; any other value, including the default 0 when the extra is
     * absent, selects getNewCouponList.
     */
    private int mType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_coupon;
    }

    @Override
    protected void initView() {
        mType = getIntent().getIntExtra("type", 0);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new NewCouponAdapter(mDatas);
        // A response with null or zero items adds nothing, so the list stays empty and this is the
        // view registered for that case.
        View emptyView = LayoutInflater.from(this).inflate(R.layout.layout_empty, null, false);
        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        if(mType == 1){
            NetWorkRequest.getWorkNewCouponList(this, new JsonCallback<BaseResult<List<CouponBean>>>(mContext,false) {
                @Override
                public void onSuccess(Response<BaseResult<List<CouponBean>>> response) {
                    // Fetched coupons are appended to whatever mDatas already holds rather than
                    // replacing it, so another call to initData adds them again.
                    if (response.body().getItems() != null && response.body().getItems().size() > 0) {
                        mDatas.addAll(response.body().getItems());
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });
        }else{
            NetWorkRequest.getNewCouponList(this, new JsonCallback<BaseResult<List<CouponBean>>>(mContext,false) {
                @Override
                public void onSuccess(Response<BaseResult<List<CouponBean>>> response) {
                    if (response.body().getItems() != null && response.body().getItems().size() > 0) {
                        mDatas.addAll(response.body().getItems());
                        mAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    public void setUserOperationTrace(int event_type, int event_id) {
        // Sends an event type and id to the server; the success callback is empty, so the reply is
        // ignored.
        NetWorkRequest.setUserOperationTrace(this, event_type, event_id, new JsonCallback<BaseResult<Boolean>>(mContext,false,false) {
            @Override
            public void onSuccess(Response<BaseResult<Boolean>> response) {

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.lay_to_use})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Tapping lay_to_use closes the screen the same way the back button does.
            case R.id.lay_to_use:
                finish();
                break;
        }
    }
}
