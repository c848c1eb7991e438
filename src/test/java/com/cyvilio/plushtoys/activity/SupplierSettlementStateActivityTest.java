/*
 * Checks what the state screen shows and starts for a submitted application and a rejected one.
 * The package-level open helper is shared with SupplierSettlementInfoActivityTest. It builds the
 * screen with SettledType and ApplyId and waits until the data binding holds the loaded record, so
 * callers can assert on texts immediately.
 */
package com.cyvilio.plushtoys.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.cyvilio.plushtoys.AppTestSupport;
import com.cyvilio.plushtoys.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SupplierSettlementStateActivityTest {

    @After
    public void tearDown() {
        AppTestSupport.stopServer();
    }

    static SupplierSettlementStateActivity open(int type, int applyId) {
        Intent intent = new Intent(AppTestSupport.app(), SupplierSettlementStateActivity.class)
                .putExtra("SettledType", type).putExtra("ApplyId", applyId);
        SupplierSettlementStateActivity activity = Robolectric.buildActivity(SupplierSettlementStateActivity.class, intent).setup().get();
        // The binding's data stays null until the server answers. Waiting on it rather than on a
        // particular text keeps the helper usable for every state.
        AppTestSupport.waitFor(() -> activity.binding.getData() != null);
        return activity;
    }

    @Test
    public void underReviewShowsTheStateAndGoesHome() {
        AppTestSupport.startServer();
        SupplierSettlementStateActivity activity = open(1, 5);
        assertTrue(AppTestSupport.texts(activity).contains("tv_state: 已提交，审核中"));
        assertEquals("返回首页", ((TextView) activity.findViewById(R.id.tv_submit)).getText().toString());
        assertTrue(activity.findViewById(R.id.tv_customer_service).isShown());

        AppTestSupport.click(activity.findViewById(R.id.tv_submit));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        AppTestSupport.click(activity.findViewById(R.id.tv_details));
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(SupplierSettlementInfoActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(2, details.getIntExtra("ModelType", 0));
        assertEquals(5, details.getIntExtra("ApplyId", 0));
    }

    @Test
    public void rejectedShowsTheReasonAndOpensTheFormToEdit() {
        AppTestSupport.startServer();
        SupplierSettlementStateActivity activity = open(1, 2);
        assertTrue(AppTestSupport.texts(activity).contains("tv_state: 审核驳回"));
        String explain = ((TextView) activity.findViewById(R.id.tv_state_explain)).getText().toString();
        assertTrue(explain, explain.startsWith("驳回原因：门头照片不清晰，请重新上传"));
        assertTrue(!activity.findViewById(R.id.tv_customer_service).isShown());

        AppTestSupport.click(activity.findViewById(R.id.tv_submit));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(SupplierSettlementInfoActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(1, edit.getIntExtra("ModelType", 0));
        assertEquals(2, edit.getIntExtra("ApplyId", 0));
    }
}
