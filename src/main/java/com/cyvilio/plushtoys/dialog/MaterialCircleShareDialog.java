/*
 * Bottom-anchored dialog offering four actions on one MaterialCircleBean: share the first album
 * image, save every watermarked album image, build a poster, or cancel. Both sharing actions first
 * check MANAGE_EXTERNAL_STORAGE through XXPermissions. If it is missing, a HintConfirmDialog's
 * confirm button requests it and, once every requested permission is granted, continues the same
 * way. The single-image path downloads the image with OkGo into the Download folder and hands the
 * file to WXShareUtil. The album path passes the URLs to DownloadPictureDialog and then copies the
 * selling points to the clipboard. Both sharing paths fire the optional CallBack, dismiss this
 * dialog and post statistics keyed by product id.
 */
package com.cyvilio.plushtoys.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.BaseResult;
import com.cyvilio.plushtoys.bean.GoodsDetailBean;
import com.cyvilio.plushtoys.bean.MaterialCircleBean;
import com.cyvilio.plushtoys.network.JsonCallback;
import com.cyvilio.plushtoys.network.NetWorkRequest;
import com.cyvilio.plushtoys.utils.ScreenShotUtils;
import com.cyvilio.plushtoys.utils.WXShareUtil;
import com.cyvilio.plushtoys.utils.XDateUtils;
import com.cyvilio.plushtoys.utils.XLog;
import com.cyvilio.plushtoys.utils.XToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 微商会  素材朋友圈分享弹框
 */
public class MaterialCircleShareDialog extends Dialog {

