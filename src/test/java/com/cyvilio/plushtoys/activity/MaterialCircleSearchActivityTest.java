/*
 * Robolectric tests for the material circle search screen. The history stored through SPUtils is
 * seeded before each open. Typing shows server suggestions with the key coloured; searching stores
 * the key and starts the result screen; the clear and cancel buttons empty or close things. The
 * server runs for each test from setUp to tearDown. unguard uses reflection to zero ClickUtils'
 * static last-click time, so taps in quick succession are not ignored.
 */
package com.cyvilio.plushtoys.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvilio.plushtoys.AppTestSupport;
import com.cyvilio.plushtoys.R;
import com.cyvilio.plushtoys.utils.ClickUtils;
import com.cyvilio.plushtoys.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MaterialCircleSearchActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.startServer();
    }

    @After
    public void tearDown() {
        AppTestSupport.stopServer();
    }

    private static MaterialCircleSearchActivity open(String... history) {
        // Writes the given history before the activity is built, so the history is already there
        // when it loads. Passing no arguments seeds an empty history.
        SPUtils.updataMaterialCircleSearchHistory(AppTestSupport.app(), Arrays.asList(history));
        return Robolectric.buildActivity(MaterialCircleSearchActivity.class).setup().get();
    }

    /** Lets the next guarded tap through, as the time between a user's taps would. */
    private static void unguard() throws Exception {
        Field f = ClickUtils.class.getDeclaredField("sLastClickTime");
        f.setAccessible(true);
        // The field is static, so null stands for the instance.
        f.setLong(null, 0);
    }

    /**
     * Texts of the history list in the "id: text" form that AppTestSupport.texts produces.
     */
    private static List<String> chips(MaterialCircleSearchActivity a) {
        return AppTestSupport.texts(a.findViewById(R.id.recycler_view_history));
    }

    @Test
    public void typingShowsMatchingSuggestionsWithTheKeyHighlightedAndAnEmptyBoxShowsTheHistory() {
        MaterialCircleSearchActivity a = open("兔", "熊", "兔");
        View history = a.findViewById(R.id.scroll_view);
        RecyclerView suggestions = a.findViewById(R.id.recycler_view_search);
        assertEquals(View.VISIBLE, history.getVisibility());
        // The seeded history 兔, 熊, 兔 shows as only two chips.
        assertEquals(Arrays.asList("tv_title: 兔", "tv_title: 熊"), chips(a));

        ((EditText) a.findViewById(R.id.et_search)).setText("熊");
        // Suggestions come from the server, so the test waits for them, then settles so the rows
        // exist as children.
        AppTestSupport.waitFor(() -> suggestions.getAdapter().getItemCount() > 0);
        AppTestSupport.settle();
        assertEquals(View.GONE, history.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_et_clear).getVisibility());
        // Every visible suggestion must contain the key, and the key's character must carry a span
        // in the all_textc_color colour.
        for (int i = 0; i < suggestions.getChildCount(); i++) {
            CharSequence title = ((TextView) suggestions.getChildAt(i).findViewById(R.id.tv_title)).getText();
            int at = title.toString().indexOf("熊");
            assertTrue(title.toString(), at >= 0);
            ForegroundColorSpan[] spans = ((Spanned) title).getSpans(at, at + 1, ForegroundColorSpan.class);
            assertEquals(a.getResources().getColor(R.color.all_textc_color), spans[0].getForegroundColor());
        }

        ((EditText) a.findViewById(R.id.et_search)).setText("");
        // Emptying the box hides the suggestions and brings the history back straight away.
        assertEquals(View.GONE, suggestions.getVisibility());
        assertEquals(View.VISIBLE, history.getVisibility());
    }

    @Test
    public void searchingStoresTheKeyAndOpensTheResultsForIt() throws Exception {
        MaterialCircleSearchActivity a = open();
        // With no history, the history area is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.scroll_view).getVisibility());
        EditText box = a.findViewById(R.id.et_search);
        box.setText("柴犬");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MaterialCircleSearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("柴犬", next.getStringExtra("key"));
        // The searched key is now the only history entry.
        assertEquals(Arrays.asList("柴犬"), SPUtils.getMaterialCircleSearchHistory(AppTestSupport.app()));

        // a suggestion, then the history chip, search again
        RecyclerView suggestions = a.findViewById(R.id.recycler_view_search);
        // The suggestions for 柴犬 remain from the typed text. Tapping one searches with that
        // suggestion's text.
        AppTestSupport.waitFor(() -> suggestions.getChildCount() > 0);
        AppTestSupport.click(suggestions.getChildAt(0).findViewById(R.id.lay_all));
        String suggested = shadowOf(a).getNextStartedActivity().getStringExtra("key");
        assertTrue(suggested, suggested.contains("柴犬"));
        box.setText("");
        AppTestSupport.settle();
        AppTestSupport.click(AppTestSupport.viewWithText(a.findViewById(R.id.recycler_view_history), "柴犬"));
        assertEquals("柴犬", shadowOf(a).getNextStartedActivity().getStringExtra("key"));
        // Each search appends to the stored history, duplicates included: 柴犬, then the suggestion,
        // then 柴犬 again.
        assertEquals(Arrays.asList("柴犬", suggested, "柴犬"), SPUtils.getMaterialCircleSearchHistory(AppTestSupport.app()));
    }

    @Test
    public void searchWithAnEmptyBoxOpensNothing() {
        MaterialCircleSearchActivity a = open("兔");
        ((EditText) a.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty box starts nothing and leaves the history as it was seeded.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals(Arrays.asList("兔"), SPUtils.getMaterialCircleSearchHistory(AppTestSupport.app()));
    }

    @Test
    public void clearingTheHistoryEmptiesItAndTheBoxAndCancelCloses() throws Exception {
        MaterialCircleSearchActivity a = open("兔", "熊", "兔");
        EditText box = a.findViewById(R.id.et_search);
        box.setText("兔");
        // The guard is reset before each tap so that none is dropped as a repeat.
        unguard();
        AppTestSupport.click(a.findViewById(R.id.iv_et_clear));
        assertEquals("", box.getText().toString());
        unguard();
        // Clearing the history empties storage and the adapter and hides the history area.
        AppTestSupport.click(a.findViewById(R.id.iv_clear));
        assertEquals(View.GONE, a.findViewById(R.id.scroll_view).getVisibility());
        assertTrue(SPUtils.getMaterialCircleSearchHistory(AppTestSupport.app()).isEmpty());
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.recycler_view_history)).getAdapter().getItemCount());
        unguard();
        AppTestSupport.click(a.findViewById(R.id.tv_cancel));
        assertTrue(a.isFinishing());
    }
}
