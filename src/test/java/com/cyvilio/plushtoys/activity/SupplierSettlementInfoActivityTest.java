/*
 * Drives the supplier settlement form through its modes, which are chosen by intent extras. A new
 * entry uses ModelType 0 and ApplyId 0, view-only mode uses ModelType 2, and editing after a
 * rejection uses ModelType 1. Helpers open the screen, type into fields, and click while asserting
 * the newest toast. Others solve the arithmetic check dialog and return the code the server
 * recorded, feed a generated photo through the album and wait for the uploaded URL, and read one
 * stored application from the server's JSON state. The tests cover validation order, the code
 * button countdown, location permission with geocoding, storage denial with upload compression,
 * view-only filling, and resubmission.
 */
package com.cyvilio.plushtoys.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.cyvilio.plushtoys.AppTestSupport;
import com.cyvilio.plushtoys.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.app.album.AlbumActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;
import java.util.Random;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SupplierSettlementInfoActivityTest {

    @After
    public void tearDown() {
        AppTestSupport.stopServer();
    }

    /**
     * Builds the intent with all three extras and runs the activity through setup, so it is
     * created, started and resumed before any field is touched.
     */
    private static SupplierSettlementInfoActivity open(int type, int applyId, int modelType) {
        Intent intent = new Intent(AppTestSupport.app(), SupplierSettlementInfoActivity.class)
                .putExtra("SettledType", type).putExtra("ApplyId", applyId).putExtra("ModelType", modelType);
        return Robolectric.buildActivity(SupplierSettlementInfoActivity.class, intent).setup().get();
    }

    /**
     * Works for any TextView subclass, including the EditText fields, which the tests read back
     * this way too.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void set(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Resets the toast record first, so a toast from an earlier click cannot satisfy the
     * assertion. The check runs right after the click without waiting, so it suits only validation
     * toasts that appear at once.
     */
    private static void clickToasts(Activity a, int id, String toast) {
        ShadowToast.reset();
        AppTestSupport.click(a.findViewById(id));
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Splits the question on spaces and adds the first and third tokens as integers. For example,
     * tokens 3, +, 4 give 7, and a wrong answer types 8 (sum plus one). It then confirms with the
     * dialog's OK.
     */
    private static void answer(Dialog check, boolean right) {
        String[] q = ((TextView) check.findViewById(R.id.tv_question)).getText().toString().split(" ");
        int sum = Integer.parseInt(q[0]) + Integer.parseInt(q[2]);
        ((EditText) check.findViewById(R.id.et_answer)).setText(String.valueOf(right ? sum : sum + 1));
        AppTestSupport.click(check.findViewById(R.id.tv_ok));
    }

    /**
     * Clicks the code button, answers the check correctly and waits for the success toast. It then
     * returns the code the server recorded for that phone, so the form can be filled with a code
     * the server will accept.
     */
    private static String sendCode(StubServer server, Activity a, int buttonId, String phone) {
        AppTestSupport.click(a.findViewById(buttonId));
        answer(ShadowDialog.getLatestDialog(), true);
        AppTestSupport.waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        return server.lastCode(phone);
    }

    /**
     * Recurses through parent views until one has the given id. The id must belong to the view
     * itself or to one of its ancestors.
     */
    private static View up(View v, int id) {
        return v.getId() == id ? v : up((View) v.getParent(), id);
    }

    /** Opens a choice dialog, taps the options, types the other text (if any) and confirms. */
    private static void choose(Activity a, int rowId, String other, String... titles) {
        AppTestSupport.click(a.findViewById(rowId));
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (String title : titles) {
            // Options can appear after the dialog opens, so each title is waited for. The click
            // then goes to the enclosing lay_all row, not to the text view itself.
            AppTestSupport.waitFor(() -> AppTestSupport.viewWithText(dialog.getWindow().getDecorView(), title) != null);
            AppTestSupport.click(up(AppTestSupport.viewWithText(dialog.getWindow().getDecorView(), title), R.id.lay_all));
        }
        // With null, et_name is left untouched and only the tapped options are submitted.
        if (other != null) {
            ((EditText) dialog.findViewById(R.id.et_name)).setText(other);
        }
        AppTestSupport.click(dialog.findViewById(R.id.tv_submit));
    }

    /** A noisy PNG of several hundred KB, so that it is compressed. */
    private static File bigPng() throws Exception {
        BufferedImage image = new BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB);
        // The fixed seed makes the image, and so its size, identical on every run. Random RGB
        // pixels hardly compress as PNG, so 400 by 400 pixels gives a large file.
        Random random = new Random(1);
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 400; y++) {
                image.setRGB(x, y, random.nextInt());
            }
        }
        File file = File.createTempFile("pick", ".png");
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Taps an upload slot, picks a photo in the album and waits for the uploaded URL. */
    private static String pickPhoto(Activity a, int slotId, Supplier<String> url) throws Exception {
        // The slot must start the album screen, so storage permission has to be granted
        // beforehand. Instead of running that screen, the test passes the picked file straight to
        // the album's static result callback.
        AppTestSupport.click(a.findViewById(slotId));
        assertEquals(AlbumActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        AlbumFile picked = new AlbumFile();
        picked.setPath(bigPng().getPath());
        ArrayList<AlbumFile> result = new ArrayList<>(Collections.singletonList(picked));
        AlbumActivity.sResult.onAction(result);
        // The supplier reads the URL the activity holds for that slot. It stays empty until
        // compression and upload finish.
        AppTestSupport.waitFor(() -> !url.get().isEmpty());
        return url.get();
    }

    private static JsonObject application(StubServer server, int id) {
        // Scans supplier.applications in the server state for a matching id and returns null when
        // none matches.
        for (JsonElement app : server.state().getAsJsonObject("supplier").getAsJsonArray("applications")) {
            if (app.getAsJsonObject().get("id").getAsInt() == id) {
                return app.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void formRefusesEachMissingFieldInOrderThenStoresTheApplication() throws Exception {
        StubServer server = AppTestSupport.startServer();
        AppTestSupport.grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SupplierSettlementInfoActivity a = open(1, 0, 0);
        assertEquals("市场档口入驻", text(a, R.id.tv_title));
        clickToasts(a, R.id.tv_submit, "请输入联系人");
        set(a, R.id.et_market_entry_name, "李四");
        clickToasts(a, R.id.tv_submit, "请输入手机号");
        set(a, R.id.et_market_entry_phone, "1390000");
        clickToasts(a, R.id.tv_submit, "请输入正确的手机号");
        set(a, R.id.et_market_entry_phone, "13900000000");
        clickToasts(a, R.id.tv_submit, "请输入验证码");
        set(a, R.id.et_market_entry_code, sendCode(server, a, R.id.tv_market_entry_get_code, "13900000000"));
        clickToasts(a, R.id.tv_submit, "请选择入驻地址");

        // Clicks the location row repeatedly until a dialog is showing, since the first click may
        // not open it yet. It then confirms the dialog as opened, and the label shows province,
        // city and district joined by spaces.
        AppTestSupport.waitFor(() -> {
            AppTestSupport.click(a.findViewById(R.id.tv_market_entry_location));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        AppTestSupport.click(AppTestSupport.viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("广东省 广州市 天河区", text(a, R.id.tv_market_entry_location));

        clickToasts(a, R.id.tv_submit, "请输入所在市场");
        set(a, R.id.et_market_entry_market_name, "广州玩具城");
        clickToasts(a, R.id.tv_submit, "请输入楼层");
        set(a, R.id.et_market_entry_floor, "2楼");
        clickToasts(a, R.id.tv_submit, "请输入档口号");
        set(a, R.id.et_market_entry_number, "C208");
        clickToasts(a, R.id.tv_submit, "请输入档名称");
        set(a, R.id.et_market_entry_shop_name, "软萌档口");
        clickToasts(a, R.id.tv_submit, "请上传门头照片");
        // Each method reference lets pickPhoto poll the URL the activity stores for that
        // particular slot.
        String shop = pickPhoto(a, R.id.iv_market_entry_shop, a::getMShopImgUrl);
        clickToasts(a, R.id.tv_submit, "请选择认证类型");
        // Personal certification shows the ID card block and hides the business licence block, so
        // the next required fields are the two ID card photos.
        choose(a, R.id.lay_market_entry_certification_type, null, "个人认证");
        assertEquals("个人认证", text(a, R.id.tv_market_entry_certification_type));
        assertTrue(a.findViewById(R.id.lay_market_entry_id_card).isShown());
        assertFalse(a.findViewById(R.id.lay_market_entry_business_license).isShown());
        clickToasts(a, R.id.tv_submit, "请上传身份证人像面");
        String front = pickPhoto(a, R.id.iv_market_entry_id_card_a, a::getMIDCardAImgUrl);
        clickToasts(a, R.id.tv_submit, "请上传身份证国徽面");
        String back = pickPhoto(a, R.id.iv_market_entry_id_card_b, a::getMIDCardBImgUrl);
        clickToasts(a, R.id.tv_submit, "请选择主营类别");
        // Tapping one option and typing other text stores both, joined by a comma with the tapped
        // option first.
        choose(a, R.id.lay_market_entry_main_products, "毛绒玩具", "女装");
        assertEquals("女装,毛绒玩具", text(a, R.id.tv_market_entry_main_products));

        // The last submit passes validation. The server gives the new application id 7, the state
        // screen is started with that ApplyId, and the form finishes.
        AppTestSupport.click(a.findViewById(R.id.tv_submit));
        Intent[] next = new Intent[1];
        AppTestSupport.waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(SupplierSettlementStateActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(7, next[0].getIntExtra("ApplyId", 0));
        assertTrue(a.isFinishing());
        // In the stored record, area holds only the district part of the label. apply_type is 2
        // with personal certification chosen, and gather_status is 0. The portrait-side photo
        // lands in id_card_photo2 and the emblem-side photo in id_card_photo1.
        JsonObject app = application(server, 7);
        assertEquals("李四", app.get("apply_user").getAsString());
        assertEquals("天河区", app.get("area").getAsString());
        assertEquals(2, app.get("apply_type").getAsInt());
        assertEquals(shop, app.get("shop_photo").getAsString());
        assertEquals(front, app.get("id_card_photo2").getAsString());
        assertEquals(back, app.get("id_card_photo1").getAsString());
        assertEquals("女装,毛绒玩具", app.get("major_business").getAsString());
        assertEquals(0, app.get("gather_status").getAsInt());

        // Opening the state screen for id 7 reads the same record back and shows it as submitted
        // and under review.
        SupplierSettlementStateActivity state = SupplierSettlementStateActivityTest.open(1, 7);
        assertTrue(AppTestSupport.texts(state).contains("tv_state: 已提交，审核中"));
    }

    @Test
    public void codeButtonChecksThePhonePassesTheCheckSendsAndCountsDown() {
        StubServer server = AppTestSupport.startServer();
        SupplierSettlementInfoActivity a = open(3, 0, 0);
        assertEquals("品牌商入驻", text(a, R.id.tv_title));
        clickToasts(a, R.id.tv_brand_entry_get_code, "请输入手机号");
        set(a, R.id.et_brand_entry_phone, "1370000");
        clickToasts(a, R.id.tv_brand_entry_get_code, "请输入正确的手机号");
        set(a, R.id.et_brand_entry_phone, "13700000000");
        AppTestSupport.click(a.findViewById(R.id.tv_brand_entry_get_code));
        Dialog check = ShadowDialog.getLatestDialog();
        // Resetting after the dialog opens means the next toast can only come from the wrong
        // answer. That answer keeps the dialog open and sends no code.
        ShadowToast.reset();
        answer(check, false);
        assertEquals("验证失败，请重新计算", ShadowToast.getTextOfLatestToast());
        assertTrue(check.isShowing());
        assertNull(server.lastCode("13700000000"));

        // A correct answer closes the dialog, and the server then holds a code for the phone.
        answer(check, true);
        assertFalse(check.isShowing());
        AppTestSupport.waitFor(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.lastCode("13700000000") != null);
        TextView button = a.findViewById(R.id.tv_brand_entry_get_code);
        // The first tick reads 60s, or less when a frame moved the clock before it ran.
        AppTestSupport.waitFor(() -> button.getText().toString().endsWith("s"));
        // Strips the s suffix to get the seconds. The first value must lie between 51 and 60, and
        // the button stays disabled while counting. Idling one second lowers it by one, for
        // example 58s to 57s. Sixty more seconds run the countdown out, restoring the retry text
        // and enabling the button.
        int first = Integer.parseInt(button.getText().toString().replace("s", ""));
        assertTrue(first <= 60 && first > 50);
        assertFalse(button.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals((first - 1) + "s", button.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", button.getText().toString());
        assertTrue(button.isEnabled());
    }

    @Test
    public void locationButtonAsksForPermissionThenFillsTheLabelFromTheFix() throws Exception {
        AppTestSupport.startServer();
        SupplierSettlementInfoActivity a = open(2, 0, 0);
        LocationManager manager = (LocationManager) AppTestSupport.app().getSystemService(Context.LOCATION_SERVICE);
        // Location is enabled with a known GPS fix. The Geocoder held in the Baidu
        // LocationClient's private mGeocoder field is reached by reflection and given one address,
        // so the label text is predictable.
        shadowOf(manager).setLocationEnabled(true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.53);
        fix.setLongitude(113.93);
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("广东省");
        address.setLocality("深圳市");
        address.setSubLocality("南山区");
        Field geocoder = LocationClient.class.getDeclaredField("mGeocoder");
        geocoder.setAccessible(true);
        shadowOf((Geocoder) geocoder.get(a.getLocationClient())).setFromLocation(Collections.singletonList(address));

        // The locate button first shows the location permission explanation. Permissions are
        // granted before its OK, so the request succeeds. The factory label then fills as
        // province, city and sub-locality.
        AppTestSupport.click(a.findViewById(R.id.tv_factory_entry_locations));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.texts(dialog.getWindow().getDecorView()).contains("tv_title: 开启位置权限"));
        AppTestSupport.grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        AppTestSupport.click(dialog.findViewById(R.id.tv_ok));
        assertFalse(dialog.isShowing());
        AppTestSupport.waitFor(() -> "广东省 深圳市 南山区".equals(text(a, R.id.tv_factory_entry_location)));
    }

    @Test
    public void storageDenialIsToldAndAPickedPhotoIsCompressedUploadedAndShown() throws Exception {
        AppTestSupport.startServer();
        SupplierSettlementInfoActivity a = open(2, 0, 0);
        AppTestSupport.click(a.findViewById(R.id.iv_factory_entry_shop));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.texts(dialog.getWindow().getDecorView()).contains("tv_title: 开启存储权限"));
        AppTestSupport.click(dialog.findViewById(R.id.tv_ok));
        // The explanation's OK issues a permission request. Calling onRequestPermissionsResult
        // directly with every permission denied must produce the failure toast.
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        ShadowToast.reset();
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        AppTestSupport.waitFor(() -> "权限获取失败，无法正常使用该功能，请检查存储权限是否开启！".equals(ShadowToast.getTextOfLatestToast()));

        // Once storage is granted, the picked PNG is fetched back from its uploaded URL. It must
        // be non-empty and under 100 KB (102400 bytes), which shows it was compressed before
        // upload.
        AppTestSupport.grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String url = pickPhoto(a, R.id.iv_factory_entry_shop, a::getMShopImgUrl);
        byte[] served;
        try (InputStream in = new URL(url).openStream()) {
            served = in.readAllBytes();
        }
        assertTrue(served.length > 0 && served.length < 100 * 1024);
        ImageView preview = a.findViewById(R.id.iv_factory_entry_shop);
        AppTestSupport.waitFor(() -> preview.getDrawable() != null);

        // The example button opens a dialog whose image is loaded asynchronously, hence the wait.
        AppTestSupport.click(a.findViewById(R.id.iv_factory_entry_id_card_example));
        ImageView example = ShadowDialog.getLatestDialog().findViewById(R.id.iv_example);
        AppTestSupport.waitFor(() -> example.getDrawable() != null);
    }

    @Test
    public void viewOnlyModeFillsTheSavedApplicationAndDisablesTheInputs() {
        AppTestSupport.startServer();
        // Application 1 in view-only mode fills from the server. Enterprise certification shows
        // the licence block instead of the ID card block. All listed inputs are disabled, and the
        // submit, code and locate controls are hidden.
        SupplierSettlementInfoActivity a = open(1, 1, 2);
        AppTestSupport.waitFor(() -> "张三".equals(text(a, R.id.et_market_entry_name)));
        assertEquals("江苏省 扬州市 邗江区", text(a, R.id.tv_market_entry_location));
        assertEquals("企业认证", text(a, R.id.tv_market_entry_certification_type));
        assertTrue(a.findViewById(R.id.lay_market_entry_business_license).isShown());
        assertFalse(a.findViewById(R.id.lay_market_entry_id_card).isShown());
        assertEquals("童装,毛绒玩具", text(a, R.id.tv_market_entry_main_products));
        assertEquals("可退可换", text(a, R.id.tv_market_entry_service));
        for (int id : new int[]{R.id.et_market_entry_name, R.id.et_market_entry_phone, R.id.et_market_entry_code,
                R.id.tv_market_entry_location, R.id.iv_market_entry_shop, R.id.lay_market_entry_main_products}) {
            assertFalse(a.findViewById(id).isEnabled());
        }
        assertFalse(a.findViewById(R.id.lay_submit).isShown());
        assertFalse(a.findViewById(R.id.lay_market_entry_get_code).isShown());
        assertFalse(a.findViewById(R.id.tv_market_entry_locations).isShown());
    }

    @Test
    public void editAfterRejectionResubmitsTheSameApplicationAndClosesTheOldState() {
        StubServer server = AppTestSupport.startServer();
        // The old state screen is opened first, so the test can check that a resubmit finishes it.
        SupplierSettlementStateActivity oldState = SupplierSettlementStateActivityTest.open(1, 2);
        SupplierSettlementInfoActivity a = open(1, 2, 1);
        AppTestSupport.waitFor(() -> "小熊档口".equals(text(a, R.id.et_market_entry_shop_name)));
        assertTrue(a.findViewById(R.id.lay_submit).isShown());
        set(a, R.id.et_market_entry_code, sendCode(server, a, R.id.tv_market_entry_get_code, "13800138000"));
        AppTestSupport.click(a.findViewById(R.id.tv_submit));
        AppTestSupport.waitFor(a::isFinishing);
        // The resubmit reuses ApplyId 2 instead of creating a new record. It resets gather_status
        // to 0 and keeps the saved province.
        assertEquals(2, shadowOf(a).getNextStartedActivity().getIntExtra("ApplyId", 0));
        assertTrue(oldState.isFinishing());
        assertEquals(0, application(server, 2).get("gather_status").getAsInt());
        assertEquals("江苏省", application(server, 2).get("province").getAsString());
    }
}
