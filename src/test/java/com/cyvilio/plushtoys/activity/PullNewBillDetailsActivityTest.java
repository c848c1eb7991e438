/*
 * Checks that PullNewBillDetailsActivity fills its fields from the "data" bean for each status.
 * With no bean, the screen keeps only its title and its fields stay blank.
 */
package com.cyvilio.plushtoys.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.cyvilio.plushtoys.AppTestSupport;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.PullNewBillBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PullNewBillDetailsActivityTest {

    /**
     * A null bean leaves out the "data" extra, so the no-entry case is tested.
     */
    private static PullNewBillDetailsActivity open(PullNewBillBean bean) {
        Intent intent = new Intent(AppTestSupport.app(), PullNewBillDetailsActivity.class);
        if (bean != null) {
            intent.putExtra("data", bean);
        }
        return Robolectric.buildActivity(PullNewBillDetailsActivity.class, intent).setup().get();
    }

    private static String text(PullNewBillDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheEntryWithItsStatusText() {
        // Status 4 maps to "", so any status outside 1 to 3 shows no label.
        String[] labels = {"", "待结算", "已结算", "已失效", ""};
        for (int status = 1; status <= 4; status++) {
            // The bean is parsed by Gson from JSON with capitalised keys, the same shape the
            // server sends, rather than built by hand.
            PullNewBillBean bean = new Gson().fromJson("{\"Status\":" + status + ",\"Amount\":12.5,\"CreateTime\":\"2026-11-11 10:00:00\","
                    + "\"BountyNo\":\"B1001\",\"OrderCode\":\"O2002\",\"StatusRemark\":\"ok\"}", PullNewBillBean.class);
            PullNewBillDetailsActivity activity = open(bean);
            assertEquals(labels[status], text(activity, R.id.tv_pay_state));
            assertEquals("¥12.5", text(activity, R.id.tv_amount));
            assertEquals("2026-11-11 10:00:00", text(activity, R.id.tv_time));
            assertEquals("B1001", text(activity, R.id.tv_no));
            assertEquals("O2002", text(activity, R.id.tv_order_no));
            assertEquals("ok", text(activity, R.id.tv_remarks));
        }
    }

    @Test
    public void withoutAnEntryOnlyTheTitleShows() {
        PullNewBillDetailsActivity activity = open(null);
        assertEquals("交易详情", text(activity, R.id.tv_title));
        assertEquals("", text(activity, R.id.tv_amount));
    }
}
