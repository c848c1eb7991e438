/*
 * Saves a list of picture URLs to the phone's camera folder one at a time, showing a count and a
 * progress bar while it works. Starting the dialog calls download(0). Each successful download
 * asks the media scanner to index the file and then calls download with the next index, so only
 * one request is in flight at a time. When the index passes the end, the dialog closes and the
 * optional callback set by setOnCallBackListener runs.
 */
package com.cyvilio.plushtoys.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.utils.ScreenShotUtils;
import com.cyvilio.plushtoys.utils.XDateUtils;
import com.cyvilio.plushtoys.utils.XToast;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.Calendar;
import java.util.List;

/**
 * 保存图片进度框: downloads every picture, one after another, into DCIM/Camera, then calls back.
 */
public class DownloadPictureDialog extends Dialog {
    private TextView tvContent;
    private ProgressBar progressBar;

    private Context mContext;
    private List<String> mPaths;
    /**
     * Built once per dialog from the external storage root; every picture in the batch goes to
     * this one folder.
     */
    private String mSavePath = Environment.getExternalStorageDirectory() + "/DCIM/Camera";

    public DownloadPictureDialog(Context context, List<String> paths) {
        super(context, R.style.dialog);
        this.mContext = context;
        this.mPaths = paths;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_download_picture);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        tvContent = findViewById(R.id.tv_content);
        progressBar = findViewById(R.id.progress_bar);
        // The bar counts pictures, not bytes: with 5 paths it runs from 0 to 5, and each step is
        // one finished download.
        progressBar.setMax(paths.size());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each time the dialog starts, the batch begins again from the first path.
        download(0);
    }

    /**
     * Saves picture {@code index}; after the last one the dialog closes and the callback runs. A
     * failed download ends the batch with a toast and no callback.
     */
    private void download(final int index) {
        // With an empty path list the first call lands here, so the dialog closes and the callback
        // runs at once.
        if (index >= mPaths.size()) {
            dismiss();
            if (callBack != null) {
                callBack.onCallBack();
            }
            return;
        }
        // For index 2 of 5 paths this shows 3/5 while the bar stands at 2, the number already
        // saved.
        tvContent.setText("正在保存图片 " + (index + 1) + "/" + mPaths.size());
        progressBar.setProgress(index);
        ScreenShotUtils.isChartPathExist(mSavePath);
        // The timestamp moves in one-second steps, so the index is appended to keep names apart
        // within one batch, for example rqw...-0.jpg and rqw...-1.jpg.
        String name = "rqw" + XDateUtils.ConverToString(Calendar.getInstance().getTime(), "yyyy-MM-dd-HH-mm-ss") + "-" + index + ".jpg";
        OkGo.<File>get(mPaths.get(index))
                .tag("download")
                .execute(new FileCallback(mSavePath, name) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        // Asks the media scanner to index the new file so it shows up in the
                        // gallery.
                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(response.body()));
                        mContext.sendBroadcast(intent);
                        // Starting the next download only from here keeps the requests in order,
                        // and a failure stops the chain.
                        download(index + 1);
                    }

                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        // The chain stops here: pictures already saved stay on disk and later ones
                        // are not fetched.
                        dismiss();
                        XToast.toast(mContext, "图片保存失败");
                    }
                });
    }

    /**
     * One flag sets both the back key and a touch outside the window.
     */
    public DownloadPictureDialog setCancelables(boolean cancelable) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * May stay null; download checks it before calling.
     */
    private CallBack callBack;

    public interface CallBack {
        void onCallBack();
    }

    public DownloadPictureDialog setOnCallBackListener(CallBack callBack) {
        this.callBack = callBack;
        return this;
    }
}
