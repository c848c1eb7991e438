/*
 * Robolectric tests for SinglesDayActivity, whose single recycler is a vlayout DelegateAdapter
 * with the goods section at index 3. open starts the server, builds the activity and waits for
 * that section to hold the first page of 20. Tests drive pull-to-refresh and load-more through
 * SmartRefreshLayout, and use the filter dialog, shop tabs and coupons. Some tests rewrite the
 * server's private db or routes fields through reflection, to empty the shop lists or answer a
 * page with no items. The server starts inside each test rather than in a @Before, so a test can
 * change its data before the activity loads; tearDown stops it.
 */
package com.cyvilio.plushtoys.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.cyvilio.plushtoys.AppTestSupport;
import com.cyvilio.plushtoys.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Map;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SinglesDayActivityTest {
    /**
     * Set by open, or directly by a test, and read by goods and item.
     */
    private SinglesDayActivity activity;
    private RecyclerView list;

    @After
    public void tearDown() {
        AppTestSupport.stopServer();
    }

    private StubServer open() {
        StubServer server = AppTestSupport.startServer();
        activity = Robolectric.buildActivity(SinglesDayActivity.class, new Intent(AppTestSupport.app(), SinglesDayActivity.class)).setup().get();
        list = activity.findViewById(R.id.singles_recycler_view);
        AppTestSupport.waitFor(() -> goods() == 20);
        return server;
    }

    /** Item count of the goods section (bg, coupons, filter bar, goods, footer). */
    private int goods() {
        // The index is fixed, so if the sections are reordered this counts the wrong section.
        return ((DelegateAdapter) list.getAdapter()).findAdapterByIndex(3).getItemCount();
    }

    private View item(int position) {
        // A position far off screen has no view until the list scrolls there and settles;
        // otherwise the layout manager returns null.
        list.scrollToPosition(position);
        AppTestSupport.settle();
        return ((VirtualLayoutManager) list.getLayoutManager()).findViewByPosition(position);
    }

    /** The stand-in's state, changed in place (its field by reflection). */
    private static JsonObject db(StubServer server) throws Exception {
        Field db = StubServer.class.getDeclaredField("db");
        db.setAccessible(true);
        return (JsonObject) db.get(server);
    }

    /** Puts the route (null: one answering success with no data and no items) on the goods path; gives the old one. */
    @SuppressWarnings("unchecked")
    private static Object goodsRoute(StubServer server, Object route) throws Exception {
        // The routes map is keyed by request path. put returns the route it replaced, so a caller
        // can put it back afterwards.
        Field routes = StubServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        if (route == null) {
            // The nested Route type is loaded by name without being initialised. Every call on the
            // proxy returns the same object, whose only field is Code 0.
            Class<?> type = Class.forName("server.StubServer$Route", false, StubServer.class.getClassLoader());
            JsonObject bare = new JsonObject();
            bare.addProperty("Code", 0);
            route = Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> bare);
        }
        return ((Map<String, Object>) routes.get(server)).put("/server/Search/ActivityList", route);
    }

    private View text(View root, String text) {
        View view = AppTestSupport.viewWithText(root, text);
        // The failure message lists every text under root, to show what was there instead.
        assertNotNull(text + " in " + AppTestSupport.texts(root), view);
        return view;
    }

    @Test
    public void showsBannerCouponsAndTheFirstShopsGoodsAndOpensRulesAndAProduct() {
        open();
        assertTrue(AppTestSupport.texts(list).contains("singles_day_coupon_price_tv: 10"));
        text(list, "公仔主会场");
        AppTestSupport.click(text(list, "活动规则"));
        Dialog rules = ShadowDialog.getLatestDialog();
        text(rules.getWindow().getDecorView(), "活动时间：11月1日-11月11日。\n活动期间全场满减券可叠加使用，部分商品除外。");

        // Position 6 lies in the goods section, below the background, coupon and filter rows.
        AppTestSupport.click(item(6));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getIntExtra("id", 0) > 100);
        AppTestSupport.click(activity.findViewById(R.id.singles_iv_backs));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadMoreAppendsTheShortLastPageAndShowsTheEnd() {
        open();
        // Scrolling far down starts a load-more. Page 2 holds 2 goods, so the count goes from 20
        // to 22, and a second scroll reaches the footer's end text.
        list.scrollBy(0, 100000);
        AppTestSupport.waitFor(() -> goods() == 22);
        list.scrollBy(0, 100000);
        AppTestSupport.settle();
        text(list, "哎呀，我到底了...");

        SmartRefreshLayout refresh = activity.findViewById(R.id.singles_refreshLayout);
        // A refresh replaces the list with page 1, giving 20 goods rather than 42. autoLoadMore
        // returning true shows that the end state was cleared, so page 2 loads again.
        refresh.autoRefresh();
        AppTestSupport.settle();
        assertEquals("a pull shows page 1", 20, goods());
        assertTrue(refresh.autoLoadMore());
        AppTestSupport.waitFor(() -> goods() == 22);
    }

    @Test
    public void claimingACouponMarksItAndTheServerStoresIt() {
        StubServer server = open();
        View coupon = item(1);
        AppTestSupport.click(coupon);
        AppTestSupport.waitFor(() -> AppTestSupport.viewWithText(coupon, "已领取") != null);
        // 341 is the id of the coupon at position 1, as stored by the server.
        assertTrue(server.state().getAsJsonArray("claimedCoupons").contains(new JsonPrimitive(341)));

        // A second tap on a claimed coupon ends in the already-claimed toast.
        AppTestSupport.click(coupon);
        AppTestSupport.waitFor(() -> "您已领取过该优惠券".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void filterNarrowsTheGoodsResetRestoresThemAndAShopTabSwitchesThem() {
        open();
        AppTestSupport.click(text(list, "筛选"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        AppTestSupport.click(text(root, "兔子"));
        AppTestSupport.click(root.findViewById(R.id.tv_ok));
        AppTestSupport.waitFor(() -> goods() == 8);
        assertTrue(!dialog.isShowing());

        AppTestSupport.click(text(list, "筛选"));
        View again = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppTestSupport.click(again.findViewById(R.id.tv_reset));
        AppTestSupport.waitFor(() -> goods() == 20);

        AppTestSupport.click(text(list, "抱枕分会场"));
        AppTestSupport.waitFor(() -> goods() == 3);
        item(6);
        text(list, "¥64.9");
    }

    @Test
    public void aFailedPullOrLoadMoreEnds() {
        open();
        SmartRefreshLayout refresh = activity.findViewById(R.id.singles_refreshLayout);
        // With the server stopped, both requests fail. autoLoadMore still returns true each time,
        // so each failed load has finished and left the layout free, and the 20 goods stay.
        AppTestSupport.stopServer();
        refresh.autoRefresh();
        AppTestSupport.settle();
        assertTrue("the failed pull ended", refresh.autoLoadMore());
        AppTestSupport.settle();
        assertTrue("the failed load more ended", refresh.autoLoadMore());
        AppTestSupport.settle();
        assertEquals("the list is kept", 20, goods());
    }

    @Test
    public void aLoadMoreAnsweredWithoutItemsEnds() throws Exception {
        StubServer server = open();
        SmartRefreshLayout refresh = activity.findViewById(R.id.singles_refreshLayout);
        // An answer with Code 0 and no items ends this load-more without marking the end. After
        // the route is restored, the next load-more brings page 2 and the count reaches 22.
        Object goods = goodsRoute(server, null);
        assertTrue(refresh.autoLoadMore());
        AppTestSupport.settle();
        goodsRoute(server, goods);
        assertTrue("the load more ended", refresh.autoLoadMore());
        AppTestSupport.waitFor(() -> goods() == 22);
    }

    @Test
    public void aHeaderWithoutShopsShowsTheGoodsOfAll() throws Exception {
        StubServer server = AppTestSupport.startServer();
        // Edited before the activity is built, so the very first header request sees no shops. The
        // goods still load and the filter bar still shows.
        for (com.google.gson.JsonElement a : db(server).getAsJsonArray("activities")) {
            a.getAsJsonObject().add("TheShopList", new JsonArray());
        }
        activity = Robolectric.buildActivity(SinglesDayActivity.class, new Intent(AppTestSupport.app(), SinglesDayActivity.class)).setup().get();
        list = activity.findViewById(R.id.singles_recycler_view);
        AppTestSupport.waitFor(() -> goods() == 20);
        AppTestSupport.settle();
        text(list, "筛选");
    }
}
