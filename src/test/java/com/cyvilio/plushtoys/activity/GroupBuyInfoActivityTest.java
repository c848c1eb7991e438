/*
 * Robolectric tests for the group status screen. It is opened by group id (9001, 9002, 9004 or
 * 9005), optionally with the isOpenRegimentHint flag. The tests check the member grid, the opening
 * prompt dialog, the bottom buttons in each state, and the reloads. open waits until the goods
 * name is filled in and then settles, so dialogs shown after the load are visible to ShadowDialog.
 * An Events subscriber on the default EventBus records posted events; it is unregistered in a
 * finally block so a failing assertion cannot leave it subscribed.
 */
package com.cyvilio.plushtoys.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvilio.plushtoys.AppTestSupport;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.GroupBuyEvent;
import com.cyvilio.plushtoys.bean.GroupBuyHomeMsgBean;
import com.cyvilio.plushtoys.bean.GroupBuyInfoRecordMsgBean;
import com.cyvilio.plushtoys.dialog.GroupBuyGoodsDialog;
import com.cyvilio.plushtoys.dialog.GroupBuyGoodsOpeningDialog;
import com.cyvilio.plushtoys.dialog.HintConfirmDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GroupBuyInfoActivityTest {

    @After
    public void tearDown() {
        AppTestSupport.stopServer();
    }

    /**
     * Records every event of the three subscribed types in the order they are posted. Reading
     * seen.get(1) depends on that order.
     */
    public static class Events {
        final List<Object> seen = new ArrayList<>();

        @Subscribe
        public void on(GroupBuyEvent e) {
            seen.add(e);
        }

        @Subscribe
        public void on(GroupBuyHomeMsgBean e) {
            seen.add(e);
        }

        @Subscribe
        public void on(GroupBuyInfoRecordMsgBean e) {
            seen.add(e);
        }
    }

    /**
     * isOpenRegimentHint is put into the intent only when hint is true, so a false hint leaves the
     * extra absent.
     */
    private static GroupBuyInfoActivity open(int id, boolean hint) {
        Intent intent = new Intent(AppTestSupport.app(), GroupBuyInfoActivity.class).putExtra("id", id);
        if (hint) intent.putExtra("isOpenRegimentHint", true);
        GroupBuyInfoActivity activity = Robolectric.buildActivity(GroupBuyInfoActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_goods_name);
        AppTestSupport.waitFor(() -> name.getText().length() > 0);
        AppTestSupport.settle();
        return activity;
    }

    @Test
    public void leaderInProgressShowsMembersOpeningPromptAndInviteGate() {
        AppTestSupport.startServer();
        GroupBuyInfoActivity activity = open(9001, false);
        assertEquals("软萌长耳兔 40cm", ((TextView) activity.findViewById(R.id.tv_goods_name)).getText().toString());
        // Three helpers plus two open slots make five cells.
        assertEquals("3 helped + 2 open slots", 5, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        // A leader's in-progress group shows the opening prompt without the flag.
        assertTrue(ShadowDialog.getLatestDialog() instanceof GroupBuyGoodsOpeningDialog);
        ShadowDialog.getLatestDialog().dismiss();
        TextView invalid = activity.findViewById(R.id.tv_invalid);
        assertEquals("邀请好友助力，0元商品立马到手", invalid.getText().toString());
        // Tapping the invite text asks for confirmation in a HintConfirmDialog first.
        AppTestSupport.click(invalid);
        assertTrue(ShadowDialog.getLatestDialog() instanceof HintConfirmDialog);
        // The goods row leads back to the group-buy detail screen for item 1.
        AppTestSupport.click(activity.findViewById(R.id.lay_goods));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupBuyGoodsDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("id", 0));
    }

    @Test
    public void openingPromptOnlyWithTheFlagOutsideInProgressStates() {
        AppTestSupport.startServer();
        // Without the flag, the waiting group 9004 gets no prompt. Reopening it with the flag
        // below makes the prompt appear.
        GroupBuyInfoActivity waiting = open(9004, false);
        assertFalse(ShadowDialog.getLatestDialog() instanceof GroupBuyGoodsOpeningDialog);
        assertEquals("state 1 shows its countdown", View.VISIBLE, waiting.findViewById(R.id.lay_time).getVisibility());
        open(9004, true);
        assertTrue(ShadowDialog.getLatestDialog() instanceof GroupBuyGoodsOpeningDialog);
    }

    @Test
    public void wonGroupOpensItsOrderAndGoGetMorePostsTheEventsAndCloses() {
        AppTestSupport.startServer();
        GroupBuyInfoActivity activity = open(9002, false);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_double_button).getVisibility());
        AppTestSupport.click(activity.findViewById(R.id.tv_double_button_order));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderInfoActivity.class.getName(), next.getComponent().getClassName());
        // The won group's order button opens order 5001.
        assertEquals(5001, next.getIntExtra("id", 0));
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            // "More" posts two events, the second being a GroupBuyHomeMsgBean of type 1, and then
            // finishes the screen.
            AppTestSupport.click(activity.findViewById(R.id.tv_double_button_more));
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertEquals(2, events.seen.size());
        assertEquals(1, ((GroupBuyHomeMsgBean) events.seen.get(1)).getType());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void expiredGroupOffersANewFreeGroup() {
        AppTestSupport.startServer();
        AppTestSupport.login();
        // Group 9005 has expired. Tapping its invalid-state button opens the buy dialog for a new
        // group.
        GroupBuyInfoActivity activity = open(9005, false);
        assertFalse(ShadowDialog.getLatestDialog() instanceof GroupBuyGoodsOpeningDialog);
        AppTestSupport.click(activity.findViewById(R.id.tv_invalid));
        assertTrue(ShadowDialog.getLatestDialog() instanceof GroupBuyGoodsDialog);
    }

    @Test
    public void pullAndTheEndOfAnArmedCountdownReloadTheStatus() throws Exception {
        AppTestSupport.startServer();
        GroupBuyInfoActivity activity = open(9001, false);
        TextView name = activity.findViewById(R.id.tv_goods_name);
        Field left = GroupBuyInfoActivity.class.getDeclaredField("mToEndSecond");
        left.setAccessible(true);
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            // The name is blanked so that its refill marks the end of the reload.
            name.setText("");
            ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoRefresh();
            AppTestSupport.waitFor(() -> name.length() > 0);
            assertEquals("the pull tells the records too", 1, events.seen.size());
            name.setText("");
            // A countdown of 1 that reaches zero reloads the screen and posts a second event. The
            // new load sets a fresh countdown above 1.
            left.setLong(activity, 1);
            AppTestSupport.waitFor(() -> name.length() > 0);
            assertEquals(2, events.seen.size());
            assertTrue("the reload arms the next countdown", left.getLong(activity) > 1);
            // Group 9005 loaded with no time left. Forcing it to 1 lets it tick down to 0, but
            // because its countdown was never armed, the end triggers no reload and no event.
            GroupBuyInfoActivity expired = open(9005, false);
            left.setLong(expired, 1);
            AppTestSupport.waitFor(() -> {
                try {
                    return left.getLong(expired) == 0;
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            });
            AppTestSupport.settle();
            assertEquals("a group loaded at 0 reloads not", 2, events.seen.size());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }
}
