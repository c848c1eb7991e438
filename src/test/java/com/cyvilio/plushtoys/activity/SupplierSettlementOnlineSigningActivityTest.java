/*
 * Covers the online signing screen, the cashier it leads to, and the pay result screen. A helper
 * reads gather_status for one application from the server's JSON state, returning -1 when no
 * application has that id. Tests use it to compare the status before and after each step. The
 * signing test follows the intent it starts into the cashier, and the other tests check a type
 * with no application and the result screen's buttons.
 */
package com.cyvilio.plushtoys.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.cyvilio.plushtoys.AppTestSupport;
import com.cyvilio.plushtoys.R;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SupplierSettlementOnlineSigningActivityTest {

    @After
    public void tearDown() {
        AppTestSupport.stopServer();
    }

    private static int status(StubServer server, int id) {
        for (JsonElement app : server.state().getAsJsonObject("supplier").getAsJsonArray("applications")) {
            if (app.getAsJsonObject().get("id").getAsInt() == id) {
                return app.getAsJsonObject().get("gather_status").getAsInt();
            }
        }
        return -1;
    }

    @Test
    public void signingConfirmsAndRoutesToTheCashierWhichTakesNoPayment() {
        StubServer server = AppTestSupport.startServer();
        Intent intent = new Intent(AppTestSupport.app(), SupplierSettlementOnlineSigningActivity.class)
                .putExtra("SettledType", 2).putExtra("ApplyId", 6);
        SupplierSettlementOnlineSigningActivity activity = Robolectric.buildActivity(SupplierSettlementOnlineSigningActivity.class, intent).setup().get();
        TextView content = activity.findViewById(R.id.tv_content);
        // The agreement text loads asynchronously, so submit is clicked only after it appears.
        AppTestSupport.waitFor(() -> content.getText().toString().contains("供应商入驻协议"));

        // Submit only opens the confirmation dialog, and the status is still 2 while the dialog
        // shows. Its OK moves the status to 4, starts the cashier with the same ApplyId and
        // finishes the signing screen.
        AppTestSupport.click(activity.findViewById(R.id.tv_submit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppTestSupport.texts(dialog.getWindow().getDecorView()).contains("tv_content: 我已阅读并同意 《示例平台供应商入驻协议》"));
        assertEquals(2, status(server, 6));
        AppTestSupport.click(dialog.findViewById(R.id.tv_ok));
        Intent[] next = new Intent[1];
        AppTestSupport.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(SupplierSettlementCashierActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(6, next[0].getIntExtra("ApplyId", 0));
        assertTrue(activity.isFinishing());
        assertEquals(4, status(server, 6));

        // The cashier is built from that very intent. Loading it shows the applicant's phone, the
        // application id and the unpaid state, and leaves the status at 4.
        SupplierSettlementCashierActivity cashier = Robolectric.buildActivity(SupplierSettlementCashierActivity.class, next[0]).setup().get();
        TextView user = cashier.findViewById(R.id.tv_apply_user);
        AppTestSupport.waitFor(() -> user.getText().toString().contains("13800138000"));
        assertTrue(AppTestSupport.texts(cashier).contains("tv_apply_id: 申请编号：6"));
        assertTrue(AppTestSupport.texts(cashier).contains("tv_pay_state: 支付状态：未支付（暂不支持在线支付）"));
        assertEquals(4, status(server, 6));
    }

    @Test
    public void aTypeWithNoApplicationAnswersNoDataAndTheScreenStays() {
        AppTestSupport.startServer();
        Intent intent = new Intent(AppTestSupport.app(), SupplierSettlementOnlineSigningActivity.class)
                .putExtra("SettledType", 3);
        SupplierSettlementOnlineSigningActivity activity = Robolectric.buildActivity(SupplierSettlementOnlineSigningActivity.class, intent).setup().get();
        AppTestSupport.settle();
        assertTrue(AppTestSupport.texts(activity).contains("tv_title: 品牌商入驻"));
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void resultShowsTheReservedPhoneGoesHomeAndCalls() {
        AppTestSupport.startServer();
        Intent intent = new Intent(AppTestSupport.app(), SupplierSettlementPayResultActivity.class)
                .putExtra("SettledType", 1).putExtra("ApplyId", 1);
        SupplierSettlementPayResultActivity activity = Robolectric.buildActivity(SupplierSettlementPayResultActivity.class, intent).setup().get();
        TextView hint = activity.findViewById(R.id.tv_hint);
        AppTestSupport.waitFor(() -> hint.getText().toString().endsWith("您预留的手机号：13800138000"));

        AppTestSupport.click(activity.findViewById(R.id.tv_home));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(!activity.isFinishing());
        AppTestSupport.click(activity.findViewById(R.id.tv_submit));
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:13000000000", call.getDataString());
    }
}
