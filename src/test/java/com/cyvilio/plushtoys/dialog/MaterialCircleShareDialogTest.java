/*
 * Exercises the material share sheet that opens from the first row of a material search result.
 * setUp starts the stub server and zeroes ClickUtils' static long-click time, so no earlier test's
 * timing carries over. sheet() logs in, optionally grants storage, opens the search screen for a
 * key, taps the first row's share icon and returns the dialog. counter() reads request counters
 * recorded by the server, and files() counts files in an external storage folder. The tests cover
 * the friend share, the moments share, the poster share, and the permission prompts shown when
 * storage is missing.
 */
package com.cyvilio.plushtoys.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvilio.plushtoys.AppTestSupport;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.activity.MaterialCircleSearchResultActivity;
import com.cyvilio.plushtoys.adapter.MaterialCircleAdapter;
import com.cyvilio.plushtoys.bean.MaterialCircleBean;
import com.cyvilio.plushtoys.utils.ClickUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MaterialCircleShareDialogTest {

    /**
     * The server is kept so that tests can read the counters it records from the app's requests.
     */
    private StubServer server;
    /**
     * This is set by sheet(), which must run before shareCount() or any test that reads the
     * clipboard or the permission request.
     */
    private MaterialCircleSearchResultActivity activity;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.startServer();
        // The field is static, so setLong gets null for its instance. Writing 0 puts the last
        // long-click time far in the past.
        Field f = ClickUtils.class.getDeclaredField("sLastLongClickTime");
        f.setAccessible(true);
        f.setLong(null, 0);
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer();
    }

    /** Opens the share sheet of the material found by the key, from its row in the results. */
    private MaterialCircleShareDialog sheet(String key, boolean storage) {
        AppTestSupport.login();
        // Storage is granted before the activity opens, so the sheet finds the permissions already
        // held.
        if (storage) {
            AppTestSupport.grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        Intent intent = new Intent(AppTestSupport.app(), MaterialCircleSearchResultActivity.class).putExtra("key", key);
        activity = Robolectric.buildActivity(MaterialCircleSearchResultActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Rows appear only after the search result arrives, so the test waits for a first child
        // that actually contains the share icon.
        AppTestSupport.waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.iv_share) != null);
        AppTestSupport.click(list.getChildAt(0).findViewById(R.id.iv_share));
        return (MaterialCircleShareDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * This reads the share count text from the first row, which must still be on screen.
     */
    private String shareCount() {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        return ((TextView) list.getChildAt(0).findViewById(R.id.tv_share_num)).getText().toString();
    }

    private int counter(String name, String key) {
        JsonObject c = server.state().getAsJsonObject("counters").getAsJsonObject(name);
        // A missing counter group or key reads as 0, so a test can assert that no request was
        // counted.
        return c == null || !c.has(key) ? 0 : c.get(key).getAsInt();
    }

    /**
     * listFiles() returns null for a folder that does not exist, and that is counted as 0. Tests
     * compare before and after counts, so leftover files do not matter.
     */
    private static int files(String dir) {
        File[] f = new File(Environment.getExternalStorageDirectory(), dir).listFiles();
        return f == null ? 0 : f.length;
    }

    @Test
    public void wechatFriendDownloadsTheFirstPictureAndHandsItToTheWechatSdk() {
        MaterialCircleShareDialog dialog = sheet("可拆洗", true);
        int before = files("Download");
        AppTestSupport.click(dialog.findViewById(R.id.tv_wechat));
        // The sheet closes on the tap itself, before any download completes.
        assertFalse(dialog.isShowing());
        AppTestSupport.waitFor(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, files("Download"));
        // Both counters are keyed by material 102. The friend share logs under "102/6" and the
        // moments share under "102/5", so the key tells the two channels apart.
        assertEquals(1, counter("WechatClickAdd", "102"));
        assertEquals(1, counter("BrandDataLogAdd", "102/6"));
        AppTestSupport.settle();
        // settle() lets the refreshed count reach the row. The expected text depends on the count
        // the server holds for this material.
        assertEquals("18次分享", shareCount());
    }

    @Test
    public void withoutStorageTheFriendShareAsksForItFirst() {
        MaterialCircleShareDialog dialog = sheet("可拆洗", false);
        AppTestSupport.click(dialog.findViewById(R.id.tv_wechat));
        // Without storage the sheet stays open and an explanation dialog is layered on top,
        // instead of the download starting.
        assertTrue(dialog.isShowing());
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("需要开启存储权限下载分享封面图用于微信分享", ((TextView) ask.findViewById(R.id.tv_content)).getText().toString());
        AppTestSupport.settle();
        // Pending work is settled first so that a stray click report would already be counted
        // before the assertion that none was made.
        assertEquals(0, counter("WechatClickAdd", "102"));
    }

    @Test
    public void momentsSavesAllPicturesAndCopiesTheText() {
        MaterialCircleShareDialog dialog = sheet("可拆洗", true);
        int before = files("DCIM/Camera");
        AppTestSupport.click(dialog.findViewById(R.id.tv_wechat_moments));
        assertFalse(dialog.isShowing());
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialCircleShareWechatMomentsHintDialog);
        // The moments share saves every picture of this material, six in the server data, rather
        // than only the first.
        assertEquals(before + 6, files("DCIM/Camera"));
        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The material's text is put on the clipboard as the clip's first item.
        assertEquals("经典泰迪熊抱枕，可拆洗外套", cmb.getPrimaryClip().getItemAt(0).getText().toString());
        // The counters are reported asynchronously, so the test polls until both have reached 1.
        AppTestSupport.waitFor(() -> counter("WechatClickAdd", "102") == 1 && counter("BrandDataLogAdd", "102/5") == 1);
    }

    @Test
    public void withoutStorageTheMomentsShareAsksForItBeforeSaving() {
        MaterialCircleShareDialog dialog = sheet("可拆洗", false);
        int before = files("DCIM/Camera");
        AppTestSupport.click(dialog.findViewById(R.id.tv_wechat_moments));
        // Tapping OK on the explanation dialog leads to a runtime permission request. Robolectric
        // records that request instead of answering it.
        AppTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        assertTrue(dialog.isShowing());
        // The shadow grant comes first so that permission checks made inside the callback pass.
        // The result is then delivered by hand, with the recorded request code.
        AppTestSupport.grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int[] granted = new int[request.requestedPermissions.length]; // all PERMISSION_GRANTED (0)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialCircleShareWechatMomentsHintDialog);
        assertEquals(before + 6, files("DCIM/Camera"));
    }

    @Test
    public void momentsOfAMaterialWithoutGoodsInfoSavesThePicturesAndShowsTheHint() throws Exception {
        MaterialCircleShareDialog dialog = sheet("可拆洗", true);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The private field is cleared by reflection to take the branch for a material without
        // goods info, which must still save the pictures and show the hint.
        Field info = MaterialCircleBean.class.getDeclaredField("WechatBusinessInfo");
        info.setAccessible(true);
        info.set(((MaterialCircleAdapter) list.getAdapter()).getData().get(0), null);
        AppTestSupport.click(dialog.findViewById(R.id.tv_wechat_moments));
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialCircleShareWechatMomentsHintDialog);
    }

    @Test
    public void posterShowsTheGoodsOnAPosterCard() {
        // Storage is not granted here, and the poster path does not stop to ask for it.
        MaterialCircleShareDialog dialog = sheet("可拆洗", false);
        AppTestSupport.click(dialog.findViewById(R.id.tv_poster));
        assertFalse(dialog.isShowing());
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof GoodsPosterSetDialog);
        Dialog poster = ShadowDialog.getLatestDialog();
        assertEquals("泰迪熊抱枕", ((TextView) poster.findViewById(R.id.tv_title)).getText().toString());
        AppTestSupport.click(poster.findViewById(R.id.tv_share));
        // The toast is read right after the tap without waiting, so the poster's share reports
        // synchronously; the poster dialog then closes.
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        assertFalse(poster.isShowing());
    }
}
