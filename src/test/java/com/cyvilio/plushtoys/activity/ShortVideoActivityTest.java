/*
 * Robolectric tests for the short-video tab of MainActivity and the ShortVideoActivity feed that
 * it opens. grid waits until ShortVideoFragment.mDatas, a static list, holds one bean for each
 * server product with VideoInfo. feed then taps a grid cell and builds the feed from the intent
 * the tap started. The feed updates those same beans in place, so tests check both the server's
 * VideoOnClicks, read back by Pro_ID, and the bean's own count. Login, dialogs and toasts are
 * driven through AppTestSupport and Robolectric shadows.
 */
package com.cyvilio.plushtoys.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvilio.plushtoys.AppTestSupport;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.ChooseSpecsColorBean;
import com.cyvilio.plushtoys.bean.GoodsBean;
import com.cyvilio.plushtoys.dialog.ChooseSpecsDialog;
import com.cyvilio.plushtoys.dialog.ShortVideoShareDialog;
import com.cyvilio.plushtoys.fragment.ShortVideoFragment;
import com.google.gson.JsonElement;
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

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoActivityTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer();
    }

    /** The launcher on its short-video tab, once the grid holds the server's videos. */
    private MainActivity grid() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppTestSupport.click(main.findViewById(R.id.tv_tab_short_video));
        // Matching videos() means the whole list has arrived, not just its first item. Products
        // without VideoInfo are left out, so with 5 products of which 3 have videos the wait ends
        // at 3.
        AppTestSupport.waitFor(() -> ShortVideoFragment.mDatas.size() == videos());
        return main;
    }

    /** Taps the grid cell at position and opens the feed the tap started. */
    private ShortVideoActivity feed(MainActivity main, int position) {
        // The fragment manager also holds the other tabs, so the loop picks out the
        // ShortVideoFragment's recycler. If no such tab exists, list stays null and the click
        // below throws.
        RecyclerView list = null;
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof ShortVideoFragment) {
                list = tab.getView().findViewById(R.id.recycler_view);
            }
        }
        // findViewByPosition returns only cells that are laid out, so the position must already be
        // on screen.
        AppTestSupport.click(list.getLayoutManager().findViewByPosition(position).findViewById(R.id.lay_all));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The -1 default makes a missing "position" extra fail the check instead of passing as 0.
        assertEquals(position, intent.getIntExtra("position", -1));
        ShortVideoActivity feed = Robolectric.buildActivity(ShortVideoActivity.class, intent).setup().get();
        // Settling lays out the feed's pages so that page() can find them.
        AppTestSupport.settle();
        return feed;
    }

    private int videos() {
        int n = 0;
        for (JsonElement p : server.state().getAsJsonArray("products")) {
            n += p.getAsJsonObject().has("VideoInfo") ? 1 : 0;
        }
        return n;
    }

    /**
     * A linear scan over the server's products. An unknown id throws an AssertionError carrying
     * that id rather than returning a default.
     */
    private int plays(int productId) {
        for (JsonElement p : server.state().getAsJsonArray("products")) {
            if (p.getAsJsonObject().get("Pro_ID").getAsInt() == productId) {
                return p.getAsJsonObject().get("VideoOnClicks").getAsInt();
            }
        }
        throw new AssertionError(productId);
    }

    /**
     * Returns null when the position has no laid-out page.
     */
    private static View page(ShortVideoActivity feed, int position) {
        RecyclerView list = feed.findViewById(R.id.recycler_view);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void theGridShowsTheServersVideosAndATapOpensTheFeedAtThatVideo() {
        MainActivity main = grid();
        List<String> texts = AppTestSupport.texts(main);
        // texts gives entries shaped as "viewIdName: text", and the whole list is used as the
        // failure message.
        assertTrue(texts.toString(), texts.contains("tv_title: 软萌长耳兔 40cm"));
        assertTrue(texts.contains("tv_play_num: 30"));

        GoodsBean tapped = ShortVideoFragment.mDatas.get(1);
        // Read before the feed opens, because opening the feed at this video records one play.
        int before = plays(tapped.getPro_ID());
        ShortVideoActivity feed = feed(main, 1);
        AppTestSupport.waitFor(() -> plays(tapped.getPro_ID()) == before + 1);
        // The tapped bean in mDatas carries the new count, which shows that the feed writes back
        // into the shared list.
        assertEquals(before + 1, tapped.getVideoOnClicks());
        View shown = page(feed, 1);
        assertEquals("@" + tapped.getBrandName(), ((TextView) shown.findViewById(R.id.tv_shop_name)).getText().toString());
    }

    @Test
    public void pagingToTheNextVideoRecordsABrowseForIt() {
        ShortVideoActivity feed = feed(grid(), 0);
        GoodsBean next = ShortVideoFragment.mDatas.get(1);
        int before = plays(next.getPro_ID());
        RecyclerView list = feed.findViewById(R.id.recycler_view);
        list.smoothScrollToPosition(1);
        // A smooth scroll runs on main-looper frames, so advancing the clock by two seconds lets
        // it finish and the page change take effect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        AppTestSupport.waitFor(() -> plays(next.getPro_ID()) == before + 1);
        assertEquals(before + 1, next.getVideoOnClicks());
    }

    @Test
    public void theProductCardOpensTheSpecDialogWithTheProductsColours() {
        ShortVideoActivity feed = feed(grid(), 0);
        AppTestSupport.click(page(feed, 0).findViewById(R.id.lay_card));
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChooseSpecsDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView colours = dialog.findViewById(R.id.recycler_view_color);
        List<String> names = new ArrayList<>();
        for (Object c : ((BaseQuickAdapter<?, ?>) colours.getAdapter()).getData()) {
            names.add(((ChooseSpecsColorBean) c).getColor());
            // Every colour must carry three sizes.
            assertEquals(3, ((ChooseSpecsColorBean) c).getSizeList().size());
        }
        assertEquals(List.of("白", "粉"), names);

        AppTestSupport.click(dialog.findViewById(R.id.tv_ok));
        // With nothing chosen, OK only shows a toast.
        assertEquals("请选择颜色和尺码", ShadowToast.getTextOfLatestToast());
        // The dialog's recyclers get no real layout here, so they are measured and laid out by
        // hand before getChildAt can return cells. This picks colour index 1, then size index 2.
        colours.measure(0, 0);
        colours.layout(0, 0, 1000, 100);
        AppTestSupport.click(colours.getChildAt(1).findViewById(R.id.tv_title));
        RecyclerView sizes = dialog.findViewById(R.id.recycler_view_size);
        sizes.measure(0, 0);
        sizes.layout(0, 0, 1000, 100);
        AppTestSupport.click(sizes.getChildAt(2).findViewById(R.id.tv_title));
        AppTestSupport.click(dialog.findViewById(R.id.tv_ok));
        Intent goods = shadowOf(feed).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        // 101 is the Pro_ID of the video at position 0, so the spec choice opens that product.
        assertEquals(101, goods.getIntExtra("id", 0));
    }

    @Test
    public void aProductWithSizesButNoColoursStillOpensTheSpecDialog() throws Exception {
        ShortVideoActivity feed = feed(grid(), 0);
        // Edits the server's private db in place, after the feed has opened, so only the spec
        // request made by the card click sees products without the "颜色" key.
        Field db = StubServer.class.getDeclaredField("db");
        db.setAccessible(true);
        // Holds the server's monitor while editing, so any StubServer code that synchronizes on it
        // does not see a half-changed list.
        synchronized (server) {
            for (JsonElement p : ((JsonObject) db.get(server)).getAsJsonArray("products")) {
                p.getAsJsonObject().getAsJsonObject("SpecificationsDictionary").remove("颜色");
            }
        }
        AppTestSupport.click(page(feed, 0).findViewById(R.id.lay_card));
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChooseSpecsDialog);
        RecyclerView colours = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view_color);
        // There are no colours, yet the dialog still opens.
        assertEquals(0, colours.getAdapter().getItemCount());
    }

    @Test
    public void followNeedsLoginAndFlipsTheIconAndTheStoredState() {
        ShortVideoActivity feed = feed(grid(), 0);
        GoodsBean item = ShortVideoFragment.mDatas.get(0);
        // Wrapped as a JsonPrimitive so that contains can compare it with the stored array's
        // elements.
        JsonPrimitive brand = new JsonPrimitive(item.getBrandID());
        View follow = page(feed, 0).findViewById(R.id.iv_follow);
        AppTestSupport.click(follow);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        AppTestSupport.login();
        AppTestSupport.click(follow);
        AppTestSupport.waitFor(() -> item.getBrandIsCollected() == 1);
        assertTrue(server.state().getAsJsonObject("collections").getAsJsonArray("1").contains(brand));
        // Checks the icon by the resource its drawable was created from.
        assertEquals(R.mipmap.icon_short_video_follow_a, shadowOf(((android.widget.ImageView) follow).getDrawable()).getCreatedFromResId());
        // Every bean of the same brand is flipped, not only the tapped one.
        for (GoodsBean other : ShortVideoFragment.mDatas) {
            if (other.getBrandID() == item.getBrandID()) {
                assertEquals(1, other.getBrandIsCollected());
            }
        }
        AppTestSupport.click(follow);
        AppTestSupport.waitFor(() -> item.getBrandIsCollected() == 0);
        assertTrue(!server.state().getAsJsonObject("collections").getAsJsonArray("1").contains(brand));
    }

    @Test
    public void theAvatarOpensTheShopAndShareNeedsLogin() {
        ShortVideoActivity feed = feed(grid(), 1);
        GoodsBean item = ShortVideoFragment.mDatas.get(1);
        AppTestSupport.click(page(feed, 1).findViewById(R.id.iv_avatar));
        Intent shop = shadowOf(feed).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(item.getBrandID(), shop.getIntExtra("id", 0));

        // Without this reset, a dialog left from earlier could decide the instanceof checks below.
        ShadowDialog.reset();
        AppTestSupport.click(page(feed, 1).findViewById(R.id.iv_share));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof ShortVideoShareDialog));
        AppTestSupport.login();
        AppTestSupport.click(page(feed, 1).findViewById(R.id.iv_share));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShortVideoShareDialog);
        AppTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechat));
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
    }
}
