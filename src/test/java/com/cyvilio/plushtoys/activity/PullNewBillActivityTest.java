/*
 * Checks PullNewActivity's bill screen against the stub server's "pullNew.bills" data. The status
 * totals, the overall amount and each status tab's row count are all computed from the server
 * state, so the test does not depend on specific figures. A second test follows a row into
 * PullNewBillDetailsActivity and checks the withdraw toast and the back button.
 */
package com.cyvilio.plushtoys.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvilio.plushtoys.AppTestSupport;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.PullNewBillBean;
import com.cyvilio.plushtoys.utils.CommonUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PullNewBillActivityTest {

    @After
    public void tearDown() {
        AppTestSupport.stopServer();
    }

    /**
     * Status 0 keeps every bill, and any other value keeps only the bills whose "Status" equals
     * it. For example, status 2 returns just the settled entries.
     */
    private static List<JsonObject> bills(StubServer server, int status) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement b : server.state().getAsJsonObject("pullNew").getAsJsonArray("bills")) {
            if (status == 0 || b.getAsJsonObject().get("Status").getAsInt() == status) {
                out.add(b.getAsJsonObject());
            }
        }
        return out;
    }

    /**
     * Adds up the "Amount" fields as doubles. An empty list gives 0.
     */
    private static double sum(List<JsonObject> bills) {
        double s = 0;
        for (JsonObject b : bills) {
            s += b.get("Amount").getAsDouble();
        }
        return s;
    }

    private static String text(PullNewBillActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void eachTabShowsOnlyItsStatusAndTheTotalsMatchTheEntries() {
        StubServer server = AppTestSupport.startServer();
        PullNewBillActivity activity = Robolectric.buildActivity(PullNewBillActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The list and the headline total can fill in separately, so the test waits for the full
        // list and for the total to move off its "0.00" placeholder.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == bills(server, 0).size()
                && !text(activity, R.id.tv_amount).equals("0.00"));
        assertEquals(CommonUtil.decimal(sum(bills(server, 1))), text(activity, R.id.tv_to_be_settled_amount));
        assertEquals(CommonUtil.decimal(sum(bills(server, 2))), text(activity, R.id.tv_settled_amount));
        assertEquals(CommonUtil.decimal(sum(bills(server, 3))), text(activity, R.id.tv_invalid_amount));
        // The headline amount covers only to-be-settled (1) plus settled (2), and invalid bills
        // (3) are excluded. For example, if status 1 sums to 10 and status 2 to 20, the field must
        // read CommonUtil.decimal(30).
        assertEquals(CommonUtil.decimal(sum(bills(server, 1)) + sum(bills(server, 2))), text(activity, R.id.tv_amount));

        // Both arrays are indexed by status, so slot 0 is an unused filler and labels[s] and
        // tabs[s] line up for s = 1 to 3.
        String[] labels = {"", "待结算", "已结算", "已失效"};
        int[] tabs = {0, R.id.lay_in, R.id.lay_out, R.id.lay_invalid};
        for (int status = 1; status <= 3; status++) {
            int expected = bills(server, status).size();
            AppTestSupport.click(activity.findViewById(tabs[status]));
            AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == expected);
            list.measure(0, 0);
            // A 3000-pixel height gives every expected row a view; rows laid out off-screen would
            // make getChildAt return null in the loop below.
            list.layout(0, 0, 1000, 3000);
            for (int i = 0; i < expected; i++) {
                assertEquals(labels[status], ((TextView) list.getChildAt(i).findViewById(R.id.tv_balance)).getText().toString());
            }
        }
        // The settled-total label also filters to settled bills, and lay_tag_all brings back the
        // full list.
        AppTestSupport.click(activity.findViewById(R.id.tv_settled_name));
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == bills(server, 2).size());
        AppTestSupport.click(activity.findViewById(R.id.lay_tag_all));
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == bills(server, 0).size());
    }

    @Test
    public void anEntryOpensItsDetailsAndWithdrawSaysItIsClosed() {
        AppTestSupport.startServer();
        PullNewBillActivity activity = Robolectric.buildActivity(PullNewBillActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        AppTestSupport.click(list.getChildAt(0).findViewById(R.id.lay_all));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PullNewBillDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The row passes its bean to the details screen as the Serializable extra "data". The
        // first row is bill BT20241105035.
        PullNewBillBean bean = (PullNewBillBean) next.getSerializableExtra("data");
        assertEquals("BT20241105035", bean.getBountyNo());

        // Builds the details screen from the same intent, so the test checks what the bill screen
        // actually passed on.
        PullNewBillDetailsActivity details = Robolectric.buildActivity(PullNewBillDetailsActivity.class, next).setup().get();
        assertEquals("已结算", ((TextView) details.findViewById(R.id.tv_pay_state)).getText().toString());
        assertEquals("¥30", ((TextView) details.findViewById(R.id.tv_amount)).getText().toString());

        AppTestSupport.click(activity.findViewById(R.id.iv_withdraw));
        assertEquals(activity.getString(R.string.pull_new_withdraw_closed), ShadowToast.getTextOfLatestToast());
        AppTestSupport.click(activity.findViewById(R.id.iv_back));
        assertTrue(activity.isFinishing());
    }
}
