/*
 * Drives the training camp list screen for one channel against the stub server. open() builds a
 * fresh activity with a title and ChannelId 1, and ids() reads the news ids currently held by the
 * list's adapter. sortBy() taps a sort tab and waits for an exact id order. The tests cover the
 * three sort tabs and their marker visibility, the end of load-more on a short page, the state
 * left by a failed first load, and the share flow that asks for storage before writing a card into
 * the cache. Every test starts the server itself, and tearDown stops it.
 */
package com.cyvilio.plushtoys.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvilio.plushtoys.AppTestSupport;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.bean.HelpCenterBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrainingCampListActivityTest {

    @After
    public void tearDown() {
        AppTestSupport.stopServer();
    }

    /**
     * Each call builds and sets up a new activity, so a second call in the same test issues its
     * own first request against whatever server state exists at that moment.
     */
    private static TrainingCampListActivity open() {
        Intent intent = new Intent(AppTestSupport.app(), TrainingCampListActivity.class)
                .putExtra("title", "新手入门").putExtra("ChannelId", 1);
        return Robolectric.buildActivity(TrainingCampListActivity.class, intent).setup().get();
    }

    /**
     * The cast assumes the list's adapter is a BaseQuickAdapter of NewsListBean. The result is the
     * ids in adapter order, so it reflects the current sort.
     */
    @SuppressWarnings("unchecked")
    private static List<Integer> ids(TrainingCampListActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        List<Integer> ids = new ArrayList<>();
        for (HelpCenterBean.NewsListBean c : ((BaseQuickAdapter<HelpCenterBean.NewsListBean, ?>) list.getAdapter()).getData()) {
            ids.add(c.getNewsId());
        }
        return ids;
    }

    /**
     * The test waits for the exact order, not a size, because every tab reloads the same eight ids
     * and only their order tells the sorts apart.
     */
    private static void sortBy(TrainingCampListActivity activity, int tab, List<Integer> expected) {
        AppTestSupport.pastTapGuards();
        AppTestSupport.click(activity.findViewById(tab));
        AppTestSupport.waitFor(() -> ids(activity).equals(expected));
    }

    @Test
    public void theSortTabsReorderTheChannelsCourses() {
        AppTestSupport.startServer();
        TrainingCampListActivity activity = open();
        // The default load uses the recommended order, and its marker is visible from the start.
        AppTestSupport.waitFor(() -> ids(activity).equals(List.of(2, 1, 3, 4, 5, 6, 7, 8)));
        assertTrue(AppTestSupport.texts(activity).contains("tv_title: 新手入门"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tag_recommend).getVisibility());

        // Each tab yields its own permutation of ids 1 to 8. Returning to the recommended tab
        // restores the first order, so the earlier sorts do not carry over.
        sortBy(activity, R.id.lay_number, List.of(6, 5, 4, 3, 2, 8, 1, 7));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tag_number).getVisibility());
        // Only the active tab's marker is shown. The previous one becomes INVISIBLE rather than
        // GONE, so it keeps its space.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tag_recommend).getVisibility());
        sortBy(activity, R.id.lay_newest, List.of(3, 7, 2, 6, 1, 5, 4, 8));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tag_newest).getVisibility());
        sortBy(activity, R.id.lay_recommend, List.of(2, 1, 3, 4, 5, 6, 7, 8));
    }

    @Test
    public void aShortPageEndsLoadMoreAndAFailureClosesTheHeader() {
        AppTestSupport.startServer();
        TrainingCampListActivity activity = open();
        AppTestSupport.waitFor(() -> ids(activity).size() == 8);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        // With eight items the page counts as the last one, so autoLoadMore() declines to start
        // and returns false.
        assertFalse(refresh.autoLoadMore());

        // The server is stopped before a second screen opens, so that screen's first request
        // fails.
        AppTestSupport.stopServer();
        TrainingCampListActivity failed = open();
        AppTestSupport.settle();
        RecyclerView list = failed.findViewById(R.id.recycler_view);
        // After the failure the adapter still reports one item, with no courses loaded.
        assertEquals(1, list.getAdapter().getItemCount());
        // autoLoadMore() can start again after the failure, so the failed load did not mark
        // loading as finished.
        assertTrue(((SmartRefreshLayout) failed.findViewById(R.id.refresh_layout)).autoLoadMore());
    }

    @Test
    public void sharingAsksForStorageThenBuildsTheCard() {
        AppTestSupport.startServer();
        TrainingCampListActivity activity = open();
        AppTestSupport.waitFor(() -> ids(activity).size() == 8);
        // Share cards are expected in a "share" folder under the activity's cache directory.
        File shares = new File(activity.getCacheDir(), "share");

        AppTestSupport.click(activity.findViewById(R.id.iv_right_img));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        AppTestSupport.settle();
        // Before permission is granted nothing may be written; the check also passes when the
        // folder does not exist yet.
        assertFalse(shares.exists() && shares.list().length > 0);

        AppTestSupport.grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppTestSupport.click(dialog.findViewById(R.id.tv_ok));
        // The main looper clock is advanced by 100 ms so that work posted with a delay after the
        // OK tap can run before polling starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AppTestSupport.waitFor(() -> "未安装微信".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(dialog.isShowing());
        // Exactly one non-empty card file must be written, and the dialog must have closed by
        // then.
        assertEquals(1, shares.list().length);
        assertTrue(new File(shares, shares.list()[0]).length() > 0);
    }
}
