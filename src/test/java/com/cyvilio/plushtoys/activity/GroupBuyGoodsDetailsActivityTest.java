/*
 * Robolectric tests for the group-buy goods detail screen. Each test starts the server through
 * AppTestSupport, opens the activity with an "id" extra and waits for a nonzero view count before
 * asserting. They check the product fields, the gallery and recommendations, the bottom bar for
 * each group state, the reload when the countdown ends, size-only specs, copying the name, buying
 * at the original price, and the storage-permission gate before a WeChat share. Some tests use
 * reflection to change the activity's private mToEndSecond or the server's private db. tearDown
 * stops the server and clears the recorded WeChat requests, so no test sees another test's state.
 */
package com.cyvilio.plushtoys.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyvilio.plushtoys.AppTestSupport;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.dialog.GroupBuyGoodsDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GroupBuyGoodsDetailsActivityTest {

    /** WeChat "installed": the requests the app sends are kept instead of sent. */
    @Implements(WXAPIFactory.class)
    public static class InstalledWeChat {
        /**
         * Static, so it collects requests from every activity opened in a test. tearDown empties
         * it after each test, so checks such as size() == 1 start from zero.
         */
        static final List<BaseReq> SENT = new ArrayList<>();

        /**
         * Returns a dynamic proxy for IWXAPI. sendReq calls are recorded in SENT. Every method
         * that returns boolean answers true, so the app sees WeChat as installed and each send as
         * accepted. Methods with other return types get null.
         */
        @Implementation
        protected static IWXAPI createWXAPI(Context context, String appId) {
            return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (p, m, args) -> {
                if (m.getName().equals("sendReq")) SENT.add((BaseReq) args[0]);
                return m.getReturnType() == boolean.class ? Boolean.TRUE : null;
            });
        }
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer();
        InstalledWeChat.SENT.clear();
    }

    /**
     * Builds and fully sets up the activity, then waits until the statistics text shows a view
     * count with a leading digit from 1 to 9. That is the sign the detail load has arrived; a
     * count of 0, or no count, keeps the wait going.
     */
    private static GroupBuyGoodsDetailsActivity open(int id) {
        Intent intent = new Intent(AppTestSupport.app(), GroupBuyGoodsDetailsActivity.class).putExtra("id", id);
        GroupBuyGoodsDetailsActivity activity = Robolectric.buildActivity(GroupBuyGoodsDetailsActivity.class, intent).setup().get();
        TextView statistics = activity.findViewById(R.id.tv_statistics);
        AppTestSupport.waitFor(() -> statistics.getText().toString().matches(".*浏览[1-9].*"));
        return activity;
    }

    private static String text(GroupBuyGoodsDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads the server's stored view counter (_browse) for the product with this Pro_ID from a
     * state snapshot. Returns -1 when no product matches.
     */
    private static int browse(StubServer server, int proId) {
        for (JsonElement e : server.state().getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("Pro_ID").getAsInt() == proId) return e.getAsJsonObject().get("_browse").getAsInt();
        }
        return -1;
    }

    @Test
    public void detailShowsTheProductGalleryRecommendsAndCountsEachOpen() {
        StubServer server = AppTestSupport.startServer();
        GroupBuyGoodsDetailsActivity activity = open(1);
        assertEquals("软萌长耳兔 40cm", text(activity, R.id.tv_goods_name));
        assertEquals("¥19.9", text(activity, R.id.tv_price));
        // After one open the shown count is already 201, so the server counts each open. The
        // reopen below must raise the stored counter to 202.
        assertTrue(text(activity, R.id.tv_statistics), text(activity, R.id.tv_statistics).contains("月销量100 - 300") && text(activity, R.id.tv_statistics).endsWith("浏览201"));
        assertEquals("video page + 3 album images", 4, ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount());
        RecyclerView recommend = activity.findViewById(R.id.recycler_view);
        // Recommendations load separately from the detail, so the test waits for all 10 before
        // tapping one.
        AppTestSupport.waitFor(() -> recommend.getAdapter().getItemCount() == 10);
        open(1);
        // Group-buy item 1 shows product 101, whose counter goes from 201 to 202 with the second
        // open.
        assertEquals(202, browse(server, 101));
        // The list is measured and laid out by hand at 1080x20000 px so that view holders get
        // bound. Without this layout, findViewHolderForAdapterPosition(0) has no holder to return.
        recommend.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        recommend.layout(0, 0, 1080, 20000);
        AppTestSupport.click(recommend.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lay_all));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Tapping the first recommendation opens the plain goods detail screen for product 102.
        assertEquals(102, next.getIntExtra("id", 0));
    }

    @Test
    public void bottomBarFollowsTheGroupState() {
        AppTestSupport.startServer();
        // Item 4 is an ended group: only the single-buy button shows, and the countdown block is
        // hidden.
        GroupBuyGoodsDetailsActivity ended = open(4);
        assertEquals(View.VISIBLE, ended.findViewById(R.id.tv_free_single).getVisibility());
        assertEquals(View.GONE, ended.findViewById(R.id.lay_times).getVisibility());
        GroupBuyGoodsDetailsActivity invite = open(1);
        assertEquals(View.VISIBLE, invite.findViewById(R.id.lay_bottom_uncommitted).getVisibility());
        assertTrue(text(invite, R.id.tv_frees).startsWith("距结束剩 "));
        // For item 5 the user is already grouping, so the grouping bar replaces the uncommitted
        // bar.
        GroupBuyGoodsDetailsActivity grouping = open(5);
        assertEquals(View.VISIBLE, grouping.findViewById(R.id.lay_bottom_grouping).getVisibility());
        assertEquals(View.GONE, grouping.findViewById(R.id.lay_bottom_uncommitted).getVisibility());
        // Item 26 has not started yet. Its hint counts down to the start, and single buy stays
        // available.
        GroupBuyGoodsDetailsActivity starting = open(26);
        assertEquals("距助力开始还剩", text(starting, R.id.tv_time_hint));
        assertEquals(View.VISIBLE, starting.findViewById(R.id.tv_free_single).getVisibility());
    }

    @Test
    public void countdownAtZeroReloadsTheDetailOnce() throws Exception {
        StubServer server = AppTestSupport.startServer();
        GroupBuyGoodsDetailsActivity activity = open(1);
        // Setting the private countdown to 1 second makes the next tick reach zero, which triggers
        // a reload. The server counts the reload as another view, taking the counter from 201 to
        // 202.
        Field left = GroupBuyGoodsDetailsActivity.class.getDeclaredField("mToEndSecond");
        left.setAccessible(true);
        left.setLong(activity, 1);
        AppTestSupport.waitFor(() -> browse(server, 101) == 202);
        AppTestSupport.waitFor(() -> text(activity, R.id.tv_statistics).endsWith("浏览202"));
        // The reload must replace the gallery pages rather than add to them, so there are still 4.
        assertEquals("the reload keeps one gallery", 4, ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals("ongoing after the reload", View.VISIBLE, activity.findViewById(R.id.lay_bottom_uncommitted).getVisibility());

        // This item has not started. Its start time is moved to now while the screen is open, so
        // the reload at zero must switch it to the running state.
        GroupBuyGoodsDetailsActivity starting = open(26);
        startNow(server, 26);
        left.setLong(starting, 1);
        AppTestSupport.waitFor(() -> starting.findViewById(R.id.lay_bottom_uncommitted).getVisibility() == View.VISIBLE);
        assertEquals("started while open", "距结束", text(starting, R.id.tv_time_hint));
    }

    /** Moves the stand-in's start of a starting item to now, as if its start had come. */
    private static void startNow(StubServer server, int id) throws Exception {
        // Edits the server's private db in place. Items are under zeroGroup.items and are matched
        // by Id.
        Field db = StubServer.class.getDeclaredField("db");
        db.setAccessible(true);
        // Synchronizes on the server instance. This only excludes other code that locks the same
        // object.
        synchronized (server) {
            for (JsonElement e : ((JsonObject) db.get(server)).getAsJsonObject("zeroGroup").getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                if (item.get("Id").getAsInt() == id) {
                    // The start time is stored as local time in the yyyy-MM-dd HH:mm:ss text
                    // format.
                    item.addProperty("CountdownStartTimeStr", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                }
            }
        }
    }

    @Test
    public void sizesWithoutColoursStillShow() throws Exception {
        StubServer server = AppTestSupport.startServer();
        // Removes the colour key from product 101's specification map before the screen opens,
        // leaving only sizes.
        Field db = StubServer.class.getDeclaredField("db");
        db.setAccessible(true);
        synchronized (server) {
            for (JsonElement e : ((JsonObject) db.get(server)).getAsJsonArray("products")) {
                if (e.getAsJsonObject().get("Pro_ID").getAsInt() == 101) e.getAsJsonObject().getAsJsonObject("SpecificationsDictionary").remove("颜色");
            }
        }
        GroupBuyGoodsDetailsActivity activity = open(1);
        // The sizes are still listed as S,M,L, and the colour text comes out empty.
        assertEquals("S,M,L", text(activity, R.id.tv_specss));
        assertEquals("", text(activity, R.id.tv_specs));
    }

    @Test
    public void copyNameAndBuyAtOriginalPrice() {
        StubServer server = AppTestSupport.startServer();
        GroupBuyGoodsDetailsActivity activity = open(4);
        // A tap on the name copies it to the clipboard and shows a toast.
        AppTestSupport.click(activity.findViewById(R.id.tv_goods_name));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("霸王龙宝宝 安抚玩偶", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        // Moves past the tap guard so the second click is not dropped as a repeat tap.
        AppTestSupport.pastTapGuards();
        AppTestSupport.click(activity.findViewById(R.id.tv_free_single));
        GroupBuyGoodsDialog dialog = (GroupBuyGoodsDialog) ShadowDialog.getLatestDialog();
        assertEquals("原价购买", ((TextView) dialog.findViewById(R.id.tv_ok)).getText().toString());
        TextView address = dialog.findViewById(R.id.tv_detail_address);
        // The dialog loads the address and the three sizes asynchronously, so the test waits for
        // both before choosing a spec.
        AppTestSupport.waitFor(() -> address.getText().length() > 0);
        AppTestSupport.waitFor(() -> ((RecyclerView) dialog.findViewById(R.id.recycler_view_size)).getAdapter().getItemCount() == 3);
        // The spec is chosen through the dialog's setters rather than by tapping list rows.
        dialog.setColorStr("紫");
        dialog.setSizeStr("L");
        AppTestSupport.click(dialog.findViewById(R.id.lay_ok));
        AppTestSupport.waitFor(() -> !dialog.isShowing());
        assertEquals("紫,L", text(activity, R.id.tv_specs_show));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderInfoActivity.class.getName(), next.getComponent().getClassName());
        // The created order is the first entry in zeroGroup.orders. The started OrderInfoActivity
        // must carry the same Id.
        JsonObject order = server.state().getAsJsonObject("zeroGroup").getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals(next.getIntExtra("id", 0), order.get("Id").getAsInt());
        assertEquals("billing is not rebuilt: unpaid", 0, order.get("PayState").getAsInt());
    }

    @Test
    @Config(shadows = InstalledWeChat.class)
    public void inviteAsksForStorageThenSharesTheGroupCard() {
        AppTestSupport.startServer();
        GroupBuyGoodsDetailsActivity activity = open(1);
        AppTestSupport.pastTapGuards();
        // First tap without storage permission: nothing is sent and no rationale dialog appears,
        // only the system permission request.
        AppTestSupport.click(activity.findViewById(R.id.lay_free));
        AppTestSupport.settle();
        assertTrue(InstalledWeChat.SENT.isEmpty());
        assertNull("no explaining dialog", ShadowDialog.getLatestDialog());
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // After both storage permissions are granted, the same tap goes on to share.
        AppTestSupport.grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppTestSupport.pastTapGuards();
        AppTestSupport.click(activity.findViewById(R.id.lay_free));
        AppTestSupport.waitFor(() -> InstalledWeChat.SENT.size() == 1);
        SendMessageToWX.Req card = (SendMessageToWX.Req) InstalledWeChat.SENT.get(0);
        assertEquals("【仅剩1个名额】跟我拼购0元拿商品", card.message.title);
        // The card's mini-program path carries groupItemId 9001, the group item the user leads for
        // item 1, plus isShare=1.
        assertEquals("/pages/group/JoinDetail/main?groupItemId=9001&isShare=1", ((WXMiniProgramObject) card.message.mediaObject).path);
    }
}
