/*
 * Taps the first theme's "more" button on the home screen and checks MoreRecommendWordActivity:
 * the theme name in the top bar, all 12 of its words in a three-column grid, a tap on a word
 * starting a study screen with that word's id, and the top bar's first child closing the screen.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.talnelio.finger.language.dictionary.AppDriver;
import com.talnelio.finger.language.dictionary.AppTestBase;
import com.talnelio.finger.language.dictionary.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * All the words of a recommended theme, opened from the home screen's "more".
 */
public class MoreRecommendWordActivityTest extends AppTestBase {

    @Test
    public void moreShowsAllOfAThemesWordsInThreeColumns() {
        MainActivity main = MainActivityTest.openHome();
        RecyclerView themes = main.findViewById(R.id.recommend_word_list);
        themes.getChildAt(0).findViewById(R.id.btn_more).performClick();
        MoreRecommendWordActivity screen = AppDriver.openNext();

        ViewGroup topBar = screen.findViewById(R.id.top_bar);
        assertTrue(AppDriver.visibleTexts(topBar).contains("Food"));
        RecyclerView grid = screen.findViewById(R.id.recommend_word_list);
        assertEquals(12, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("eat", AppDriver.visibleTexts(grid.getChildAt(1)).get(0));
        // Items 0 and 2 share a top edge while item 3 starts lower, which proves the laid-out rows
        // wrap at three and not only that the span count is three.
        assertEquals(grid.getChildAt(0).getTop(), grid.getChildAt(2).getTop());
        assertTrue(grid.getChildAt(3).getTop() > grid.getChildAt(0).getTop());
        grid.getChildAt(1).performClick();
        assertEquals("130", AppDriver.nextStarted().getStringExtra("word_id"));

        topBar.getChildAt(0).performClick();
        assertTrue(screen.isFinishing());
    }
}
