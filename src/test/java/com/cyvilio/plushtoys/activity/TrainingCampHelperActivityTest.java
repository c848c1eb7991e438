/*
 * Drives the training camp helper screen against the stub server and checks its save-image flow
 * from end to end. After the save button is tapped, a dialog must appear first, and storage
 * permissions are granted only after that. Confirming the dialog must then produce a toast, a
 * single timestamp-named file in the camera folder, and a media-scanner broadcast. The file's
 * bytes must equal the QR image the server serves. tearDown stops the server after the test so the
 * next one starts from no server.
 */
package com.cyvilio.plushtoys.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.cyvilio.plushtoys.AppTestSupport;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.network.Api;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrainingCampHelperActivityTest {

    @After
    public void tearDown() {
        AppTestSupport.stopServer();
    }

    @Test
    public void savingAsksForStorageThenStoresTheServersQrImage() throws Exception {
        AppTestSupport.startServer();
        TrainingCampHelperActivity activity = Robolectric.buildActivity(TrainingCampHelperActivity.class).setup().get();
        assertTrue(AppTestSupport.texts(activity).contains("tv_title: 训练营助手"));
        // The camera folder sits under Robolectric's external storage directory, where the saved
        // image is expected to land.
        File camera = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");

        AppTestSupport.click(activity.findViewById(R.id.tv_save));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // Permissions are granted only once the dialog is showing, so the first tap must go
        // through the ask step instead of saving straight away.
        AppTestSupport.grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppTestSupport.click(dialog.findViewById(R.id.tv_ok));
        // The save finishes asynchronously, so the test polls until the expected toast text is the
        // latest toast.
        AppTestSupport.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));

        String[] saved = camera.list();
        // Exactly one entry is required, so the folder must hold nothing else when the test
        // starts.
        assertEquals(1, saved.length);
        // The name must be "rqw", then six dash-separated numeric fields (four digits, then five
        // pairs), then ".jpg". The actual name is the assertion message so that a failure shows
        // it.
        assertTrue(saved[0], saved[0].matches("rqw\\d{4}-\\d\\d-\\d\\d-\\d\\d-\\d\\d-\\d\\d\\.jpg"));
        File file = new File(camera, saved[0]);
        // The file's bytes are compared with the PNG fetched from the same server path. Even
        // though the saved name ends in .jpg, the downloaded bytes must be written unchanged.
        try (InputStream in = new URL(Api.HOST + "/img/wx-hbt-qrcode-xsxly.png").openStream()) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(file.toPath()));
        }
        // Only the most recent broadcast is checked, so any broadcast sent after the scan request
        // would fail this test.
        List<Intent> sent = shadowOf(AppTestSupport.app()).getBroadcastIntents();
        Intent scan = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(file), scan.getData());
    }
}
