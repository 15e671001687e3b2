/*
 * Opens WordListActivity from the home screen and checks its catalog against AppServer's words.
 * groups flattens the adapter into one string: each group header becomes a space and its key with
 * a colon, and each word becomes its letter. A single equality check then covers both the grouping
 * and the order. The same words group by firstLetterOfEN by default and by firstLetterOfPinyin
 * under the zh-rCN qualifier. The index bar has 36 entries, digits first and then A to Z; a jump
 * shows a tip that hides after a delay.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talnelio.finger.language.dictionary.AppDriver;
import com.talnelio.finger.language.dictionary.AppTestBase;
import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.network.model.WordCatalogModel;

import org.junit.Test;
import org.robolectric.annotation.Config;

import stubs.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The word catalog, grouped by first letter, with its index bar.
 */
public class WordListActivityTest extends AppTestBase {

    private static WordListActivity open() {
        MainActivity main = MainActivityTest.openHome();
        main.findViewById(R.id.btn_catalog).performClick();
        final WordListActivity screen = AppDriver.openNext();
        AppDriver.waitUntil(() -> !screen.isLoadingDialogShowing());
        return screen;
    }

    /** The group keys in list order, each followed by the letters of its words. */
    private static String groups(WordListActivity screen, boolean pinyin) {
        ListView list = screen.findViewById(R.id.word_list_view);
        StringBuilder groups = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            WordCatalogModel.Word word = (WordCatalogModel.Word) list.getAdapter().getItem(i);
            // In " A:A B:BB", the A group has one word and the B group two; a word filed under the
            // wrong header shows up as a letter that differs from its key.
            groups.append(word.isGroup ? " " + word.groupKey + ":" : pinyin ? word.firstLetterOfPinyin : word.firstLetterOfEN);
        }
        return groups.toString();
    }

    @Test
    public void catalogGroupsByTheEnglishLetterAndTheIndexJumpsToAGroup() {
        WordListActivity screen = open();
        assertEquals(" A:A B:BB D:DD E:EE F:FF H:HH L:L M:MM N:N R:R S:SS T:TTT W:W", groups(screen, false));

        ListView list = screen.findViewById(R.id.word_list_view);
        LinearLayout index = screen.findViewById(R.id.slider_layout);
        assertEquals(36, index.getChildCount());
        // M's child sits at position 22 in the digit-then-letter order: 10 digits plus M's 12 as a
        // zero-based letter.
        index.getChildAt("0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf('M')).performClick();
        AppDriver.idle();
        TextView tip = screen.findViewById(R.id.tip_view);
        assertEquals("M", tip.getText().toString());
        assertEquals(View.VISIBLE, tip.getVisibility());
        // Before M come 7 headers (A, B, D, E, F, H, L) and 12 words (1+2+2+2+2+2+1), so M's
        // header is at position 19.
        assertEquals(19, list.getFirstVisiblePosition());
        assertEquals("M", AppDriver.visibleTexts(list.getChildAt(0)).get(0));
        // The tip is still visible at 1400 ms and gone by 1500 ms.
        AppDriver.passTime(1400);
        assertEquals(View.VISIBLE, tip.getVisibility());
        AppDriver.passTime(100);
        assertEquals(View.GONE, tip.getVisibility());

        // Position 20 is the first word under M, and its id is 120.
        list.performItemClick(list.getChildAt(1), 20, 20);
        assertEquals("120", AppDriver.nextStarted().getStringExtra("word_id"));
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void chineseCatalogGroupsByThePinyinLetter() {
        WordListActivity screen = open();
        assertEquals(" A:A B:B C:CC H:H J:JJJ L:L M:MMMM N:NN P:PP S:S X:XXXX", groups(screen, true));
        ListView list = screen.findViewById(R.id.word_list_view);
        // Under zh-rCN, the first word row shows the word's Chinese text.
        assertEquals("爱", AppDriver.visibleTexts(list.getChildAt(1)).get(0));
    }

    @Test
    public void failedLoadShowsNoData() {
        MainActivity main = MainActivityTest.openHome();
        // AppServer is stopped only after the home screen has loaded, so only the catalog request
        // fails. The screen then shows no_data in tv_tips and hides the list.
        AppServer.stop();
        main.findViewById(R.id.btn_catalog).performClick();
        final WordListActivity screen = AppDriver.openNext();
        AppDriver.waitUntil(() -> screen.findViewById(R.id.tv_tips).isShown());
        assertEquals(screen.getString(R.string.no_data), ((TextView) screen.findViewById(R.id.tv_tips)).getText().toString());
        assertFalse(screen.findViewById(R.id.word_list_view).isShown());
    }
}
