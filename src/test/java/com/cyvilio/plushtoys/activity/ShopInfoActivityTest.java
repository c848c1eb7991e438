/*
 * Robolectric tests of ShopInfoActivity against a StubServer that is started before each test and
 * stopped after it. Each test opens the screen through open, which passes the shop as the "id"
 * extra and waits for the name to load. The tests then read views through text and tags, or click
 * views and check the server's stored follow list through followed. Shop 1 is the enterprise case,
 * shop 3 the plain one with an information row, and shop 2 starts out already followed. Calling
 * AppTestSupport.login partway through a test changes what the same click does.
 */
package com.cyvilio.plushtoys.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvilio.plushtoys.AppTestSupport;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.HomeTitleBean;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ShopInfoActivityTest {
    /**
     * Kept so that followed can read the server's current state.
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
     * setup() runs the full create, start and resume lifecycle. The shop fields fill in only after
     * the server answers, so waiting for a non-empty tv_shop_name lets callers assert on every
     * field at once.
     */
    private static ShopInfoActivity open(int id) {
        Intent intent = new Intent(AppTestSupport.app(), ShopInfoActivity.class).putExtra("id", id);
        ShopInfoActivity activity = Robolectric.buildActivity(ShopInfoActivity.class, intent).setup().get();
        AppTestSupport.waitFor(() -> text(activity, R.id.tv_shop_name).length() > 0);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads the adapter's data rather than its child views, so tags that are not laid out are
     * still counted. The cast assumes the adapter is a BaseQuickAdapter holding HomeTitleBean
     * items.
     */
    private static List<String> tags(Activity activity) {
        List<String> out = new ArrayList<>();
        RecyclerView list = activity.findViewById(R.id.recycler_view_tag);
        for (Object tag : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            out.add(((HomeTitleBean) tag).getName());
        }
        return out;
    }

    /**
     * True when the array under key "1" in the server's "collections" object holds this shop id.
     */
    private boolean followed(int id) {
        return server.state().getAsJsonObject("collections").getAsJsonArray("1").contains(new JsonPrimitive(id));
    }

    @Test
    public void showsTheShopsScoresRatesAndTags() {
        ShopInfoActivity gold = open(1);
        assertEquals("店铺资料", text(gold, R.id.tv_title));
        assertEquals("萌趣毛绒工厂", text(gold, R.id.tv_shop_name));
        assertEquals(48, ((ProgressBar) gold.findViewById(R.id.pb_delivery_speed)).getProgress());
        assertEquals("4.9", text(gold, R.id.tv_goods_quality));
        assertEquals("2018年04月入驻", text(gold, R.id.tv_time));
        assertEquals("4款", text(gold, R.id.tv_goods_sum));
        assertEquals("12.5小时", text(gold, R.id.tv_delivery_time_limit));
        assertEquals("扬州玩具城", text(gold, R.id.tv_address));
        assertEquals(List.of("支持退现", "官方代发", "闪电发货", "大货专区", "金牌商家", "8天包退", "工厂认证", "原图保证", "精修大图"), tags(gold));
        assertEquals(View.VISIBLE, gold.findViewById(R.id.lay_enterprise).getVisibility());
        assertEquals(View.GONE, gold.findViewById(R.id.lay_information).getVisibility());

        ShopInfoActivity plain = open(3);
        assertEquals("21.5%", text(plain, R.id.tv_return));
        // Ruling out black first, then matching all_red_color exactly, shows that the return rate
        // is coloured red for shop 3.
        assertTrue(((TextView) plain.findViewById(R.id.tv_return)).getCurrentTextColor() != Color.BLACK);
        assertEquals(((TextView) plain.findViewById(R.id.tv_return)).getCurrentTextColor(),
                plain.getColor(R.color.all_red_color));
        // Shop 3 has no shortage or delivery-limit value, so both show a dash, while shop 1 shows
        // "12.5小时".
        assertEquals("—", text(plain, R.id.tv_shortage));
        assertEquals("—", text(plain, R.id.tv_delivery_time_limit));
        assertEquals(List.of("闪电发货", "8天包退", "原图保证", "特价", "只换不退"), tags(plain));
        assertEquals(View.VISIBLE, plain.findViewById(R.id.lay_information).getVisibility());
    }

    @Test
    public void followsAndUnfollowsFromTheProfileAfterLogin() {
        ShopInfoActivity activity = open(1);
        // Before login, the click only shows a toast and sends no request.
        AppTestSupport.click(activity.findViewById(R.id.iv_follow));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        AppTestSupport.login();
        AppTestSupport.click(activity.findViewById(R.id.iv_follow));
        AppTestSupport.waitFor(() -> followed(1));
        // Settling after the server records the follow lets the activity show the followed state,
        // so the next click is treated as an unfollow.
        AppTestSupport.settle();
        AppTestSupport.click(activity.findViewById(R.id.iv_follow));
        // Clicking a followed shop opens a confirm dialog, and tv_cancel in that dialog is what
        // sends the unfollow.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        AppTestSupport.waitFor(() -> !followed(1));

        ShopInfoActivity followedShop = open(2);
        AppTestSupport.settle();
        // Clears the earlier dialog so that getLatestDialog returns only the one opened by this
        // click.
        ShadowDialog.reset();
        AppTestSupport.click(followedShop.findViewById(R.id.iv_follow));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        AppTestSupport.waitFor(() -> !followed(2));
    }

    @Test
    public void opensQualificationOrShopInformation() {
        ShopInfoActivity gold = open(1);
        AppTestSupport.click(gold.findViewById(R.id.lay_enterprise));
        // Without login, tapping the enterprise row starts no activity.
        assertNull(shadowOf(gold).getNextStartedActivity());
        AppTestSupport.login();
        AppTestSupport.click(gold.findViewById(R.id.lay_enterprise));
        Intent verify = shadowOf(gold).getNextStartedActivity();
        assertEquals(DrawVerifyCodeActivity.class.getName(), verify.getComponent().getClassName());
        // Building the verify screen from the captured intent and then seeing the shop's name
        // there shows that the intent carries the shop.
        DrawVerifyCodeActivity screen = Robolectric.buildActivity(DrawVerifyCodeActivity.class, verify).setup().get();
        AppTestSupport.waitFor(() -> text(screen, R.id.tv_content).equals("店铺：萌趣毛绒工厂"));

        ShopInfoActivity plain = open(3);
        AppTestSupport.click(plain.findViewById(R.id.lay_information));
        Intent info = shadowOf(plain).getNextStartedActivity();
        assertEquals(ShopInformationActivity.class.getName(), info.getComponent().getClassName());
        // Opening the information screen leaves the shop screen running.
        assertFalse(plain.isFinishing());
    }
}
