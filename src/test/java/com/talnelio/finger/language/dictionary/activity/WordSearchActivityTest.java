/*
 * Opens WordSearchActivity from the home screen and checks searches by Chinese and English key,
 * the empty view, and the search history. It also checks that the history is cleared, keeps the
 * newest first, holds no repeats and holds at most 30 entries. The helpers act on a given screen
 * by view id. search types a key, fires the search editor action and returns once the loading
 * dialog closes; rows flattens the row texts; tapRow clicks a child by index. Launching a second
 * WordSearchActivity shows what reached storage, not only what the first screen shows.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.talnelio.finger.language.dictionary.AppDriver;
import com.talnelio.finger.language.dictionary.AppTestBase;
import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.holder.ItemList;
import com.talnelio.finger.language.dictionary.utils.GsonUtil;
import com.talnelio.finger.language.dictionary.utils.PreferenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Search by word, with its history.
 */
public class WordSearchActivityTest extends AppTestBase {

    private static void search(final WordSearchActivity screen, String key) {
        EditText input = screen.findViewById(R.id.search_input);
        input.setText(key);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waiting here lets the following rows() call see this search's finished results and not
        // the previous list.
        AppDriver.waitUntil(() -> !screen.isLoadingDialogShowing());
    }

    private static List<String> rows(WordSearchActivity screen, int listId) {
        ListView list = screen.findViewById(listId);
        // getChildCount counts only the child views the list has laid out, so rows reads the
        // visible rows, which is enough for the short lists in the first test.
        AppDriver.idle();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // One row can give several texts, such as apple, n. and 苹果, which are appended in row
            // order into one flat list.
            texts.addAll(AppDriver.visibleTexts(list.getChildAt(i)));
        }
        return texts;
    }

    private static void tapRow(WordSearchActivity screen, int listId, int position) {
        ListView list = screen.findViewById(listId);
        // The child index is passed as both position and id; it equals the adapter position only
        // while the first row is at the top.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    private static boolean shown(WordSearchActivity screen, int id) {
        return screen.findViewById(id).isShown();
    }

    @Test
    public void searchFindsWordsByChineseAndEnglishKeyAndRecordsHistory() {
        MainActivity main = MainActivityTest.openHome();
        main.findViewById(R.id.word_search_entry).performClick();
        WordSearchActivity screen = AppDriver.openNext();

        search(screen, "苹果");
        assertEquals(Arrays.asList("apple", "n.", "苹果"), rows(screen, R.id.search_result_list));
        search(screen, "water");
        assertEquals(Arrays.asList("water", "n.", "水"), rows(screen, R.id.search_result_list));
        tapRow(screen, R.id.search_result_list, 0);
        // The tap starts a screen whose word_id extra the test expects to be 140 for water.
        assertEquals("140", AppDriver.nextStarted().getStringExtra("word_id"));

        search(screen, "nothing-like-this");
        assertTrue(shown(screen, R.id.no_data_view));
        assertFalse(shown(screen, R.id.search_result_list));

        ((EditText) screen.findViewById(R.id.search_input)).setText("");
        // The no-match search is absent from the history asserted next, so the test expects only
        // searches that found words to be recorded, newest first.
        assertTrue(shown(screen, R.id.search_history_view));
        assertEquals(Arrays.asList("water", "苹果"), rows(screen, R.id.search_history_list));
        // Row 1 is 苹果; tapping it runs that search again, which also moves it to the front of the
        // history.
        tapRow(screen, R.id.search_history_list, 1);
        AppDriver.waitUntil(() -> !screen.isLoadingDialogShowing());
        assertEquals(Arrays.asList("apple", "n.", "苹果"), rows(screen, R.id.search_result_list));

        ((EditText) screen.findViewById(R.id.search_input)).setText("");
        assertEquals(Arrays.asList("苹果", "water"), rows(screen, R.id.search_history_list));
        screen.findViewById(R.id.btn_history_clear).performClick();
        assertEquals(0, rows(screen, R.id.search_history_list).size());
        // A fresh activity also shows an empty history, so the clear reached storage.
        WordSearchActivity again = Robolectric.buildActivity(WordSearchActivity.class).setup().get();
        assertEquals(0, rows(again, R.id.search_history_list).size());
    }

    @Test
    public void historyKeepsTheNewestFirstWithoutRepeatsAndAtMostThirtyAcrossLaunches() {
        // Thirty entries fill the cap, with tea at index 9 (i == 10), so searching tea again must
        // move it rather than add it.
        ItemList seeded = new ItemList();
        seeded.items = new ArrayList<>();
        for (int i = 1; i <= 30; i++) {
            seeded.items.add(i == 10 ? "tea" : "key" + i);
        }
        PreferenceUtils.getInstance().putString("search_history", GsonUtil.toJson(seeded));
        MainActivity main = MainActivityTest.openHome();
        main.findViewById(R.id.word_search_entry).performClick();
        WordSearchActivity screen = AppDriver.openNext();

        search(screen, "tea");
        search(screen, "milk");
        // With the server stopped, the egg search fails with the search_fail toast and must not
        // enter the history.
        AppServer.stop();
        search(screen, "egg");
        assertEquals(screen.getString(R.string.search_fail), ShadowToast.getTextOfLatestToast());

        WordSearchActivity again = Robolectric.buildActivity(WordSearchActivity.class).setup().get();
        ListView history = again.findViewById(R.id.search_history_list);
        List<String> expected = new ArrayList<>(seeded.items);
        // tea leaves index 9 and goes to the front, and milk goes ahead of it, making 31 entries.
        // remove(30) is the index form and drops the last one, key30, bringing the list back to
        // 30.
        expected.remove("tea");
        expected.add(0, "tea");
        expected.add(0, "milk");
        expected.remove(30);
        List<String> shown = new ArrayList<>();
        // The adapter is read instead of child views, so all 30 entries are compared, including
        // those not laid out.
        for (int i = 0; i < history.getAdapter().getCount(); i++) {
            shown.add((String) history.getAdapter().getItem(i));
        }
        assertEquals(expected, shown);
    }
}
