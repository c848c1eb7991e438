/*
 * Tests ShopDetailsActivity against a stub server started in setUp. The helpers read the expected
 * fan counts, follow state and claimed coupons straight from the server's state. The tests cover
 * shop info, the open and closed notices, claiming coupons, the one-time follow-coupon popup,
 * following and unfollowing, urging new products, in-shop search, tabs, the cart and sharing.
 * Several actions need AppTestSupport.login first. Recording a shop with
 * SPUtils.addShowCouponShopId keeps the popup from covering the dialogs under test.
 */
package com.cyvilio.plushtoys.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvilio.plushtoys.AppTestSupport;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.dialog.GoodsDetailsReceiveCouponDialog;
import com.cyvilio.plushtoys.dialog.OfficialAccountDialog;
import com.cyvilio.plushtoys.dialog.ShopCouponDialog;
import com.cyvilio.plushtoys.dialog.ShopShareDialog;
import com.cyvilio.plushtoys.utils.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ShopDetailsActivityTest {
    /**
     * Reassigned when a test restarts the server, so shop() and followed() always read the running
     * server's state.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer();
    }

    /**
     * Waits until the shop name is non-empty, that is until the detail has arrived, before
     * returning.
     */
    private static ShopDetailsActivity open(int id) {
        Intent intent = new Intent(AppTestSupport.app(), ShopDetailsActivity.class).putExtra("id", id);
        ShopDetailsActivity activity = Robolectric.buildActivity(ShopDetailsActivity.class, intent).setup().get();
        AppTestSupport.waitFor(() -> text(activity, R.id.tv_shop_name).length() > 0);
        return activity;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads the size of the BaseQuickAdapter's data list rather than getItemCount, so any header,
     * footer or empty view the adapter adds is not counted.
     */
    private static int itemCount(android.app.Activity activity, int id) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(id)).getAdapter()).getData().size();
    }

    /**
     * Finds the shop whose "_id" matches and returns its "productBrandInfo" object. If no shop
     * matches, it returns null.
     */
    private JsonObject shop(int id) {
        for (com.google.gson.JsonElement s : server.state().getAsJsonArray("shops")) {
            if (s.getAsJsonObject().get("_id").getAsInt() == id) {
                return s.getAsJsonObject().getAsJsonObject("productBrandInfo");
            }
        }
        return null;
    }

    /**
     * A shop counts as followed when its id is in the array stored under the key "1" of
     * "collections".
     */
    private boolean followed(int id) {
        return server.state().getAsJsonObject("collections").getAsJsonArray("1").contains(new JsonPrimitive(id));
    }

    @Test
    public void showsTheStoredShopItsTagsAndTheClosedNotice() {
        ShopDetailsActivity open = open(1);
        assertEquals("萌趣毛绒工厂", text(open, R.id.tv_shop_name));
        assertEquals(shop(1).get("collectionCount").getAsInt() + "粉丝", text(open, R.id.tv_follow));
        assertEquals("第1名", text(open, R.id.tv_ranking));
        assertEquals("3.2%", text(open, R.id.tv_return_rate));
        assertEquals("12.5h", text(open, R.id.tv_delivery_time_limit));
        assertEquals(3, itemCount(open, R.id.recycler_view_shop_tag));
        assertEquals(View.GONE, open.findViewById(R.id.lay_notice).getVisibility());
        assertEquals(View.VISIBLE, open.findViewById(R.id.lay_search).getVisibility());

        // Shop 3 is closed. It shows the reopening notice, hides its ranking and shows "—" in
        // place of its delivery rate.
        ShopDetailsActivity closed = open(3);
        assertEquals(View.VISIBLE, closed.findViewById(R.id.lay_notice).getVisibility());
        assertEquals("预计2025-02-10营业，原因：春节放假", text(closed, R.id.tv_notice_content));
        assertEquals(View.GONE, closed.findViewById(R.id.tv_ranking).getVisibility());
        assertEquals("—", text(closed, R.id.tv_delivery_rate));
    }

    @Test
    public void couponsShowAndAClaimedOneIsMarked() {
        ShopDetailsActivity activity = open(1);
        AppTestSupport.waitFor(() -> activity.findViewById(R.id.lay_coupon).isShown());
        assertEquals("2个优惠>", text(activity, R.id.tv_coupon));
        // When logged out, tapping the coupons only shows a login toast, and no coupon dialog
        // opens.
        AppTestSupport.click(activity.findViewById(R.id.lay_coupon));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof GoodsDetailsReceiveCouponDialog);

        AppTestSupport.login();
        // Marking shop 1 as already shown keeps the one-time follow-coupon popup away, so the
        // latest dialog is the one this click opens.
        SPUtils.addShowCouponShopId(AppTestSupport.app(), 1);
        AppTestSupport.click(activity.findViewById(R.id.lay_coupon));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof GoodsDetailsReceiveCouponDialog);
        RecyclerView list = dialog.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        View second = list.getChildAt(1);
        assertEquals("满129可用", ((TextView) second.findViewById(R.id.tv_explain)).getText().toString());
        AppTestSupport.click(second.findViewById(R.id.tv_get));
        // Rows rebind only on layout, so each poll lays the list out again before reading the
        // second row's button.
        AppTestSupport.waitFor(() -> {
            list.layout(0, 0, 1000, 1000);
            return "已领取".equals(((TextView) list.getChildAt(1).findViewById(R.id.tv_get)).getText().toString());
        });
        assertTrue(server.state().getAsJsonArray("claimedCoupons").contains(new JsonPrimitive(322)));
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // Tapping the already-claimed coupon again leaves the latest toast as the earlier success
        // message.
        AppTestSupport.click(list.getChildAt(1).findViewById(R.id.tv_get));
        AppTestSupport.settle();
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFollowCouponPopupShowsOncePerShopAndItsOkFollows() {
        // The user is logged in, but shop 1 has not been recorded as shown, so the popup appears
        // on open and the shop id is then stored as the string "1".
        AppTestSupport.login();
        ShopDetailsActivity activity = open(1);
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShopCouponDialog);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(SPUtils.getShowCouponShopIds(AppTestSupport.app()).contains("1"));
        // OK both follows the shop and claims coupon 321, and the fan count goes from 1280 to
        // 1281.
        AppTestSupport.click(popup.findViewById(R.id.tv_ok));
        AppTestSupport.waitFor(() -> followed(1));
        assertTrue(server.state().getAsJsonArray("claimedCoupons").contains(new JsonPrimitive(321)));
        AppTestSupport.waitFor(() -> text(activity, R.id.tv_follow).equals("1281粉丝"));

        AppTestSupport.click(activity.findViewById(R.id.iv_follow));
        // In the unfollow confirm dialog, tv_cancel is the button that unfollows.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        AppTestSupport.waitFor(() -> !followed(1));
        // Clears the record of earlier dialogs, so the check after reopening sees only what the
        // new activity shows.
        ShadowDialog.reset();
        ShopDetailsActivity again = open(1);
        AppTestSupport.settle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof ShopCouponDialog);
        assertFalse(again.isFinishing());
    }

    @Test
    public void followNeedsLoginFollowsAndUnfollowAsksFirst() {
        ShopDetailsActivity activity = open(1);
        AppTestSupport.click(activity.findViewById(R.id.iv_follow));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        AppTestSupport.settle();
        assertFalse(followed(1));

        AppTestSupport.login();
        SPUtils.addShowCouponShopId(AppTestSupport.app(), 1);
        // Following raises the count to 1281 on screen and in the server state, then opens the
        // official-account dialog.
        AppTestSupport.click(activity.findViewById(R.id.iv_follow));
        AppTestSupport.waitFor(() -> text(activity, R.id.tv_follow).equals("1281粉丝"));
        assertTrue(followed(1));
        assertEquals(1281, shop(1).get("collectionCount").getAsInt());
        assertTrue(ShadowDialog.getLatestDialog() instanceof OfficialAccountDialog);

        AppTestSupport.click(activity.findViewById(R.id.iv_follow));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("取消订阅", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        // In the confirm dialog titled "取消订阅", tv_ok keeps the follow. Only tv_cancel below
        // removes it, and the count drops back to 1280.
        confirm.findViewById(R.id.tv_ok).performClick();
        AppTestSupport.settle();
        assertTrue(followed(1));
        AppTestSupport.click(activity.findViewById(R.id.iv_follow));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        AppTestSupport.waitFor(() -> text(activity, R.id.tv_follow).equals("1280粉丝"));
        assertFalse(followed(1));
    }

    @Test
    public void followingBeforeTheDetailArrivedFollowsWithoutACount() {
        AppTestSupport.login();
        SPUtils.addShowCouponShopId(AppTestSupport.app(), 1);
        // The server is down while the activity opens, so the detail never loads. After a restart
        // the follow still goes through, but no fan count is shown because none was ever loaded.
        AppTestSupport.stopServer();
        Intent intent = new Intent(AppTestSupport.app(), ShopDetailsActivity.class).putExtra("id", 1);
        ShopDetailsActivity activity = Robolectric.buildActivity(ShopDetailsActivity.class, intent).setup().get();
        AppTestSupport.settle();
        server = AppTestSupport.startServer();
        AppTestSupport.click(activity.findViewById(R.id.iv_follow));
        AppTestSupport.waitFor(() -> followed(1));
        AppTestSupport.settle();
        assertEquals("no count before the detail", "", text(activity, R.id.tv_follow));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void urgingShowsTheServersMessage() {
        // The server's reply text is shown as is. The second urge reports a total of 2 reminders.
        ShopDetailsActivity activity = open(2);
        AppTestSupport.click(activity.findViewById(R.id.tv_urge_new));
        AppTestSupport.waitFor(() -> "已提醒商家上新，上新后将第一时间通知您".equals(ShadowToast.getTextOfLatestToast()));
        AppTestSupport.click(activity.findViewById(R.id.tv_urge_new));
        AppTestSupport.waitFor(() -> "您已提醒过商家上新，共提醒2次".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theInShopSearchNarrowsTheGoodsTab() {
        ShopDetailsActivity activity = open(1);
        AppTestSupport.waitFor(() -> itemCount(activity, R.id.recycler_view) == 4);
        EditText search = activity.findViewById(R.id.et_search);
        // After two quick edits, the main looper is advanced by 600 ms so any delayed search
        // posted after typing runs. The result must match the final text: one item.
        search.setText("熊");
        search.setText("熊猫");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AppTestSupport.waitFor(() -> itemCount(activity, R.id.recycler_view) == 1);
        assertTrue(AppTestSupport.texts(activity).contains("tv_title: 国宝熊猫 抱竹款"));

        // Clearing the box and pressing the keyboard's search action restores all 4 goods.
        search.setText("");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        AppTestSupport.waitFor(() -> itemCount(activity, R.id.recycler_view) == 4);
    }

    @Test
    public void shareCartAndTabs() {
        ShopDetailsActivity activity = open(1);
        AppTestSupport.click(activity.findViewById(R.id.iv_shopping_cart));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShoppingCartActivity.class.getName(), next.getComponent().getClassName());

        ViewPager pager = activity.findViewById(R.id.view_pager);
        // The info tab moves the pager to page 1 and shows its indicator. The goods tab returns to
        // page 0.
        AppTestSupport.click(activity.findViewById(R.id.lay_title_info));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_title_info).getVisibility());
        AppTestSupport.waitFor(() -> AppTestSupport.texts(activity).contains("tv_main_camp: 主营：毛绒公仔,抱枕"));
        AppTestSupport.click(activity.findViewById(R.id.lay_title_goods));
        assertEquals(0, pager.getCurrentItem());

        AppTestSupport.click(activity.findViewById(R.id.iv_share));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShopShareDialog);
        assertNotNull(share.findViewById(R.id.tv_wechat));
    }
}
