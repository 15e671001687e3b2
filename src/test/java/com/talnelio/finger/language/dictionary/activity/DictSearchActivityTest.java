/*
 * Exercises the gesture search screen opened from the home screen's button. It covers the
 * first-run guide overlay, the three grids of conditions, the result list, and going back from
 * results to the conditions. search() picks one cell per grid in the order of GRIDS and waits for
 * the search to finish. imageOf() compares shown pictures by the resource id each drawable was
 * created from.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;

import com.talnelio.finger.language.dictionary.AppDriver;
import com.talnelio.finger.language.dictionary.AppTestBase;
import com.talnelio.finger.language.dictionary.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Search by gesture (place, hand shape, movement).
 */
public class DictSearchActivityTest extends AppTestBase {

    /**
     * Order matters, because search() pairs each grid with the cell index at the same position.
     */
    private static final int[] GRIDS = {R.id.location_gridview, R.id.hand_type_gridview, R.id.sports_gridview};

    private static DictSearchActivity open() {
        MainActivity main = MainActivityTest.openHome();
        main.findViewById(R.id.btn_gesture_search).performClick();
        return AppDriver.openNext();
    }

    private static int imageOf(View view) {
        // Robolectric records which resource a drawable came from, so pictures are compared by id
        // rather than by pixels.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    /** Taps the given cell of each grid and searches. */
    private static void search(final DictSearchActivity screen, int... cells) {
        // cells needs at least three entries, and each index must be a laid-out child of its grid,
        // since the child at that index is clicked.
        for (int i = 0; i < GRIDS.length; i++) {
            GridView grid = screen.findViewById(GRIDS[i]);
            grid.performItemClick(grid.getChildAt(cells[i]), cells[i], cells[i]);
        }
        screen.findViewById(R.id.btn_search).performClick();
        // Waits for the loading dialog to close, then idles so the result views are laid out.
        AppDriver.waitUntil(() -> !screen.isLoadingDialogShowing());
        AppDriver.idle();
    }

    @Test
    public void gestureSearchFindsTheWordsOfTheThreeChosenConditions() {
        DictSearchActivity screen = open();
        // The guide overlay shows on first use and closes from its button; a screen created
        // afterwards no longer shows it.
        assertTrue(screen.findViewById(R.id.dict_guide_view).isShown());
        screen.findViewById(R.id.btn_guide_close).performClick();
        assertFalse(screen.findViewById(R.id.dict_guide_view).isShown());
        GridView locations = screen.findViewById(R.id.location_gridview);
        // The location grid holds three cells, and the first is pictured with location_head and
        // selected by default.
        assertEquals(3, locations.getChildCount());
        assertEquals(R.mipmap.location_head, imageOf(locations.getChildAt(0).findViewById(R.id.condition_img)));
        assertTrue(locations.getChildAt(0).findViewById(R.id.condition_select).isShown());

        // A picked second cell keeps its mark inside the grid's drawn area.
        GridView movements = screen.findViewById(R.id.sports_gridview);
        movements.performItemClick(movements.getChildAt(1), 1, 1);
        AppDriver.idle();
        View mark = movements.getChildAt(1).findViewById(R.id.condition_select);
        assertTrue(mark.isShown());
        Rect drawn = new Rect();
        mark.getDrawingRect(drawn);
        movements.offsetDescendantRectToMyCoords(mark, drawn);
        // The mark's rectangle, moved into the grid's coordinates, must end no lower than the
        // grid's height.
        assertTrue(drawn.bottom <= movements.getHeight());

        // location 2 (chest), hand type 3 (open), movement 3 (circle)
        search(screen, 1, 2, 2);
        assertTrue(screen.findViewById(R.id.search_result_layout).isShown());
        assertEquals(R.mipmap.location_chest, imageOf(screen.findViewById(R.id.search_condition_Location)));
        assertEquals(R.mipmap.hand_type_open, imageOf(screen.findViewById(R.id.search_condition_handtype)));
        assertEquals(R.mipmap.sports_circle, imageOf(screen.findViewById(R.id.search_condition_sports)));
        ListView results = screen.findViewById(R.id.search_result_list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < results.getChildCount(); i++) {
            texts.addAll(AppDriver.visibleTexts(results.getChildAt(i)));
        }
        // Two matches, each word followed by its part of speech, then the no-more line that closes
        // the list.
        assertEquals(Arrays.asList("rice", "n.", "love", "v.", screen.getString(R.string.search_result_nomore)), texts);
        results.performItemClick(results.getChildAt(1), 1, 1);
        // Row 1 is love, whose id 170 is passed to the next screen as word_id.
        assertEquals("170", AppDriver.nextStarted().getStringExtra("word_id"));

        ((ViewGroup) screen.findViewById(R.id.top_bar)).getChildAt(0).performClick();
        // The top bar's first child went back to the conditions, which keep the last picks:
        // location 1 is marked and location 0 is not.
        assertTrue(screen.findViewById(R.id.search_condition_layout).isShown());
        AppDriver.idle();
        assertTrue(locations.getChildAt(1).findViewById(R.id.condition_select).isShown());
        assertFalse(locations.getChildAt(0).findViewById(R.id.condition_select).isShown());
        search(screen, 1, 2, 2);
        // Back from results returns to the conditions instead of closing; a second back press
        // finishes the screen.
        screen.onBackPressed();
        assertTrue(screen.findViewById(R.id.search_condition_layout).isShown());
        assertFalse(screen.isFinishing());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());

        DictSearchActivity again = Robolectric.buildActivity(DictSearchActivity.class).setup().get();
        assertFalse(again.findViewById(R.id.dict_guide_view).isShown());
    }

    @Test
    public void noMatchKeepsTheConditionsAndSaysSo() {
        DictSearchActivity screen = open();
        // No word matches this combination, so the nodata toast shows and the conditions stay on
        // screen.
        search(screen, 0, 0, 2);
        assertEquals(screen.getString(R.string.word_search_result_nodata), ShadowToast.getTextOfLatestToast());
        assertTrue(screen.findViewById(R.id.search_condition_layout).isShown());
    }
}
