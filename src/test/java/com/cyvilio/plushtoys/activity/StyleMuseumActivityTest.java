/*
 * Robolectric tests for StyleMuseumActivity, whose recycler puts a header of tags and style cards
 * at position 0, above the goods. Constant.UPLOAD_RECORD_COUNT is static state that decides
 * whether the upload icon shows: a test sets it before open, and tearDown nulls it so it cannot
 * reach later tests. shopIdsSent wraps the server's HighpickList route through reflection to
 * record the TheShopId of each request while still answering normally. The tests also follow the
 * style cards into StyleGoodsListActivity and the goods cards into GoodsDetailsActivity.
 */
package com.cyvilio.plushtoys.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvilio.plushtoys.AppTestSupport;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.UploadRecordCountBean;
import com.cyvilio.plushtoys.constant.Constant;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StyleMuseumActivityTest {
    private StyleMuseumActivity activity;
    private RecyclerView goods;

    @After
    public void tearDown() {
        // The field is static, so it lives on across tests in the same JVM unless it is cleared.
        Constant.UPLOAD_RECORD_COUNT = null;
        AppTestSupport.stopServer();
    }

    private void open() {
        AppTestSupport.startServer();
        activity = Robolectric.buildActivity(StyleMuseumActivity.class, new Intent(AppTestSupport.app(), StyleMuseumActivity.class)).setup().get();
        goods = activity.findViewById(R.id.recycler_view);
        // header + the 8 goods of list type 1
        AppTestSupport.waitFor(() -> goods.getAdapter().getItemCount() == 9);
    }

    /** Wraps the stand-in's goods route (by reflection) to keep the TheShopId of each request. */
    @SuppressWarnings("unchecked")
    private static List<String> shopIdsSent(StubServer server) throws Exception {
        // Written inside the route call and read by the test's waits, which may run on different
        // threads.
        List<String> sent = new CopyOnWriteArrayList<>();
        Field routes = StubServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        Map<String, Object> map = (Map<String, Object>) routes.get(server);
        Object goods = map.get("/server/Home/HighpickList");
        Class<?> type = Class.forName("server.StubServer$Route", false, StubServer.class.getClassLoader());
        // Takes the first declared method as the answer, so this relies on Route declaring only
        // one method. Its first parameter's type holds the request's query values in a "params"
        // map.
        Method answer = type.getDeclaredMethods()[0];
        answer.setAccessible(true);
        Field params = answer.getParameterTypes()[0].getDeclaredField("params");
        params.setAccessible(true);
        map.put("/server/Home/HighpickList", Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            // Records the first TheShopId value and throws if the request has none.
            sent.add(((Map<String, List<String>>) params.get(a[0])).get("TheShopId").get(0));
            // Passes the call to the original route, so the responses stay as they were.
            return answer.invoke(goods, a);
        }));
        return sent;
    }

    private View text(View root, String text) {
        View view = AppTestSupport.viewWithText(root, text);
        assertNotNull(text + " in " + AppTestSupport.texts(root), view);
        return view;
    }

    /** The lay_all card around a text (the card takes the click). */
    private View card(View root, String text) {
        View view = text(root, text);
        // Climbs the parents until it reaches lay_all. If no ancestor has that id, the climb
        // reaches a non-View parent and the cast throws.
        while (view.getId() != R.id.lay_all) {
            view = (View) view.getParent();
        }
        return view;
    }

    private void showGoods() {
        // Position 1 is the first goods row below the header.
        goods.scrollToPosition(1);
        AppTestSupport.settle();
    }

    @Test
    public void showsTagsStylesAndGoodsAndSwitchingATagReloadsThem() {
        open();
        View page = activity.getWindow().getDecorView();
        text(page, "现货");
        text(page, "爆款");
        text(page, "ins风");
        showGoods();
        text(page, "软萌长耳兔 40cm");

        AppTestSupport.click(text(page, "新品"));
        // The 新品 tag has 4 goods, plus the header, which makes 5.
        AppTestSupport.waitFor(() -> goods.getAdapter().getItemCount() == 5);
        AppTestSupport.settle();
        goods.scrollToPosition(0);
        AppTestSupport.settle();
        text(page, "国潮");
        // The previous tag's style card is gone after the switch.
        assertEquals(null, AppTestSupport.viewWithText(page, "ins风"));
        showGoods();
        text(page, "经典泰迪熊 可水洗");
    }

    @Test
    public void aStyleOpensItsListAndAGoodsCardItsDetails() {
        open();
        AppTestSupport.click(card(goods, "ins风"));
        Intent style = shadowOf(activity).getNextStartedActivity();
        assertEquals(StyleGoodsListActivity.class.getName(), style.getComponent().getClassName());
        assertEquals(11, style.getIntExtra("NkdId", 0));

        StyleGoodsListActivity list = Robolectric.buildActivity(StyleGoodsListActivity.class, style).setup().get();
        RecyclerView styleGoods = list.findViewById(R.id.recycler_view);
        AppTestSupport.waitFor(() -> styleGoods.getAdapter().getItemCount() == 3);
        text(list.getWindow().getDecorView(), "ins风");

        showGoods();
        AppTestSupport.click(card(goods, "软萌长耳兔 40cm"));
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(101, details.getIntExtra("id", 0));
    }

    @Test
    public void uploadIconShowsWhileUploadingAndOpensUploadListOrSettings() {
        // With counts (0, 1, 2), the dialog reads "上传失败：1   上传中：2", so the second argument is the
        // failed count and the third the in-progress count.
        Constant.UPLOAD_RECORD_COUNT = new UploadRecordCountBean(0, 1, 2);
        open();
        View icon = activity.findViewById(R.id.iv_upload_state);
        assertTrue(icon.isShown());

        AppTestSupport.click(icon);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        text(dialog, "上传失败：1   上传中：2");
        assertTrue(dialog.findViewById(R.id.iv_close).isShown());
        AppTestSupport.click(text(dialog, "上传列表"));
        assertEquals(UploadRecordsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        AppTestSupport.click(icon);
        AppTestSupport.click(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "上传设置"));
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthShopSettingActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals(1, settings.getIntExtra("type", 0));

        // An event whose failed and in-progress counts are both 0 hides the icon.
        EventBus.getDefault().post(new UploadRecordCountBean(1, 0, 0));
        AppTestSupport.settle();
        assertTrue(!icon.isShown());
    }

    @Test
    public void goodsPageByTwentyUntilAShortPageAndAnEmptyListStopsLoading() {
        open();
        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        // 8 goods is less than a page of 20, so there is no next page and autoLoadMore returns
        // false.
        assertFalse("8 goods: no more", refresh.autoLoadMore());
        AppTestSupport.click(text(activity.getWindow().getDecorView(), "爆款"));
        // The 爆款 tag has 21 goods. Page 1 gives header plus 20, which is 21 items; scrolling to
        // the end loads page 2 with the last good, which makes 22.
        AppTestSupport.waitFor(() -> goods.getAdapter().getItemCount() > 20);
        goods.scrollToPosition(20);
        AppTestSupport.waitFor(() -> goods.getAdapter().getItemCount() == 22);
        AppTestSupport.settle();
        assertEquals("page 2 appends the last one", 22, goods.getAdapter().getItemCount());
        assertFalse(refresh.autoLoadMore());
        AppTestSupport.settle();
        AppTestSupport.click(activity.findViewById(R.id.iv_top));
        // iv_top scrolls smoothly, so the clock is advanced one second for the scroll to reach the
        // top.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, ((LinearLayoutManager) goods.getLayoutManager()).findFirstVisibleItemPosition());

        // A key that matches nothing leaves only the header and turns load-more off.
        Intent none = new Intent(AppTestSupport.app(), StyleMuseumActivity.class).putExtra("key", "无此商品");
        StyleMuseumActivity empty = Robolectric.buildActivity(StyleMuseumActivity.class, none).setup().get();
        AppTestSupport.settle();
        assertEquals(1, ((RecyclerView) empty.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertFalse(((SmartRefreshLayout) empty.findViewById(R.id.refresh_layout)).autoLoadMore());
    }

    @Test
    public void theGoodsAreOfTheShopPassedInElseOfTheCurrentShop() throws Exception {
        // The recorder is installed before any activity is built, so the first request is captured
        // too.
        List<String> sent = shopIdsSent(AppTestSupport.startServer());
        Intent shop = new Intent(AppTestSupport.app(), StyleMuseumActivity.class).putExtra("TheShopId", 888);
        Robolectric.buildActivity(StyleMuseumActivity.class, shop).setup();
        AppTestSupport.waitFor(() -> sent.size() == 1);
        AppTestSupport.settle();
        assertEquals(List.of("888"), sent);
        Robolectric.buildActivity(StyleMuseumActivity.class, new Intent(AppTestSupport.app(), StyleMuseumActivity.class)).setup();
        AppTestSupport.waitFor(() -> sent.size() == 2);
        // With no TheShopId extra, the request carries the current shop's id, which is 999 with
        // this server's data.
        assertEquals("999", sent.get(1));
    }
}
