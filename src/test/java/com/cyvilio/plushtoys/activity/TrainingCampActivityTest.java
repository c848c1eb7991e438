/*
 * Exercises the training camp screen against the test server on a 360 by 2000 dp configuration, so
 * the list lays out many rows at once. The open helper waits until the list holds one row plus one
 * per channel in the server state, then settles. Tests check the shown texts, that banner clicks
 * start web URLs, that refreshing does not duplicate channels, and that a channel's more link
 * opens its list. Others check that a refresh without data empties the list and the banner, and
 * that a course tile opens its web page.
 */
package com.cyvilio.plushtoys.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyvilio.plushtoys.AppTestSupport;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.network.Api;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class TrainingCampActivityTest {

    @After
    public void tearDown() {
        AppTestSupport.stopServer();
    }

    private static TrainingCampActivity open(StubServer server) {
        TrainingCampActivity activity = Robolectric.buildActivity(TrainingCampActivity.class).setup().get();
        // The expected count is one fixed row plus one row per channel; for example, three
        // channels mean waiting for four rows.
        int channels = server.state().getAsJsonObject("training").getAsJsonArray("channels").size();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1 + channels);
        AppTestSupport.settle();
        return activity;
    }

    /**
     * Returns the url extra of the next started intent, or null when nothing was started. A null
     * result is how a banner click that starts nothing is detected.
     */
    private static String startedUrl(TrainingCampActivity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getStringExtra("url");
    }

    @Test
    public void showsTheBannersAndChannelsAndMoreOpensTheChannelList() {
        StubServer server = AppTestSupport.startServer();
        TrainingCampActivity activity = open(server);
        List<String> texts = AppTestSupport.texts(activity);
        assertTrue(texts.toString(), texts.contains("tv_title: 训练营"));
        for (String shown : new String[]{"tv_title: 新手入门", "tv_title: 运营技巧", "tv_title: 拍图实战",
                "tv_title: 一件代发怎么操作", "tv_number: 286 次观看", "tv_tag: 免费"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
        // The banner's first child is its ViewPager, which holds three slides. The first two
        // slides start the host plus a course page and a rules page. After jumping to slide 2
        // without animation, the last laid-out page is clicked, and it starts nothing.
        ViewPager pages = (ViewPager) ((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, pages.getAdapter().getCount());

        AppTestSupport.click(pages.getChildAt(0));
        assertEquals(Api.HOST + "/h5/trainingCamp.html?courseId=2", startedUrl(activity));
        AppTestSupport.click(pages.getChildAt(1));
        assertEquals(Api.HOST + "/h5/index.html#/GroupActivitiesRule", startedUrl(activity));
        pages.setCurrentItem(2, false);
        AppTestSupport.settle();
        AppTestSupport.click(pages.getChildAt(pages.getChildCount() - 1));
        assertNull(startedUrl(activity));

        // A second pull shows the same channels, not twice as many.
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The row count is taken before a pull-to-refresh and must be the same after it.
        int rows = list.getAdapter().getItemCount();
        ((SmartRefreshLayout) activity.findViewById(R.id.refresh_layout)).autoRefresh();
        AppTestSupport.settle();
        assertEquals(rows, list.getAdapter().getItemCount());

        // List child 2 follows the fixed row and the first channel row. Its more link starts the
        // list screen with that channel's title and id 2.
        View more = AppTestSupport.viewWithText(list.getChildAt(2), "更多 >");
        AppTestSupport.click(more);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TrainingCampListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("运营技巧", next.getStringExtra("title"));
        assertEquals(2, next.getIntExtra("ChannelId", 0));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRefreshWithoutDataEmptiesTheBannerToo() throws Exception {
        StubServer server = AppTestSupport.startServer();
        TrainingCampActivity activity = open(server);
        // The stand-in answers the camp with Code 0 and no Data from now on.
        JsonObject noData = new JsonObject();
        noData.addProperty("Code", 0);
        // Reflection reaches the server's private routes map and replaces the training camp route
        // with a dynamic proxy of the nested Route interface. The proxy returns the Code 0 object
        // for every call. The map is written while holding the server's lock.
        Class<?> route = Class.forName("server.StubServer$Route");
        Field routes = StubServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        synchronized (server) {
            ((Map<String, Object>) routes.get(server)).put("/server/News/TrainingCampGet",
                    Proxy.newProxyInstance(route.getClassLoader(), new Class<?>[]{route}, (p, m, a) -> noData));
        }
        ((SmartRefreshLayout) activity.findViewById(R.id.refresh_layout)).autoRefresh();
        // After the refresh only the fixed row remains, and the banner adapter has no slides.
        AppTestSupport.settle();
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        ViewPager pages = (ViewPager) ((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0);
        assertEquals("no slide is left to tap", 0, pages.getAdapter().getCount());
    }

    @Test
    public void aCourseOpensItsWebPage() {
        TrainingCampActivity activity = open(AppTestSupport.startServer());
        // The tile's text view sits inside the clickable tile, so its parent receives the click.
        TextView tile = (TextView) AppTestSupport.viewWithText(activity.getWindow().getDecorView(), "认识平台规则");
        AppTestSupport.click((View) tile.getParent());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());

        // The started intent is replayed into WebViewActivity. It must show the course details
        // title and load the host URL for course 3.
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        assertEquals("课程详情", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        WebView web = page.findViewById(R.id.web_view);
        assertEquals(Api.HOST + "/h5/trainingCamp.html?courseId=3", shadowOf(web).getLastLoadedUrl());
    }
}
