/*
 * Runs the invitation screen. It shows a paged list of invited users with pull-to-refresh and
 * load-more, loads the invite configuration into mData and puts the QR code image into ivQrCode.
 * pageNum is shared by the refresh listener and the list callbacks. When the list is empty, the
 * empty view offers a share dialog. Either share option goes through a storage-permission check
 * before save runs. Type 0 snapshots ivShare to a file and shares it with a page path built from
 * mData's code. Type 1 turns layShare into a bitmap and shares it as an image.
 */
package com.cyvilio.plushtoys.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lzy.okgo.model.Response;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.adapter.PullNewInviteAdapter;
import com.cyvilio.plushtoys.bean.BaseResult;
import com.cyvilio.plushtoys.bean.PullNewInfoBean;
import com.cyvilio.plushtoys.bean.PullNewInviteBean;
import com.cyvilio.plushtoys.dialog.HintConfirmDialog;
import com.cyvilio.plushtoys.dialog.PullNewShareDialog;
import com.cyvilio.plushtoys.network.JsonCallback;
import com.cyvilio.plushtoys.network.NetWorkRequest;
import com.cyvilio.plushtoys.utils.ClickUtils;
import com.cyvilio.plushtoys.utils.CommonUtil;
import com.cyvilio.plushtoys.utils.ScreenShotUtils;
import com.cyvilio.plushtoys.utils.WXShareUtil;
import com.cyvilio.plushtoys.utils.XToast;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;

