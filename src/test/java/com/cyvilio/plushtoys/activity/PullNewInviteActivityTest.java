/*
 * Checks PullNewInviteActivity's paged invitee list: 20 rows per page, a retried load-more after a
 * failure, and no more loading after a short page. A refresh resets the list to the first page.
 * When nothing loads, an empty view appears, and its button opens the share sheet.
 */
package com.cyvilio.plushtoys.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvilio.plushtoys.AppTestSupport;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.dialog.PullNewShareDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PullNewInviteActivityTest {

    @After
    public void tearDown() {
        AppTestSupport.stopServer();
    }

    private static PullNewInviteActivity open() {
        return Robolectric.buildActivity(PullNewInviteActivity.class).setup().get();
    }

    @Test
    public void pagesThroughTheInviteesByTwenty() {
        StubServer server = AppTestSupport.startServer();
        // The test needs more than 20 but fewer than 40 invitees. The first page is full at 20,
        // and the second page must be short, so it is the last.
        int invitees = server.state().getAsJsonObject("pullNew").getAsJsonArray("invites").size();
        PullNewInviteActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 20);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        View first = list.getChildAt(0);
        assertEquals("葡萄", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        // The phone number is shown masked, with its middle four digits replaced by stars.
        assertEquals("161****1777", ((TextView) first.findViewById(R.id.tv_phone)).getText().toString());

        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        // A failed load-more is asked for again, not skipped.
        AppTestSupport.stopServer();
        // autoLoadMore returns true when it starts a load. Here the load fails because the server
        // is stopped. After a restart, a second call is still accepted, so the failed page is
        // asked for again.
        assertTrue(refresh.autoLoadMore());
        AppTestSupport.settle();
        AppTestSupport.startServer();
        assertTrue(refresh.autoLoadMore());
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == invitees);
        // A short page is the last: no further load-more.
        assertTrue(!refresh.autoLoadMore());

        // A refresh reloads from the first page, so the count drops back to 20.
        refresh.autoRefresh();
        AppTestSupport.settle();
        assertEquals(20, list.getAdapter().getItemCount());
    }

    @Test
    public void noInviteesShowsTheEmptyViewWhoseButtonOpensTheShareSheet() {
        AppTestSupport.startServer();
        AppTestSupport.stopServer();
        PullNewInviteActivity activity = open();
        AppTestSupport.settle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // With no invitees, the single adapter row is the empty view.
        assertEquals(1, list.getAdapter().getItemCount());
        View empty = activity.findViewById(R.id.iv_empty_btn);
        assertTrue(empty.isShown());
        AppTestSupport.click(empty);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof PullNewShareDialog && sheet.isShowing());
        AppTestSupport.click(sheet.findViewById(R.id.tv_cancel));
        assertTrue(!sheet.isShowing());
    }
}
