/*
 * Runs NewCouponActivity under Robolectric against the stub server and checks which coupon set it
 * lists for the "type" extra. The expected row count is read back from the server's own state, so
 * the assertions follow whatever coupons the stub holds. Each test starts a server, and tearDown
 * stops it so none outlives a test.
 */
package com.cyvilio.plushtoys.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvilio.plushtoys.AppTestSupport;
import com.cyvilio.plushtoys.R;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewCouponActivityTest {

    @After
    public void tearDown() {
        AppTestSupport.stopServer();
    }

    /**
     * setup() drives the activity through create, start and resume, so its views exist and its
     * first load has been sent when this returns.
     */
    private static NewCouponActivity open(int type) {
        Intent intent = new Intent(AppTestSupport.app(), NewCouponActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(NewCouponActivity.class, intent).setup().get();
    }

    /**
     * Counts the entries in the server's "coupons" array whose "_kind" equals kind. An entry
     * without "_kind" makes get return null, and the call on it then fails.
     */
    private static int coupons(StubServer server, String kind) {
        int n = 0;
        for (JsonElement c : server.state().getAsJsonArray("coupons")) {
            if (kind.equals(c.getAsJsonObject().get("_kind").getAsString())) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void typeOneListsTheWorkCouponsAndOthersTheNewUserCoupons() {
        StubServer server = AppTestSupport.startServer();
        NewCouponActivity work = open(1);
        RecyclerView list = work.findViewById(R.id.recycler_view);
        // The coupons load asynchronously, so the test polls until the adapter holds exactly as
        // many rows as the server has "work" coupons.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == coupons(server, "work"));
        List<String> texts = AppTestSupport.texts(work);
        assertTrue(texts.toString(), texts.contains("tv_money: ¥15"));

        // Type 0 stands for the non-work case, which must list the "new" coupons instead.
        NewCouponActivity fresh = open(0);
        RecyclerView newList = fresh.findViewById(R.id.recycler_view);
        AppTestSupport.waitFor(() -> newList.getAdapter().getItemCount() == coupons(server, "new"));
    }

    @Test
    public void noCouponsShowsTheEmptyViewAndGoUseCloses() {
        AppTestSupport.startServer();
        // Stopping the server straight after starting it lets the activity load with no server
        // answering, which the test expects to end in the empty state.
        AppTestSupport.stopServer();
        NewCouponActivity activity = open(1);
        AppTestSupport.settle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // With no coupons the adapter still reports one row, the empty view, and that row is on
        // screen.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(list.getChildAt(0).isShown());
        AppTestSupport.click(activity.findViewById(R.id.lay_to_use));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backCloses() {
        AppTestSupport.startServer();
        NewCouponActivity activity = open(1);
        AppTestSupport.click(activity.findViewById(R.id.iv_back));
        assertTrue(activity.isFinishing());
    }
}
