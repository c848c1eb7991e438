/*
 * Checks, under Robolectric and against the test server, how the entry rows on the supplier
 * settlement screen route. Each settlement type starts a different next screen, depending on what
 * the server holds for it. The title's right-hand action opens the customer service dialog. A
 * helper clicks a row and waits for the started intent, and the test reads the target class and
 * extras from that intent. The server is started inside the test and stopped after it.
 */
package com.cyvilio.plushtoys.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.cyvilio.plushtoys.AppTestSupport;
import com.cyvilio.plushtoys.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SupplierSettlementActivityTest {

    @After
    public void tearDown() {
        AppTestSupport.stopServer();
    }

    /**
     * Clicks the row and polls the shadow activity until an intent has been started. The
     * one-element array lets the lambda hand that intent back, because a lambda cannot assign a
     * local variable. Robolectric removes each intent from its queue when it is read, so each call
     * sees only its own launch.
     */
    private static Intent route(SupplierSettlementActivity activity, int entryId) {
        AppTestSupport.click(activity.findViewById(entryId));
        Intent[] next = new Intent[1];
        AppTestSupport.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void eachTypeRoutesByItsStoredApplication() {
        AppTestSupport.startServer();
        SupplierSettlementActivity activity = Robolectric.buildActivity(SupplierSettlementActivity.class).setup().get();
        assertTrue(AppTestSupport.texts(activity).contains("tv_right: 在线客服"));

        // With the server's data, the three rows route differently. Market entry (type 1) goes to
        // the state screen for application 5. Factory entry goes to online signing for application
        // 6. Brand entry opens the empty form with type 3 and no ApplyId extra at all.
        Intent market = route(activity, R.id.lay_market_entry);
        assertEquals(SupplierSettlementStateActivity.class.getName(), market.getComponent().getClassName());
        assertEquals(5, market.getIntExtra("ApplyId", 0));
        assertEquals(1, market.getIntExtra("SettledType", 0));

        Intent factory = route(activity, R.id.lay_factory_entry);
        assertEquals(SupplierSettlementOnlineSigningActivity.class.getName(), factory.getComponent().getClassName());
        assertEquals(6, factory.getIntExtra("ApplyId", 0));

        Intent brand = route(activity, R.id.lay_brand_entry);
        assertEquals(SupplierSettlementInfoActivity.class.getName(), brand.getComponent().getClassName());
        assertEquals(3, brand.getIntExtra("SettledType", 0));
        assertFalse(brand.hasExtra("ApplyId"));

        // The customer service dialog is checked as the latest dialog shown, and it must still be
        // showing.
        AppTestSupport.click(activity.findViewById(R.id.tv_right));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof com.cyvilio.plushtoys.dialog.ExclusiveCustomerServiceDialog && dialog.isShowing());
    }
}
