/*
 * Shows album thumbnails as square cells, three per row, and opens a full-screen gallery of the
 * original images when one is tapped. The constructor collects the original addresses once, and
 * the tapped row's layout position picks the gallery's starting page. A long press in the gallery
 * offers to save that image. If the storage-management permission is already held, the image is
 * downloaded at once; otherwise a dialog explains the need and requests the permission first.
 * download fetches the file with OkGo into the camera folder under a timestamped name, then
 * broadcasts a media scan so the system gallery lists the new image.
 */
package com.cyvilio.plushtoys.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.MaterialCircleBean;
import com.cyvilio.plushtoys.dialog.HintConfirmDialog;
import com.cyvilio.plushtoys.dialog.HintDialog;
import com.cyvilio.plushtoys.utils.CommonUtil;
import com.cyvilio.plushtoys.utils.ScreenShotUtils;
import com.cyvilio.plushtoys.utils.XDateUtils;
import com.cyvilio.plushtoys.utils.XToast;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.ItemAction;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MaterialCircleSubAdapter extends BaseQuickAdapter<MaterialCircleBean.AlbumListBean, BaseViewHolder> {

    /**
     * Original-image addresses in data order, used as the gallery's page list.
     */
    private ArrayList urls = new ArrayList();

    /**
     * Folder under the external storage root that every download writes into.
     */
    private String mSavePath = Environment.getExternalStorageDirectory() + "/DCIM/Camera";
    /**
     * Default file name; download replaces it with a timestamped name before each request.
     */
    private String mSaveName = "rqw.jpg";

    public MaterialCircleSubAdapter(List<MaterialCircleBean.AlbumListBean> data) {
        super(R.layout.item_material_circle_sub, data);
        // Copies each item's original address in order, so gallery page i matches adapter position
        // i for the data given here.
        if (getData() != null){
            for (int i=0;i<getData().size();i++){
                urls.add(getData().get(i).getOriginalAddress());
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, MaterialCircleBean.AlbumListBean item) {
        ImageView iv_img = holder.getView(R.id.iv_img);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iv_img.getLayoutParams();
        // Three equal cells use the screen width minus 70dp of margins and gaps, divided by 3. If
        // 70dp converts to 210px, a 1080px screen gives (1080 - 210) / 3 = 290px, and integer
        // division drops any remainder.
        int width = (CommonUtil.getScreenWidth(mContext) - CommonUtil.dip2px(mContext,70))/3;
        layoutParams.width = width;
        layoutParams.height = width;
        iv_img.setLayoutParams(layoutParams);

        // The image is center-cropped to fill the square before all four corners are rounded by
        // 10px, so the rounding applies to the cropped shape.
        Glide.with(mContext)
                .load(item.getImageAddress())
                .apply(RequestOptions
                        .bitmapTransform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL)))//圆角
                        .placeholder(R.mipmap.bg_img_default)
                )
                .into(iv_img);
        // The listener is set again on every bind, so each tap reads the position of the row
        // currently held by this holder.
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the gallery over all collected addresses, starting at this row's position,
                // with item checking turned off so the gallery only displays images.
                Album.gallery(mContext)
                        .checkedList(urls)
                        .currentPosition(holder.getLayoutPosition())
                        .checkable(false)
                        .widget(
                                Widget.newDarkBuilder(mContext)
                                        .title("查看大图")
                                        .statusBarColor(Color.WHITE)
                                        .build()
                        )
                        .itemLongClick(new ItemAction<String>() {
                            @Override
                            public void onAction(Context context, String item) {
                                // Here item is the address of the gallery page that was
                                // long-pressed, and it is what gets saved.
                                final HintDialog dialog = new HintDialog(context, "保存图片");
                                dialog.setButtonText("保存");
                                dialog.show();
                                dialog.setOkListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                        // When the permission is already granted, the confirm
                                        // dialog goes straight to download.
                                        if (XXPermissions.isGranted(mContext,Permission.MANAGE_EXTERNAL_STORAGE)){
                                            download(item);
                                        }else {
                                            // Without the permission, a second dialog explains the
                                            // need before anything is requested.
                                            final HintConfirmDialog dialog = new HintConfirmDialog(mContext, "开启存储权限", "保存图片需要开启存储权限");
                                            dialog.setButtonText("取消", "开启");
                                            dialog.show();
                                            dialog.setOkListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    XXPermissions.with(mContext)
                                                            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                                                            .request(new OnPermissionCallback() {
                                                                @Override
                                                                public void onGranted(List<String> permissions, boolean all) {
                                                                    // The download starts only when every requested
                                                                    // permission was granted; a partial grant does
                                                                    // nothing further.
                                                                    if (all) {
                                                                        download(item);
                                                                    }
                                                                }

                                                                @Override
                                                                public void onDenied(List<String> permissions, boolean never) {
                                                                    // Any denial, including a permanent one, ends with a
                                                                    // toast and no download.
                                                                    XToast.toast(mContext,"权限获取失败，无法保存，请检查存储权限是否开启！");
                                                                }
                                                            });
                                                    // The explanation dialog closes as soon as the
                                                    // request is launched, without waiting for its
                                                    // result.
                                                    dialog.dismiss();
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        })
                        .start();
            }
        });

    }

    /**
     * Saves one image URL asynchronously and reports the outcome through the callbacks below; an
     * empty or null URL returns before any work.
     */
    public void download(String url){
        if (TextUtils.isEmpty(url)){
            return;
        }
        ScreenShotUtils.isChartPathExist(mSavePath);
        // A timestamp precise to the second gives each save its own name, unless two saves start
        // within the same second.
        mSaveName = "rqw" + XDateUtils.ConverToString(Calendar.getInstance().getTime(),"yyyy-MM-dd-HH-mm-ss") + ".jpg";
        // The "download" tag lets OkGo find or cancel this request by tag. FileCallback writes the
        // response body to the folder and name fixed at this call.
        OkGo.<File>get(url)
                .tag("download")
                .execute(new FileCallback(mSavePath, mSaveName) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        // The context may be gone by the time the request ends, so a null context
                        // skips both the toast and the broadcast.
                        if (mContext == null){
                            return;
                        }
                        XToast.toast(mContext,"保存成功");
                        // Only a file that exists is announced, and the scan intent carries its
                        // file URI.
                        if (response.body().exists()){
                            //最后通知图库更新
                            Uri uri = Uri.fromFile(response.body());
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(uri);
                            mContext.sendBroadcast(intent);
                        }
                    }

                    @Override
                    public void onError(Response<File> response) {
                        // Runs the base FileCallback error handling first, then shows the failure
                        // toast only while a context is still available.
                        super.onError(response);
                        if (mContext != null) {
                            XToast.toast(mContext, "图片保存失败");
                        }
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        // Progress is only passed to the base class, and nothing is displayed.
                        super.downloadProgress(progress);
                    }

                });
    }
}
