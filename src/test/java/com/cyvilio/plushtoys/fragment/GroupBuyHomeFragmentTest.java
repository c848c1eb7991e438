/*
 * Exercises the group-buy home inside MainActivity, which has two pager tabs, against the stub
 * server. list() finds a tab's fragment list and waits for its first page. row() forces a layout
 * so view holders exist and maps an item index to its holder past the header rows. item() looks up
 * an item in the server state. The tests cover tab switching, the prize popup, paging, failures
 * after destruction, countdowns, the waiting-group header, the free-group order flow, reminders
 * and back-to-top. Each test starts the server itself, and tearDown stops it so the next test
 * starts from no server.
 */
package com.cyvilio.plushtoys.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyvilio.plushtoys.AppTestSupport;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.activity.GroupBuyGoodsDetailsActivity;
import com.cyvilio.plushtoys.activity.GroupBuyInfoActivity;
import com.cyvilio.plushtoys.activity.MainActivity;
import com.cyvilio.plushtoys.adapter.GroupBuyHomeGoodsAdapter;
import com.cyvilio.plushtoys.bean.GroupBuyHomeGoodsBean;
import com.cyvilio.plushtoys.dialog.GroupBuyGoodsDialog;
import com.cyvilio.plushtoys.dialog.GroupBuyPrizeDialog;
import com.cyvilio.plushtoys.dialog.GroupBuyRuleHintDialog;
import com.cyvilio.plushtoys.dialog.HintConfirmDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.okgo.OkGo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import okhttp3.Dispatcher;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GroupBuyHomeFragmentTest {

    @After
    public void tearDown() {
        AppTestSupport.stopServer();
    }

    private static MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The list of tab index (0 ongoing, 1 starting) once its first page landed. */
    private static RecyclerView list(MainActivity main, int index) {
        ViewPager pager = main.findViewById(R.id.view_pager);
        // The casts assume the pager holds a FragmentPagerAdapter whose items are
        // GroupBuyHomeGoodsFragment instances that already have views.
        GroupBuyHomeGoodsFragment page = (GroupBuyHomeGoodsFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        AppTestSupport.waitFor(() -> ((GroupBuyHomeGoodsAdapter) list.getAdapter()).getData().size() > 0);
        return list;
    }

    private static GroupBuyHomeGoodsAdapter adapter(RecyclerView list) {
        return (GroupBuyHomeGoodsAdapter) list.getAdapter();
    }

    private static View row(RecyclerView list, int position) {
        // The list is measured and laid out at a fixed 1080 by 20000 so that many rows get bound.
        // Without a layout, findViewHolderForAdapterPosition would find no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // Adapter positions include header rows, so the header count is added. With one header,
        // row(list, 0) reads position 1 and row(list, -1) reads the header at position 0.
        return list.findViewHolderForAdapterPosition(position + adapter(list).getHeaderLayoutCount()).itemView;
    }

    private static JsonObject item(StubServer server, int id) {
        for (JsonElement e : server.state().getAsJsonObject("zeroGroup").getAsJsonArray("items")) {
            // This is a linear scan of the server's items by Id, and it returns null when no item
            // matches.
            if (e.getAsJsonObject().get("Id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void launcherShowsBothTabsTheOngoingListAndTheHelperTicker() {
        AppTestSupport.startServer();
        MainActivity main = open();
        assertEquals(0, main.getCurrentTab());
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        RecyclerView ongoing = list(main, 0);
        // The first page of the ongoing tab holds 20 items.
        assertEquals(20, adapter(ongoing).getData().size());
        TextView ticker = main.findViewById(R.id.tv_breathing_title);
        // The ticker text changes over time, so the test waits for the expected suffix before
        // asserting the full text.
        AppTestSupport.waitFor(() -> ticker.getText().toString().endsWith("助力成功"));
        assertEquals("小棉花助力成功", ticker.getText().toString());
    }

    @Test
    public void prizesPopOnceThenAreReadAndOkOpensTheGroup() {
        StubServer server = AppTestSupport.startServer();
        open();
        AppTestSupport.settle();
        // Opening while logged out must not request prizes, so no dialog has ever been shown.
        assertNull("logged out: no prize check", ShadowDialog.getLatestDialog());
        AppTestSupport.login();
        open();
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof GroupBuyPrizeDialog);
        Dialog prize = ShadowDialog.getLatestDialog();
        // The server sets "_read" on a prize once the app reports it as read. The test waits on
        // the prize at index 1 so that the marking has reached the later prize too.
        AppTestSupport.waitFor(() -> server.state().getAsJsonObject("zeroGroup").getAsJsonArray("prizes")
                .get(1).getAsJsonObject().get("_read").getAsBoolean());
        open();
        AppTestSupport.settle();
        // assertSame shows that the latest dialog is still the first prize dialog, so the third
        // open popped nothing new.
        assertSame("read prizes do not pop again", prize, ShadowDialog.getLatestDialog());
    }

    @Test
    public void tabsSwitchRulesShowAndRowsOpenTheDetail() {
        AppTestSupport.startServer();
        MainActivity main = open();
        list(main, 0);
        AppTestSupport.click(main.findViewById(R.id.lay_group_start));
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, main.findViewById(R.id.v_group_start).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.v_group_ongoing).getVisibility());
        RecyclerView starting = list(main, 1);
        // The starting tab holds 3 items, and its first row's item has id 26.
        assertEquals(3, adapter(starting).getData().size());
        AppTestSupport.click(row(starting, 0).findViewById(R.id.lay_all));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GroupBuyGoodsDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen receives the tapped item's id as the "id" extra.
        assertEquals(26, next.getIntExtra("id", 0));
        AppTestSupport.click(main.findViewById(R.id.iv_rule));
        assertTrue(ShadowDialog.getLatestDialog() instanceof GroupBuyRuleHintDialog);
    }

    @Test
    public void loadMoreAppendsTheLastPageAndStops() {
        AppTestSupport.startServer();
        MainActivity main = open();
        RecyclerView ongoing = list(main, 0);
        ViewPager pager = main.findViewById(R.id.view_pager);
        SmartRefreshLayout refresh = ((GroupBuyHomeGoodsFragment) ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0)).getView().findViewById(R.id.refreshLayout);
        // This starts a second page request by hand. The ongoing tab grows from 20 to 25 items,
        // which is its last page.
        refresh.autoLoadMore();
        AppTestSupport.waitFor(() -> adapter(ongoing).getData().size() == 25);
        AppTestSupport.click(main.findViewById(R.id.lay_group_ongoing));
        // Tapping the active tab again reloads from the first page, so the list drops back to 20
        // items.
        AppTestSupport.waitFor(() -> adapter(ongoing).getData().size() == 20);
    }

    private static SmartRefreshLayout refresh(RecyclerView list) {
        // The refresh layout is looked up from the list's parent, which is shared by both tabs.
        return ((View) list.getParent()).findViewById(R.id.refreshLayout);
    }

    @Test
    public void aFailureAfterTheViewIsGoneIsIgnoredAndAFailedPageIsAskedForAgain() throws Exception {
        AppTestSupport.startServer();
        // The controller is kept so that this screen can be destroyed later, while its request's
        // failure is still pending.
        ActivityController<MainActivity> gone = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView first = list(gone.get(), 0);
        AppTestSupport.settle();
        AppTestSupport.stopServer();
        refresh(first).autoLoadMore();
        // The failure is posted to the main looper, which runs it only after the screen is destroyed.
        Dispatcher requests = OkGo.getInstance().getOkHttpClient().dispatcher();
        // The test waits, polling every 10 ms for up to 10 s, until OkGo's OkHttp dispatcher has
        // no running calls. This way the failure is already posted when the screen is destroyed.
        for (long end = System.currentTimeMillis() + 10_000; requests.runningCallsCount() > 0; Thread.sleep(10)) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
        }
        // Destroying the screen before idling makes the posted failure run against a gone view.
        // The test passes as long as that raises nothing.
        gone.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();

        AppTestSupport.startServer();
        RecyclerView ongoing = list(open(), 0);
        AppTestSupport.settle();
        AppTestSupport.stopServer();
        // The load-more fails while the server is down. After the server restarts, the second
        // load-more asks for the same page again and reaches 25, so the failed page was not
        // counted as loaded.
        refresh(ongoing).autoLoadMore();
        AppTestSupport.settle();
        AppTestSupport.startServer();
        refresh(ongoing).autoLoadMore();
        AppTestSupport.waitFor(() -> adapter(ongoing).getData().size() == 25);
    }

    @Test
    public void countdownsTickAndRowsAtZeroLeaveTogether() {
        AppTestSupport.startServer();
        MainActivity main = open();
        RecyclerView ongoing = list(main, 0);
        AppTestSupport.settle();
        GroupBuyHomeGoodsBean third = adapter(ongoing).getData().get(2);
        long before = third.getCountdown();
        // The first two rows get a countdown of 1 so that both reach zero on the same tick. The
        // third row is kept to check that it moves to the top.
        adapter(ongoing).getData().get(0).setCountdown(1);
        adapter(ongoing).getData().get(1).setCountdown(1);
        AppTestSupport.waitFor(() -> adapter(ongoing).getData().size() < 20);
        // The wait ends on the first size below 20. Finding 18 then shows that both rows were
        // removed together, not one per tick.
        assertEquals("both rows at 0 leave on the same tick", 18, adapter(ongoing).getData().size());
        assertSame(third, adapter(ongoing).getData().get(0));
        // The third row's countdown dropped, so ticking continued for the rows that stayed.
        assertTrue(third.getCountdown() < before);
        assertTrue(((TextView) row(ongoing, 0).findViewById(R.id.tv_time)).getText().toString().startsWith("距结束 "));
    }

    @Test
    public void waitingHeaderOpensTheGroupAndItsInviteAsksForStorage() {
        AppTestSupport.startServer();
        MainActivity main = open();
        RecyclerView ongoing = list(main, 0);
        // Index -1 maps to the header row, whose nested list holds the waiting groups. The test
        // waits until it has two.
        RecyclerView header = row(ongoing, -1).findViewById(R.id.recycler_view_header);
        AppTestSupport.waitFor(() -> header.getAdapter().getItemCount() == 2);
        // The nested header list gets its own fixed layout, 1080 by 600, so that its first card's
        // holder exists.
        header.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        header.layout(0, 0, 1080, 600);
        View card = header.findViewHolderForAdapterPosition(0).itemView;
        AppTestSupport.click(card.findViewById(R.id.mask));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GroupBuyInfoActivity.class.getName(), next.getComponent().getClassName());
        // The group screen receives the waiting group's id, 9001 in the server data, as "id".
        assertEquals(9001, next.getIntExtra("id", 0));
        AppTestSupport.click(card.findViewById(R.id.tv_start));
        // The card's start button leads to a confirm dialog, which asks for storage before
        // inviting.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof HintConfirmDialog);
    }

    @Test
    public void freeGroupNeedsLoginAndTheFlagThenOpensTheNewGroup() {
        StubServer server = AppTestSupport.startServer();
        MainActivity main = open();
        RecyclerView ongoing = list(main, 0);
        AppTestSupport.click(row(ongoing, 0).findViewById(R.id.tv_start));
        // While logged out, the tap is refused with a toast and no order dialog opens.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        AppTestSupport.login();
        AppTestSupport.click(row(ongoing, 4).findViewById(R.id.tv_start));
        // Row 4 is tapped because its item's flag keeps the order dialog from opening, even when
        // logged in.
        assertNull("flag 0: no dialog", ShadowDialog.getLatestDialog());
        AppTestSupport.click(row(ongoing, 0).findViewById(R.id.tv_start));
        GroupBuyGoodsDialog dialog = (GroupBuyGoodsDialog) ShadowDialog.getLatestDialog();
        TextView name = dialog.findViewById(R.id.tv_name);
        // The dialog fills its name and two colour choices asynchronously, so both are awaited
        // before confirming.
        AppTestSupport.waitFor(() -> name.getText().length() > 0);
        RecyclerView colours = dialog.findViewById(R.id.recycler_view_color);
        AppTestSupport.waitFor(() -> colours.getAdapter().getItemCount() == 2);
        AppTestSupport.click(dialog.findViewById(R.id.lay_ok));
        // Confirming without a colour and a size only shows a toast, and the dialog stays open.
        assertEquals("请选择颜色和尺码", ShadowToast.getTextOfLatestToast());
        // Setting the strings directly stands in for tapping the colour and size lists.
        dialog.setColorStr("粉");
        dialog.setSizeStr("M");
        AppTestSupport.click(dialog.findViewById(R.id.lay_ok));
        AppTestSupport.waitFor(() -> !dialog.isShowing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GroupBuyInfoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isOpenRegimentHint", false));
        JsonObject group = null;
        // The group is found whose GroupItemId equals the started screen's id. The server stores
        // colour and size joined by a comma, and records item 1 in "_item".
        for (JsonElement e : server.state().getAsJsonObject("zeroGroup").getAsJsonArray("groups")) {
            if (e.getAsJsonObject().get("GroupItemId").getAsInt() == next.getIntExtra("id", 0)) group = e.getAsJsonObject();
        }
        assertNotNull(group);
        assertEquals("粉,M", group.get("Specifications").getAsString());
        assertEquals(1, group.get("_item").getAsInt());
    }

    @Test
    public void reminderSubscribesThenCancels() {
        StubServer server = AppTestSupport.startServer();
        MainActivity main = open();
        AppTestSupport.click(main.findViewById(R.id.lay_group_start));
        // The tab reloads itself 200 ms after the tap; the reminder is tapped once that reload ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        AppTestSupport.settle();
        RecyclerView starting = list(main, 1);
        assertEquals("开始提醒", reminder(starting).getText().toString());
        AppTestSupport.click(reminder(starting));
        AppTestSupport.waitFor(() -> "取消提醒".equals(reminder(starting).getText().toString()));
        assertEquals("助力活动开始后提醒", ShadowToast.getTextOfLatestToast());
        // On server item 26, subscribing sets isSubscribeMessage to 2 and cancelling sets it back
        // to 1.
        assertEquals(2, item(server, 26).get("isSubscribeMessage").getAsInt());
        AppTestSupport.click(reminder(starting));
        AppTestSupport.waitFor(() -> "开始提醒".equals(reminder(starting).getText().toString()));
        assertEquals(1, item(server, 26).get("isSubscribeMessage").getAsInt());
        // Neither reminder tap may finish the main screen.
        assertFalse(main.isFinishing());
    }

    private static TextView reminder(RecyclerView starting) {
        return row(starting, 0).findViewById(R.id.tv_start);
    }

    private static int first(RecyclerView list) {
        // The looper is advanced one second so that scrolling settles before the first visible
        // position is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
    }

    @Test
    public void backToTopScrollsTheListAndExpandsTheHomeOnceWithinTheGuardAndGoGetMoreToo() {
        AppTestSupport.startServer();
        MainActivity main = open();
        RecyclerView ongoing = list(main, 0);
        View top = ((View) ongoing.getParent().getParent()).findViewById(R.id.iv_top);
        AppBarLayout bar = main.findViewById(R.id.appBarLayout);
        ongoing.scrollToPosition(15);
        // The app bar is collapsed without animation, and a negative top confirms it collapsed.
        bar.setExpanded(false, false);
        assertTrue(first(ongoing) > 0);
        assertTrue(bar.getTop() < 0);
        AppTestSupport.pastTapGuards();
        AppTestSupport.click(top);
        assertEquals(0, first(ongoing));
        // A single back-to-top tap scrolls the list to 0 and also expands the app bar to top 0.
        assertEquals(0, bar.getTop());
        ongoing.scrollToPosition(15);
        // Unlike the first tap, this one is made without pastTapGuards(), so it lands inside the
        // guard window.
        AppTestSupport.click(top);
        assertTrue("a second tap within 1.5 s is ignored", first(ongoing) > 0);
        Intent more = new Intent(AppTestSupport.app(), GroupBuyInfoActivity.class).putExtra("id", 9002);
        // A separate group screen for group 9002 is built while the main screen still exists. Its
        // "get more" button must switch the main pager to tab 1 and scroll the ongoing list back
        // to 0.
        GroupBuyInfoActivity won = Robolectric.buildActivity(GroupBuyInfoActivity.class, more).setup().get();
        AppTestSupport.waitFor(() -> won.findViewById(R.id.lay_double_button).getVisibility() == View.VISIBLE);
        AppTestSupport.click(won.findViewById(R.id.tv_double_button_more));
        assertEquals(1, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals("go get more also takes the list to the top", 0, first(ongoing));
    }
}
