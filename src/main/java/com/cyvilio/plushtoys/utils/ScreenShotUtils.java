package com.cyvilio.plushtoys.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves view captures as image files for sharing.
 */
public class ScreenShotUtils {

    /** Creates the folder when it is missing. */
    public static void isChartPathExist(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /** Saves the bitmap as a JPEG in the app's share folder; returns its path, or null without a bitmap. */
    public static String saveLayoutBitmaps(Context context, Bitmap bitmap) {
        return save(context, bitmap, Bitmap.CompressFormat.JPEG, ".jpg");
    }

    /** Saves the bitmap as a PNG in the app's share folder; returns its path, or null without a bitmap. */
    public static String saveLayoutBitmapsPng(Context context, Bitmap bitmap) {
        return save(context, bitmap, Bitmap.CompressFormat.PNG, ".png");
    }

    /** Captures the whole window of the activity. */
    public static Bitmap takeScreenShot(Activity activity) {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static String save(Context context, Bitmap bitmap, Bitmap.CompressFormat format, String suffix) {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "share");
        isChartPathExist(dir.getAbsolutePath());
        File file = new File(dir, "share_" + System.currentTimeMillis() + suffix);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        } catch (IOException e) {
            XLog.d(XLog.LOG_TAG, "save share image failed: " + e);
            return null;
        }
        return file.getAbsolutePath();
    }
}