    /**
     * Filled in by the view binding when ButterKnife.bind runs in the constructor, and cleared
     * again by unbind.
     */
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.tv_wechat_moments)
    TextView tvWechatMoments;

    /**
     * Used as the context for every dialog, network request, toast and clipboard lookup started
     * here, including callbacks that run after this dialog is dismissed.
     */
    private Context mContext;
    /**
     * May be null for the click paths, which check it, but shareDownload reads
     * getWechatBusinessInfo without a check, so callers reach it only after those checks.
     */
    private MaterialCircleBean mData; // 素材数据


    public MaterialCircleShareDialog(Context context, MaterialCircleBean mData) {
        super(context, R.style.dialog);

        this.mContext = context;
        this.mData = mData;
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setWindowAnimations(R.style.ChooseStyle);

        View view = View.inflate(context, R.layout.dialog_material_circle_share, null);
        setContentView(view);
        // Binding runs after setContentView so the ids can be found inside the inflated view.
        ButterKnife.bind(this, view);
        // Full width, content height and bottom gravity make the dialog sit as a sheet along the
        // bottom edge of the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);


    }


    /**
     * 分享封面图
     *
     * @param path
     */
    public void shareDownload(String path) {
        // A null or empty URL returns before any logging or download, and the dialog has already
        // been dismissed by the caller.
        if (TextUtils.isEmpty(path)) {
            return;
        }

        // 记录
        postAddBrandDataLog(mData.getWechatBusinessInfo().getProductId(), 6);

        // 文件下载
        final String destFileDir = Environment.getExternalStorageDirectory() + "/Download";

        // Called with the target folder before the download writes into it.
        ScreenShotUtils.isChartPathExist(destFileDir);


        // The file name is "rqw", the current time in yyyy-MM-dd-HH-mm-ss form and ".jpg", so the
        // name has one-second resolution.
        String time = XDateUtils.ConverToString(Calendar.getInstance().getTime(), "yyyy-MM-dd-HH-mm-ss");
        String fileName = "rqw" + time + ".jpg";
        // The "download" tag groups this request so it can be cancelled by tag through OkGo.
        GetRequest<File> request = OkGo.<File>get(path)//
                .tag("download");

        // FileCallback writes the response body to destFileDir/fileName and passes the saved File
        // to onSuccess. There is no override for failures.
        request.execute(new FileCallback(destFileDir, fileName) {

            @Override
            public void onSuccess(Response<File> response) {

                // Runs after this dialog is gone, so only the held context and mData are used.
                if (mContext == null) return;

                // The selling points are passed for both text arguments of shareGoods.
                WXShareUtil.shareGoods(mContext, response.body(), mData.getWechatBusinessInfo().getProductId(),
                        mData.getWechatBusinessInfo().getSellingPoints(),
                        mData.getWechatBusinessInfo().getSellingPoints());
            }
        });

    }


    /**
     * 下载图片
     */
    public void download() {
        // Returns without dismissing or firing the callback when there is nothing to read.
        if (mData == null || mData.getAlbumList() == null) return;

        // The callback and dismissal happen before the URL list is built, so an empty album list
        // still closes the dialog and still posts the click count.
        if (callBack != null) {
            callBack.onCallBack();
        }
        dismiss();

        List<String> paths = new ArrayList<>();
        for (MaterialCircleBean.AlbumListBean albumListBean : mData.getAlbumList()) {
            // Uses the watermarked address, while the single-image share uses the plain image
            // address. Entries are added as returned, with no null filtering.
            paths.add(albumListBean.getWatermarkAddress());
        }

        if (paths.size() > 0) {

            // 记录
            if (mData.getWechatBusinessInfo() != null) {
                // Logged with type 5, where the single-image share logs type 6.
                postAddBrandDataLog(mData.getWechatBusinessInfo().getProductId(), 5);
            }

            DownloadPictureDialog dialog = new DownloadPictureDialog(mContext, paths)
                    .setCancelables(false)
                    .setOnCallBackListener(new DownloadPictureDialog.CallBack() {
                        @Override
                        public void onCallBack() {
                            // Runs when DownloadPictureDialog reports back through its CallBack.
                            if (mContext == null) return;

                            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            if (mData.getWechatBusinessInfo() != null) {
                                // Puts the selling points on the clipboard as plain text labelled
                                // "text", so they can be pasted beside the saved images.
                                cmb.setPrimaryClip(ClipData.newPlainText("text", mData.getWechatBusinessInfo().getSellingPoints()));
                            }

                            if (cmb.hasPrimaryClip()) {
                                cmb.getPrimaryClip().getItemAt(0).getText();
                            }

                            // The hint dialog is shown after the clipboard step, whether or not
                            // selling-point info was present.
                            MaterialCircleShareWechatMomentsHintDialog dialog = new MaterialCircleShareWechatMomentsHintDialog(mContext);
                            dialog.show();
                            VdsAgent.showDialog(dialog);
                        }
                    });
            dialog.show();
            VdsAgent.showDialog(dialog);

        }

        // 统计分享次数
        if (mData.getWechatBusinessInfo() != null) {
            // Posted once per download call, even when no picture dialog was shown.
            postGoodsAddWechatClick(mData.getWechatBusinessInfo().getProductId());
        }

    }


    /**
     * One handler serves all four ids, and the view binding routes every click here.
     */
    @OnClick({R.id.tv_wechat, R.id.tv_wechat_moments, R.id.tv_cancel, R.id.tv_poster})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_wechat:   //  分享微信好友
            {
                if (XXPermissions.isGranted(mContext, Permission.MANAGE_EXTERNAL_STORAGE)) {
                    // Missing album data or business info returns silently and leaves this dialog
                    // open.
                    if (mData == null || mData.getAlbumList() == null || mData.getAlbumList().size() <= 0)
                        return;

                    if (mData.getWechatBusinessInfo() == null) return;
                    if (callBack != null) {
                        callBack.onCallBack();
                    }
                    postGoodsAddWechatClick(mData.getWechatBusinessInfo().getProductId());
                    dismiss();
                    // Shares only the first album entry, using its plain image address.
                    shareDownload(mData.getAlbumList().get(0).getImageAddress());
                } else {
                    // Without the permission, nothing is shared until the user confirms this hint
                    // and grants the request.
                    HintConfirmDialog dialog = new HintConfirmDialog(mContext, "开启存储权限", "需要开启存储权限下载分享封面图用于微信分享");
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
                                            // A partial grant returns silently, and the hint
                                            // dialog is already closed because dismiss runs right
                                            // after the request starts.
                                            if (!all) {
                                                return;
                                            }
                                            // Repeats the checks of the granted branch, because
                                            // this callback runs later and re-reads mData.
                                            if (mData == null || mData.getAlbumList() == null || mData.getAlbumList().size() <= 0)
                                                return;

                                            if (mData.getWechatBusinessInfo() == null) return;
                                            if (callBack != null) {
                                                callBack.onCallBack();
                                            }
                                            postGoodsAddWechatClick(mData.getWechatBusinessInfo().getProductId());
                                            dismiss();
                                            shareDownload(mData.getAlbumList().get(0).getImageAddress());
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean all) {
                                            XToast.toast(mContext, "权限获取失败，无法保存，请检查存储权限是否开启！");
                                        }
                                    });
                            dialog.dismiss();
                        }
                    });
                }

                break;
            }
            case R.id.tv_wechat_moments:    //分享微信朋友圈
            {

                if (XXPermissions.isGranted(mContext, Permission.MANAGE_EXTERNAL_STORAGE)) {
                    download();
                } else {
                    HintConfirmDialog dialog = new HintConfirmDialog(mContext, "开启存储权限", "需要开启存储权限保存图片用于微信分享");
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
                                            // Only a full grant continues to download; a partial
                                            // grant does nothing.
                                            if (all) {
                                                download();
                                            }
                                        }

                                        @Override
                                        public void onDenied(List<String> permissions, boolean all) {
                                            XToast.toast(mContext, "权限获取失败，无法保存，请检查存储权限是否开启！");
                                        }
                                    });
                            dialog.dismiss();
                        }
                    });
                }

                break;
            }

            case R.id.tv_poster:    // 生成海报
            {
                // The dialog closes right away, and the poster dialog appears later from the
                // detail request's callback, so nothing opens if the request fails.
                if (mData != null && mData.getWechatBusinessInfo() != null) {
                    getGoodsDetail(mData.getWechatBusinessInfo().getProductId());
                    dismiss();
                }
                break;
            }
            default:
                break;
        }
    }

    // 获取商品详情，弹出海报设置弹框
    public void getGoodsDetail(int productId) {
        // On success with non-null data, shows GoodsPosterSetDialog for the returned product info;
        // null data shows nothing.
        NetWorkRequest.getGoodsDetail(mContext, productId, new JsonCallback<BaseResult<GoodsDetailBean>>(mContext) {

            @Override
            public void onSuccess(Response<BaseResult<GoodsDetailBean>> response) {
                if (response.body().getData() != null) {
                    GoodsPosterSetDialog dialog = new GoodsPosterSetDialog(mContext, response.body().getData().getProductInfo());
                    dialog.show();
                    VdsAgent.showDialog(dialog);
                }

            }
        });
    }

    /**
     * 记录微信分享次数
     */
    private void postGoodsAddWechatClick(int productId) {
        // Passes this dialog as the request tag. The success handler only writes a debug log.
        NetWorkRequest.postGoodsAddWechatClick(this, productId, new JsonCallback<BaseResult<Boolean>>(mContext, false) {
            @Override
            public void onSuccess(Response<BaseResult<Boolean>> response) {
                XLog.d(XLog.LOG_TAG, "新增分享统计数");
            }
        });
    }

    /**
     * 添加商品统计记录
     *
     * @param productId 商品id
     * @param type      类型
     */
    public void postAddBrandDataLog(int productId, int type) {
        // Same pattern as the click count, with the product id and a caller-chosen type; success
        // only logs.
        NetWorkRequest.postAddBrandDataLog(this, productId, type, new JsonCallback<BaseResult<Boolean>>(mContext, false, false) {
            @Override
            public void onSuccess(Response<BaseResult<Boolean>> response) {
                XLog.d(XLog.LOG_TAG, "添加数据包记录");
            }
        });
    }

    /**
     * Optional listener, also settable via setOnCallBackListener; both sharing paths call it just
     * before dismissing.
     */
    public CallBack callBack;

    public interface CallBack {
        void onCallBack();
    }

    /**
     * Returns this so the listener can be set in the same expression as the constructor.
     */
    public MaterialCircleShareDialog setOnCallBackListener(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }
}
