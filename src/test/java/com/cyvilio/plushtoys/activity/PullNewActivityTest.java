/*
 * Tests PullNewActivity: its bonus totals, podium, ranking list and rotating barrage, its WeChat
 * sharing, and the screens it opens. WeChatFactory is shadowed so that every request the app sends
 * to WeChat is kept in SENT rather than sent. The share tests then assert on those captured
 * requests. Storage permission gates sharing: without it a confirm dialog appears and nothing is
 * sent. With no server, the friend share only closes the sheet. tearDown stops the server and
 * clears SENT, so captured requests never carry over between tests.
 */
package com.cyvilio.plushtoys.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvilio.plushtoys.AppTestSupport;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.dialog.GroupBuyRuleHintDialog;
import com.cyvilio.plushtoys.dialog.HintConfirmDialog;
import com.cyvilio.plushtoys.dialog.PullNewShareDialog;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PullNewActivityTest.InstalledWeChat.class)
public class PullNewActivityTest {

    /** WeChat "installed": the requests the app sends are kept instead of sent. */
    @Implements(WXAPIFactory.class)
    public static class InstalledWeChat {
        /**
         * Static, so it is shared by every test in the class. tearDown clears it, so each test
         * sees only the requests it caused.
         */
        static final List<BaseReq> SENT = new ArrayList<>();

        @Implementation
        protected static IWXAPI createWXAPI(Context context, String appId) {
            // Returns a dynamic proxy for IWXAPI. A call to sendReq records its request, every
            // method with a primitive boolean return answers true, and any other method returns
            // null.
            return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (p, m, args) -> {
                if (m.getName().equals("sendReq")) {
                    SENT.add((BaseReq) args[0]);
                }
                // Answering true to every boolean query is what lets checks such as whether WeChat
                // is installed pass.
                return m.getReturnType() == boolean.class ? Boolean.TRUE : null;
            });
        }
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer();
        InstalledWeChat.SENT.clear();
    }

    private static PullNewActivity open() {
        return Robolectric.buildActivity(PullNewActivity.class).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsBonusTotalPodiumRankingAndTurningBarrage() {
        AppTestSupport.startServer();
        PullNewActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Waits for both the three-row ranking list and the personal amount, because either may
        // arrive after the other.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3 && text(activity.getWindow().getDecorView(), R.id.tv_mine_amount).equals("94.3"));
        assertEquals("20", text(activity.getWindow().getDecorView(), R.id.tv_amount));
        assertEquals("小棉花", text(activity.getWindow().getDecorView(), R.id.tv_nickname1));
        assertEquals("880元", text(activity.getWindow().getDecorView(), R.id.tv_amount1));
        assertEquals("阿狸", text(activity.getWindow().getDecorView(), R.id.tv_nickname2));
        assertEquals("布丁", text(activity.getWindow().getDecorView(), R.id.tv_nickname3));
        assertEquals("326.5元", text(activity.getWindow().getDecorView(), R.id.tv_amount3));
        // A RecyclerView creates child views only after measure and layout. Without these calls,
        // getChildAt would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        // Ranks 1 to 3 are on the podium, so the list starts at rank 4. Its third row is therefore
        // rank 6.
        assertEquals("4", text(list.getChildAt(0), R.id.tv_ranking));
        assertEquals("团子", text(list.getChildAt(0), R.id.tv_title));
        assertEquals("6", text(list.getChildAt(2), R.id.tv_ranking));

        // The first 4 s tick hides the banner, the next shows the first barrage entry.
        AppTestSupport.waitFor(() -> activity.findViewById(R.id.lay_breathing).getVisibility() == View.VISIBLE);
        assertEquals("年糕赚取20.0元现金", text(activity.getWindow().getDecorView(), R.id.tv_breathing_title));
    }

    @Test
    public void friendShareSendsTheCardWithTheInviteCodeAndMomentsTheSharePicture() {
        AppTestSupport.startServer();
        PullNewActivity activity = open();
        AppTestSupport.settle();

        // The first share happens without storage permission. Choosing WeChat closes the sheet and
        // opens a HintConfirmDialog, and no request is sent.
        AppTestSupport.click(activity.findViewById(R.id.iv_invite));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof PullNewShareDialog);
        AppTestSupport.click(sheet.findViewById(R.id.tv_wechat));
        assertFalse(sheet.isShowing());
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue(gate instanceof HintConfirmDialog && gate.isShowing());
        assertTrue(InstalledWeChat.SENT.isEmpty());

        // Once permission is granted, the friend share sends a mini-program card to a chat
        // session. The card's path carries the user's invite code, PN8K2Q.
        AppTestSupport.grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppTestSupport.click(activity.findViewById(R.id.iv_invites));
        AppTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechat));
        AppTestSupport.waitFor(() -> InstalledWeChat.SENT.size() == 1);
        SendMessageToWX.Req card = (SendMessageToWX.Req) InstalledWeChat.SENT.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, card.scene);
        assertEquals("/pages/activity/pullNew/main?scene=n:newpull,qrcode:PN8K2Q",
                ((WXMiniProgramObject) card.message.mediaObject).path);

        // A Moments share sends to the timeline scene with an image object rather than a
        // mini-program card.
        AppTestSupport.click(activity.findViewById(R.id.iv_invite));
        AppTestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechat_moments));
        AppTestSupport.waitFor(() -> InstalledWeChat.SENT.size() == 2);
        SendMessageToWX.Req moments = (SendMessageToWX.Req) InstalledWeChat.SENT.get(1);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, moments.scene);
        assertTrue(moments.message.mediaObject instanceof WXImageObject);
    }

    @Test
    public void withoutMyInfoTheFriendShareOnlyCloses() {
        AppTestSupport.startServer();
        // With no server, the user's own info never loads. Even with permission granted, choosing
        // WeChat then only closes the sheet and sends nothing.
        AppTestSupport.stopServer();
        AppTestSupport.grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PullNewActivity activity = open();
        AppTestSupport.settle();
        AppTestSupport.click(activity.findViewById(R.id.iv_invite));
        Dialog sheet = ShadowDialog.getLatestDialog();
        AppTestSupport.click(sheet.findViewById(R.id.tv_wechat));
        AppTestSupport.settle();
        assertFalse(sheet.isShowing());
        assertTrue(InstalledWeChat.SENT.isEmpty());
    }

    @Test
    public void opensMyInvitationsMyBillAndTheRules() {
        AppTestSupport.startServer();
        PullNewActivity activity = open();
        AppTestSupport.click(activity.findViewById(R.id.iv_mine_invite));
        // getNextStartedActivity hands back started intents one at a time in order. The null after
        // two shows that no third activity was started.
        assertEquals(PullNewInviteActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        AppTestSupport.click(activity.findViewById(R.id.lay_withdraw));
        assertEquals(PullNewBillActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
        AppTestSupport.click(activity.findViewById(R.id.tv_right));
        Dialog rules = ShadowDialog.getLatestDialog();
        assertTrue(rules instanceof GroupBuyRuleHintDialog && rules.isShowing());
        // The rules dialog loads a page whose URL ends in the "#/bountryRule" fragment.
        assertTrue(shadowOf((WebView) rules.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("#/bountryRule"));
        assertEquals(activity.getString(R.string.activity_pull_new), text(activity.getWindow().getDecorView(), R.id.tv_title));
    }
}
