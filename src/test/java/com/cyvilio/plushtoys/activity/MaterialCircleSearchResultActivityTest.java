/*
 * Robolectric tests for the search result screen, opened with a "key" extra; a null key pages
 * through all materials. setUp starts the server and zeroes both ClickUtils guard times, so the
 * first tap and the first long-press are not dropped. loaded waits until the list holds the given
 * number of rows and its first row is bound, which is how each test knows a page has arrived. The
 * tests cover paging from 20 to 22 rows, a retry after a failed load-more, row and toolbar
 * navigation, saving a gallery picture, and the login gate on sharing.
 */
package com.cyvilio.plushtoys.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvilio.plushtoys.AppTestSupport;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.dialog.HintDialog;
import com.cyvilio.plushtoys.dialog.MaterialCircleShareDialog;
import com.cyvilio.plushtoys.utils.ClickUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.album.app.gallery.GalleryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MaterialCircleSearchResultActivityTest {

    @Before
    public void setUp() throws Exception {
        AppTestSupport.startServer();
        // Resets both static guard timestamps by reflection. A null instance works because the
        // fields are static.
        for (String name : new String[]{"sLastClickTime", "sLastLongClickTime"}) {
            Field f = ClickUtils.class.getDeclaredField(name);
            f.setAccessible(true);
            f.setLong(null, 0);
        }
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer();
    }

    static MaterialCircleSearchResultActivity open(String key) {
        Intent intent = new Intent(AppTestSupport.app(), MaterialCircleSearchResultActivity.class).putExtra("key", key);
        return Robolectric.buildActivity(MaterialCircleSearchResultActivity.class, intent).setup().get();
    }

    static RecyclerView loaded(MaterialCircleSearchResultActivity a, int rows) {
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // lay_all must also be present, so the first child is a data row and not the empty view.
        AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() > 0
                && list.getChildAt(0).findViewById(R.id.lay_all) != null);
        return list;
    }

    @Test
    public void resultsPageThroughTheServersMaterialsAndAKeyWithNoneShowsTheEmptyView() {
        MaterialCircleSearchResultActivity a = open(null);
        RecyclerView list = loaded(a, 20);
        View row = list.getChildAt(0);
        assertEquals("长耳兔新色上架，粉白两色现货秒发", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("【颜色】白  粉", ((TextView) row.findViewById(R.id.tv_color)).getText().toString());
        assertEquals("10次分享", ((TextView) row.findViewById(R.id.tv_share_num)).getText().toString());
        // The first material has three thumbnails.
        assertEquals(3, ((RecyclerView) row.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        // autoLoadMore returns true when it starts a load. Once page two has brought the list to
        // 22 rows, it returns false because nothing more remains.
        assertTrue(refresh.autoLoadMore());
        loaded(a, 22);
        assertFalse(refresh.autoLoadMore());

        MaterialCircleSearchResultActivity none = open("不存在的素材");
        RecyclerView empty = none.findViewById(R.id.recycler_view);
        // A key with no matches leaves a single child, which is the empty view.
        AppTestSupport.waitFor(() -> empty.getChildCount() == 1);
        assertEquals("暂无数据", ((TextView) AppTestSupport.viewWithText(empty, "暂无数据")).getText().toString());
        // The search box shows the key as its hint.
        assertEquals("不存在的素材", ((TextView) none.findViewById(R.id.tv_title)).getHint().toString());
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() {
        MaterialCircleSearchResultActivity a = open(null);
        loaded(a, 20);
        SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        // With the server down, the load-more fails. Restarting the server and loading more again
        // must fetch the same second page, so the list reaches exactly 22 rows.
        AppTestSupport.stopServer();
        assertTrue(refresh.autoLoadMore());
        AppTestSupport.settle();
        AppTestSupport.startServer();
        assertTrue(refresh.autoLoadMore());
        loaded(a, 22);
    }

    @Test
    public void aRowOpensItsGoodsAndTheToolbarOpensSearchAndMessages() {
        MaterialCircleSearchResultActivity a = open(null);
        RecyclerView list = loaded(a, 20);
        AppTestSupport.click(list.getChildAt(0).findViewById(R.id.lay_all));
        Intent goods = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), goods.getComponent().getClassName());
        // The row links to product 101.
        assertEquals(101, goods.getIntExtra("id", 0));
        AppTestSupport.click(a.findViewById(R.id.lay_search));
        assertEquals(MaterialCircleSearchActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Moves past the tap guard so the message icon tap is not dropped.
        AppTestSupport.pastTapGuards();
        AppTestSupport.click(a.findViewById(R.id.iv_msg));
        Intent msg = shadowOf(a).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), msg.getComponent().getClassName());
        // Builds the message screen from the started intent to check that it opens with its title.
        MessageActivity m = Robolectric.buildActivity(MessageActivity.class, msg).setup().get();
        assertTrue(AppTestSupport.texts(m).contains("tv_title: 消息"));
    }

    @Test
    public void aThumbnailOpensTheGalleryWhereALongPressSavesThePicture() {
        // Storage permissions are granted up front so the save does not stop at a permission
        // request.
        AppTestSupport.grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MaterialCircleSearchResultActivity a = open("可拆洗");
        RecyclerView list = loaded(a, 1);
        RecyclerView album = list.getChildAt(0).findViewById(R.id.recycler_view);
        // Tapping the second thumbnail opens the gallery at position 1 with all 6 of the
        // material's pictures.
        AppTestSupport.click(album.getChildAt(1).findViewById(R.id.iv_img));
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("KEY_INPUT_CURRENT_POSITION", -1));
        assertEquals(6, intent.getStringArrayListExtra("KEY_INPUT_CHECKED_LIST").size());

        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        // A long-press offers to save through a HintDialog. Confirming it writes one new file into
        // DCIM/Camera.
        gallery.longClickItem(1);
        HintDialog dialog = (HintDialog) ShadowDialog.getLatestDialog();
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        // Counts the files already there, or 0 if the folder does not exist yet, so the check
        // after saving is relative.
        int before = dir.exists() ? dir.listFiles().length : 0;
        AppTestSupport.click(dialog.findViewById(R.id.tv_ok));
        AppTestSupport.waitFor(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, dir.listFiles().length);
        // Every file in the folder must start with rqw and be non-empty.
        assertTrue(Arrays.stream(dir.listFiles()).allMatch(f -> f.getName().startsWith("rqw") && f.length() > 0));
    }

    @Test
    public void shareNeedsALoginAndItsCallbackCountsTheShare() {
        MaterialCircleSearchResultActivity a = open("长耳兔新色");
        RecyclerView list = loaded(a, 1);
        // Before login, the share icon only shows a toast and opens no dialog.
        AppTestSupport.click(list.getChildAt(0).findViewById(R.id.iv_share));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        AppTestSupport.login();
        AppTestSupport.pastTapGuards();
        AppTestSupport.click(list.getChildAt(0).findViewById(R.id.iv_share));
        MaterialCircleShareDialog dialog = (MaterialCircleShareDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Calling the dialog's callback directly, as a finished share does, raises the row's share
        // count from 10 to 11.
        dialog.callBack.onCallBack();
        AppTestSupport.settle();
        assertEquals("11次分享", ((TextView) list.getChildAt(0).findViewById(R.id.tv_share_num)).getText().toString());
    }
}
