/*
 * Shows a customer-service screen with a background image and a QR code loaded from the server,
 * and lets the user save the QR code image into the device's camera folder. initData starts
 * getPayWechatService, whose reply is kept in mPayWechatServiceBean. The save button reads the QR
 * code URL from that bean, so it does nothing until the reply has arrived. Saving checks the
 * MANAGE_EXTERNAL_STORAGE permission and asks for it through a confirm dialog when it is missing.
 * It then downloads the image with OkGo into mSavePath and asks the media scanner to index the
 * file.
 */
package com.cyvilio.plushtoys.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.growingio.android.sdk.collection.GrowingIO;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.BaseResult;
import com.cyvilio.plushtoys.bean.PayWechatServiceBean;
import com.cyvilio.plushtoys.dialog.HintConfirmDialog;
import com.cyvilio.plushtoys.network.JsonCallback;
import com.cyvilio.plushtoys.network.NetWorkRequest;
import com.cyvilio.plushtoys.utils.ClickUtils;
import com.cyvilio.plushtoys.utils.ScreenShotUtils;
import com.cyvilio.plushtoys.utils.XDateUtils;
import com.cyvilio.plushtoys.utils.XToast;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PickUpAssistantActivity extends BaseActivity {

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Null until getPayWechatService succeeds with data; onViewClicked checks it before any save.
     */
    private PayWechatServiceBean mPayWechatServiceBean;
    /**
     * 保存地址
     */
    private String mSavePath = Environment.getExternalStorageDirectory() + "/DCIM/Camera";
    /**
     * download replaces this with a timestamped name before each request.
     */
    private String mSaveName = "rqw.jpg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pick_up_assistant;
    }


    @Override
    protected void initView() {
        tvTitle.setText("微信客服认证");
    }


    @Override
    public void initData() {
        super.initData();
        getPayWechatService();
    }

    private void getPayWechatService() {
        NetWorkRequest.getPayWechatService(this, new JsonCallback<BaseResult<PayWechatServiceBean>>(mContext,false,false) {
            @Override
            public void onSuccess(Response<BaseResult<PayWechatServiceBean>> response) {
                // A null data payload leaves both images as they were and keeps the save button
                // from downloading anything.
                mPayWechatServiceBean = response.body().getData();

                if (mPayWechatServiceBean != null) {
                    // Both images show the same placeholder while loading; Glide ties each request
                    // to mContext.
                    Glide.with(mContext)
                            .load(mPayWechatServiceBean.getPick_bgimg())
                            .apply(new RequestOptions().placeholder(R.mipmap.bg_img_default))
                            .into(ivBg);
                    Glide.with(mContext)
                            .load(mPayWechatServiceBean.getPick_qrcode())
                            .apply(new RequestOptions().placeholder(R.mipmap.bg_img_default))
                            .into(ivQrCode);
                }

            }
        });

    }

    /**
     * 保存
     */
    public void download(String url) {
        // A null or empty URL returns before the folder check or any network request.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ScreenShotUtils.isChartPathExist(mSavePath);
        Date nowTime = Calendar.getInstance().getTime();
        String time = XDateUtils.ConverToString(nowTime, "yyyy-MM-dd-HH-mm-ss");
        // The name is "rqw" plus the current time as yyyy-MM-dd-HH-mm-ss plus ".jpg", so saves in
        // different seconds get different files, while two saves within the same second get the
        // same name.
        mSaveName = "rqw" + time + ".jpg";
        OkGo.<File>get(url)//
                .tag("download")//
                .execute(new FileCallback(mSavePath, mSaveName) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        // When mContext is null, the toast and the media-scan broadcast are both
                        // skipped.
                        if (mContext == null) return;
                        XToast.toast(mContext, "保存成功");

                        if (response.body().exists()) {
                            Uri uri = Uri.fromFile(response.body());
                            // ACTION_MEDIA_SCANNER_SCAN_FILE asks the system to scan the saved
                            // file so it appears in the gallery; it is sent only when the
                            // downloaded file exists.
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(uri);
                            mContext.sendBroadcast(intent);
                        }
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        if (mContext == null) return;
                        XToast.toast(mContext, "保存失败");
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                    }
                });

    }


    @OnClick({R.id.iv_back, R.id.tv_save})
    public void onViewClicked(View view) {

        // Returns early when ClickUtils.isFastDoubleClick reports a repeated tap, in addition to
        // the debouncing in the binding's listeners.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                // Without the bean, or with an empty QR code URL, no save is attempted, but the
                // analytics events below still fire.
                if (mPayWechatServiceBean != null && !TextUtils.isEmpty(mPayWechatServiceBean.getPick_qrcode())) {
                    if (XXPermissions.isGranted(mContext, Permission.MANAGE_EXTERNAL_STORAGE)) {
                        download(mPayWechatServiceBean.getPick_qrcode());
                    } else {
                        // When the permission is missing, a confirm dialog explains the need
                        // first, and only its OK button starts the system permission request.
                        HintConfirmDialog dialog = new HintConfirmDialog(mContext, "开启存储权限", "需要开启存储权限才能正常保存");
                        dialog.setButtonText("取消", "开启");
                        dialog.show();
                        dialog.setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                XXPermissions.with(mContext)
                                        .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                        .request(new OnPermissionCallback() {
                                            @Override
                                            public void onGranted(List<String> permissions, boolean allGranted) {
                                                // download runs only when every requested permission
                                                // was granted; a partial grant does nothing and
                                                // shows no message.
                                                if (allGranted) {
                                                    download(mPayWechatServiceBean.getPick_qrcode());
                                                }
                                            }

                                            @Override
                                            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                                                XToast.toast(mContext, "权限获取失败，无法保存，请检查存储权限是否开启！");
                                            }
                                        });
                                // The dialog closes as soon as the request is launched, before its
                                // result comes back.
                                dialog.dismiss();
                            }
                        });
                    }
                }
                // Both analytics services record the tap every time tv_save passes the
                // double-click check, whatever happened above.
                GrowingIO.getInstance().track("enterpriseQRCodeSaveClick");
                MobclickAgent.onEvent(mContext, "enterpriseQRCodeSaveClick");
                break;

        }
    }


}