public class PullNewInviteActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;

    @BindView(R.id.iv_share)
    ImageView ivShare;

    @BindView(R.id.lay_share)
    FrameLayout layShare;

    /**
     * Holds the last snapshot read from ivShare's drawing cache, and is recycled in onDestroy.
     */
    private Bitmap bitmap;

    private PullNewInviteAdapter mAdapter;

    /**
     * The adapter is built on this same list, so the code changes the list and then calls
     * notifyDataSetChanged.
     */
    private List<PullNewInviteBean> mDatas = new ArrayList<>();

    /**
     * Filled by getPullNewConfig's reply and null until that reply brings data. Share type 0 reads
     * its code.
     */
    private PullNewInfoBean mData;
    /**
     * Page numbers start at 1. A refresh resets to 1, and load-more increments before the request
     * is sent; a failed load-more steps back, so the next one asks for the same page.
     */
    private int pageNum = 1;
    /**
     * Also the end-of-data threshold. A page that returns fewer than 20 items turns off further
     * load-more.
     */
    private int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.activity_pull_new_invite));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new PullNewInviteAdapter(mDatas);

        // The adapter shows this view while mDatas is empty. Its button opens the share dialog.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_pull_new_invite_empty, null, false);

        emptyView.findViewById(R.id.iv_empty_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                PullNewShareDialog dialog = new PullNewShareDialog(mContext);
                dialog.show();
                VdsAgent.showDialog(dialog);
                dialog.setWechatListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        dialog.dismiss();
                        // The WeChat option goes on only once the configuration has arrived,
                        // because type 0 builds its share path from mData. The moments option
                        // below uses type 1, which does not read mData.
                        if (mData != null) {
                            savePermissionsCheck(0);
                        }
                    }
                });
                dialog.setWechatMomentsListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        dialog.dismiss();
                        savePermissionsCheck(1);
                    }
                });
            }
        });

        mAdapter.setEmptyView(emptyView);
        mRecyclerView.setAdapter(mAdapter);
        //刷新
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                refreshLayout.resetNoMoreData();
                getListData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                getListData();
            }
        });
        // Starts the refresh, whose onRefresh sends the first page request. No separate initial
        // list call is made.
        refreshLayout.autoRefresh();
    }

    @Override
    public void initData() {
        // The two requests run independently, so their replies may arrive in either order.
        getPullNewConfig();
        getPullNewInfo();
    }

    private void getPullNewConfig() {
        NetWorkRequest.getPullNewConfig(this, new JsonCallback<BaseResult<PullNewInfoBean>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<PullNewInfoBean>> response) {
                if (response.body().getData() != null) {
                    // mData is replaced only when the reply carries data, so an empty reply keeps
                    // any earlier value.
                    mData = response.body().getData();

                }
            }
        });
    }

    private void getPullNewInfo() {
        NetWorkRequest.getPullNewInfo(this, new JsonCallback<BaseResult<PullNewInfoBean>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<PullNewInfoBean>> response) {
                if (response.body().getData() != null) {
                    // The placeholder image is shown until the QR code URL finishes loading.
                    Glide.with(mContext)
                            .load(response.body().getData().getQrCodeUrl())
                            .apply(new RequestOptions().placeholder(R.mipmap.bg_img_default))
                            .into(ivQrCode);

                }
            }
        });
    }

    //获取数据
    public void getListData() {
        NetWorkRequest.getPullNewInviteList(this, pageNum,pageSize, new JsonCallback<BaseResult<List<PullNewInviteBean>>>(mContext, false) {
            @Override
            public void onSuccess(Response<BaseResult<List<PullNewInviteBean>>> response) {
                // Stops whichever indicator is running, refresh header or load-more footer, on
                // success as well as on error.
                refreshLayout.closeHeaderOrFooter();
                if (response.body().getItems() != null) {
                    // Page 1 replaces the list and later pages append to it. For example, with 45
                    // invitees the pages hold 20, 20 and 5 items, and the third page's 5 < 20 ends
                    // load-more. If the reply has no items, the list is left as it was.
                    if (pageNum == 1) {
                        mDatas.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    mDatas.addAll(response.body().getItems());
                    mAdapter.notifyDataSetChanged();
                    if (response.body().getItems().size() < pageSize) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
            }


            @Override
            public void onError(Response<BaseResult<List<PullNewInviteBean>>> response) {
                super.onError(response);
                refreshLayout.closeHeaderOrFooter();
                if (pageNum > 1) {
                    pageNum--;
                }
            }
        });
    }


    private void savePermissionsCheck(int type) {
        // If the permission is already granted, the share runs at once. Otherwise an explanation
        // dialog is shown, and the request starts only when the user presses its confirm button.
        if (XXPermissions.isGranted(mContext, Permission.MANAGE_EXTERNAL_STORAGE)) {
            save(type);
        } else {
            HintConfirmDialog dialog = new HintConfirmDialog(mContext, "开启存储权限", "需要开启存储权限下载分享图用于微信分享");
            dialog.setButtonText("取消", "开启");
            dialog.show();
            VdsAgent.showDialog(dialog);
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    XXPermissions.with(mContext)
                            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                            .request(new OnPermissionCallback() {

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // all is true only when every requested permission was
                                    // granted. A partial grant saves nothing.
                                    if (all) {
                                        save(type);
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    XToast.toast(mContext, "权限获取失败，无法保存，请检查存储权限是否开启！");
                                }
                            });
                    // The dialog closes as soon as the request is started. The result comes back
                    // later through the callback.
                    dialog.dismiss();


                }
            });
        }
    }

    private void save(int type) {
        if (type == 0) {
            //获取视图的缓存
            ivShare.setDrawingCacheEnabled(true);
            ivShare.buildDrawingCache();
            //注意：需要在Handler里面读取缓存，这样才能正确的取到缓存中的截屏
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    //读取截屏并保存
                    bitmap = ivShare.getDrawingCache();
                    // The saved file path and a page path ending in mData's code go to shareCustom
                    // together.
                    String path = ScreenShotUtils.saveLayoutBitmaps(mContext, bitmap);
                    //截屏完成后，清除视图的缓存
                    ivShare.destroyDrawingCache();
                    WXShareUtil.shareCustom(mContext,path,"选款就用这个示例网，发货快还不用担心缺货！", "/pages/activity/pullNew/main?scene=n:newpull,qrcode:"+ mData.getCode());

                }
            }, 100);
        } else {
            // Type 1 renders the whole layShare container into a bitmap and shares it directly,
            // without writing a file here.
            WXShareUtil.shareImage(CommonUtil.view2Bitmap(layShare), false);
        }
    }

    @Override
    public void onDestroy() {
        // Frees the snapshot's pixel memory before the activity is torn down.
        if(bitmap != null){
            bitmap.recycle();
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Rapid repeat clicks are dropped, so the back button cannot call finish twice in quick
        // succession.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pull_new_invite;
    }
}
