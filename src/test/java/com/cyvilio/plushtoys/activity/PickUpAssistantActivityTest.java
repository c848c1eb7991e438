/*
 * Checks that PickUpAssistantActivity shows its QR page and writes the QR image to the camera
 * folder only once storage permission is held. The first test grants permission and expects a
 * success toast, a new non-empty file and a media-scan broadcast. The second test expects a
 * permission dialog and no file.
 */
package com.cyvilio.plushtoys.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;

import com.cyvilio.plushtoys.AppTestSupport;
import com.cyvilio.plushtoys.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PickUpAssistantActivityTest {

    @After
    public void tearDown() {
        AppTestSupport.stopServer();
    }

    /**
     * Starts the stub server before building the activity, so every test here has a server. It
     * then settles so the first load has finished when the activity is returned.
     */
    private static PickUpAssistantActivity open() {
        AppTestSupport.startServer();
        PickUpAssistantActivity activity = Robolectric.buildActivity(PickUpAssistantActivity.class,
                new Intent(AppTestSupport.app(), PickUpAssistantActivity.class)).setup().get();
        AppTestSupport.settle();
        return activity;
    }

    /**
     * Lists the files in DCIM/Camera whose names start with "rqw". listFiles returns null when the
     * folder does not exist, and that case counts as nothing saved.
     */
    private static File[] saved() {
        File[] files = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera").listFiles((dir, name) -> name.startsWith("rqw"));
        return files == null ? new File[0] : files;
    }

    @Test
    public void savesTheQrCodeAfterThePermissionIsGranted() {
        PickUpAssistantActivity activity = open();
        assertTrue(AppTestSupport.texts(activity).contains("tv_title: 微信客服认证"));
        // Permission is granted before the click, so the save goes straight through with no
        // prompt.
        AppTestSupport.grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppTestSupport.click(activity.findViewById(R.id.tv_save));
        AppTestSupport.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, saved().length);
        assertTrue(saved()[0].length() > 0);
        // The first broadcast the app sent must be the media-scanner request for the new file.
        Intent scan = shadowOf(AppTestSupport.app()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
    }

    @Test
    public void withoutThePermissionSaveAsksForItFirst() {
        PickUpAssistantActivity activity = open();
        AppTestSupport.click(activity.findViewById(R.id.tv_save));
        // Without permission, the click only opens a dialog titled with the storage-permission
        // prompt, and after settling no file has been written.
        assertTrue(AppTestSupport.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("tv_title: 开启存储权限"));
        AppTestSupport.settle();
        assertEquals(0, saved().length);
    }
}
