/*
 * Displays a QR code image fetched from the API host and lets the user save it into the device
 * camera folder. initData builds the image URL and shows it with Glide. The save button checks the
 * manage-storage permission and, either at once or after a confirm dialog and a permission
 * request, passes that same URL to download. download streams the file with OkGo under a
 * timestamped name, reports the outcome with a toast and asks the media scanner to index the saved
 * file.
 */
package com.cyvilio.plushtoys.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.model.Progress
import com.lzy.okgo.model.Response
import com.cyvilio.plushtoys.R
import com.cyvilio.plushtoys.databinding.ActivityTrainingCampHelperBinding
import com.cyvilio.plushtoys.dialog.HintConfirmDialog
import com.cyvilio.plushtoys.network.Api
import com.cyvilio.plushtoys.utils.ScreenShotUtils
import com.cyvilio.plushtoys.utils.XDateUtils
import com.cyvilio.plushtoys.utils.XToast
import java.io.File
import java.util.Calendar

class TrainingCampHelperActivity : BaseBindingActivity<ActivityTrainingCampHelperBinding>(), View.OnClickListener {

    /**
     * Stays empty until initData runs; download returns early on an empty URL, so a save before
     * then does nothing.
     */
    var qrCodeUrl = ""
    private val mSavePath = Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera"
    private var mSaveName = "rqw.jpg"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        binding.onClick = this
        binding.rootTitle.tvTitle.text = getString(R.string.activity_training_camp_helper)
    }

    override fun initData() {
        super.initData()
        // The hour-precision time query changes the URL once per hour, so any two loads within the
        // same hour request the same URL and may be served from Glide's URL-keyed cache.
        qrCodeUrl = Api.HOST + "/img/wx-hbt-qrcode-xsxly.png?time=" + XDateUtils.getCurrentDate("yyyy-MM-dd HH")
        Glide.with(mContext)
                .load(qrCodeUrl)
                .apply(RequestOptions().placeholder(R.mipmap.bg_img_default))
                .into(binding.ivQrCode)
    }

    fun download(url: String?) {
        // TextUtils.isEmpty also treats a null url as empty.
        if (TextUtils.isEmpty(url)) {
            return
        }
        ScreenShotUtils.isChartPathExist(mSavePath)

        val date = Calendar.getInstance()
        // The timestamp is precise to the second, so each save gets its own file unless two saves
        // start within the same second and share a name.
        mSaveName = "rqw" + XDateUtils.ConverToString(date.time, "yyyy-MM-dd-HH-mm-ss") + ".jpg"
        // The "download" tag groups this request under that name in OkGo; FileCallback writes the
        // response body to mSavePath/mSaveName.
        OkGo.get<File>(url).tag("download").execute(object : FileCallback(mSavePath, mSaveName) {
            override fun onSuccess(response: Response<File>) {
                // Both the toast and the broadcast below need mContext, so nothing is reported
                // when it is null.
                if (mContext == null) {
                    return
                }
                XToast.toast(mContext, "保存成功")
                if (response.body().exists()) {
                    // A file Uri in a scan broadcast has the media scanner index the picture so it
                    // appears in the gallery.
                    val uri = Uri.fromFile(response.body())
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    intent.data = uri
                    mContext!!.sendBroadcast(intent)
                }
            }

            override fun onError(response: Response<File>) {
                super.onError(response)
                if (mContext != null) {
                    XToast.toast(mContext, "保存失败")
                }
            }

            override fun downloadProgress(progress: Progress) {
                super.downloadProgress(progress)
            }
        })
    }

    override fun onClick(v: View?) {
        when(v!!.id){
            R.id.iv_back->finish()
            R.id.tv_save->{
                // If the permission is already held the download starts at once; otherwise the
                // dialog explains why it is needed before asking.
                if (XXPermissions.isGranted(mContext, Permission.MANAGE_EXTERNAL_STORAGE)) {
                    download(qrCodeUrl)
                } else {
                    val hintDialog = HintConfirmDialog(mContext, "开启存储权限", "需要开启存储权限才能正常保存")
                    hintDialog.setButtonText("取消", "开启")
                    hintDialog.show()
                    hintDialog.setOkListener(View.OnClickListener {
                        //申请读写内存卡内容的权限
                        XXPermissions.with(mContext)
                            .permission(Permission.MANAGE_EXTERNAL_STORAGE)
                            .request(object : OnPermissionCallback {
                                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                    // When not every requested permission is granted, nothing is
                                    // saved and no message is shown.
                                    if (all) {
                                        download(qrCodeUrl)
                                    }
                                }

                                // never is not checked; the same message shows whether or not the
                                // denial is permanent.
                                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                                    XToast.toast(mContext, "权限获取失败，无法保存，请检查存储权限是否开启！")
                                }
                            })
                        // The dialog closes right after the request starts, without waiting for
                        // its result.
                        hintDialog.dismiss()
                    })
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_training_camp_helper
    }
}
