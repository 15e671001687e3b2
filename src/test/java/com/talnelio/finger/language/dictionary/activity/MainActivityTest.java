/*
 * Drives MainActivity through AppDriver under Robolectric, with AppServer answering its requests.
 * openHome logs in and waits until both the theme list and the banner are visible, so every test
 * starts from loaded content. started pops the next started intent and returns its class name, and
 * each call consumes one intent, so the checks must follow the clicks in launch order.
 * bookEntryDialog taps the book entry, waits for the loading dialog to close, and returns the
 * TextDialog only if one is showing, which tells the activation prompt apart from direct
 * navigation.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnelio.finger.language.dictionary.AppDriver;
import com.talnelio.finger.language.dictionary.AppTestBase;
import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.dialog.TextDialog;
import com.talnelio.finger.language.dictionary.utils.LocalBroadcastUtil;
import com.talnelio.finger.language.dictionary.utils.UserInfoUtil;
import com.talnelio.finger.language.dictionary.widget.roundImageView.RoundImageView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import stubs.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The home screen, logged in, from the app's start.
 */
public class MainActivityTest extends AppTestBase {

    /**
     * Static so the other screen tests can start from the same loaded home screen. The list and
     * the banner load separately, so waiting for only one could leave the other's adapter empty.
     */
    static MainActivity openHome() {
        final MainActivity main = AppDriver.startLoggedIn();
        AppDriver.waitUntil(() -> main.findViewById(R.id.recommend_word_list).getVisibility() == View.VISIBLE
                && main.findViewById(R.id.home_banner).getVisibility() == View.VISIBLE);
        return main;
    }

    /**
     * Fails with a NullPointerException when nothing was started, because nextStarted returns null
     * then.
     */
    static String started() {
        return AppDriver.nextStarted().getComponent().getClassName();
    }

    /**
     * getLatestDialog can still return a dialog that was already dismissed, so both the type and
     * isShowing are checked; null means no prompt appeared.
     */
    private static TextDialog bookEntryDialog(MainActivity main) {
        main.findViewById(R.id.iv_book_entry).performClick();
        AppDriver.waitUntil(() -> !main.isLoadingDialogShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof TextDialog && dialog.isShowing() ? (TextDialog) dialog : null;
    }

    @Test
    public void homeShowsThemesCappedAtTenWordsAndTheBannerAndTheBookEntryAsksForActivation() {
        MainActivity main = openHome();
        RecyclerView themes = main.findViewById(R.id.recommend_word_list);
        // AppServer's data has four themes, and the first is Food; its preview is capped at 10
        // words, though the More screen shows 12.
        assertEquals(4, themes.getAdapter().getItemCount());
        View food = themes.getChildAt(0);
        assertEquals("Food", ((TextView) food.findViewById(R.id.word_theme_name)).getText().toString());
        RecyclerView words = food.findViewById(R.id.word_recommend_list);
        assertEquals(10, words.getAdapter().getItemCount());
        assertEquals("apple", AppDriver.visibleTexts(words.getChildAt(0)).get(0));
        words.getChildAt(0).performClick();
        Intent study = AppDriver.nextStarted();
        assertEquals(WordStudyActivity.class.getName(), study.getComponent().getClassName());
        assertEquals("105", study.getStringExtra("word_id"));

        // The banner's first child is a RoundImageView shown at first; once the second child's
        // drawable has loaded and 2000 ms pass, the second child replaces it.
        final ViewGroup banner = main.findViewById(R.id.home_banner);
        assertEquals(2, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof RoundImageView);
        AppDriver.waitUntil(() -> ((ImageView) banner.getChildAt(1)).getDrawable() != null);
        AppDriver.passTime(2000);
        assertEquals(View.VISIBLE, banner.getChildAt(1).getVisibility());
        assertEquals(View.GONE, banner.getChildAt(0).getVisibility());
        // Tapping a banner item starts ACTION_VIEW for its page, whose path ends with the item's
        // number.
        banner.getChildAt(1).performClick();
        Intent link = AppDriver.nextStarted();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertTrue(link.getDataString().endsWith("/static/html/banner/2.html"));

        // Before activation, the entry shows a TextDialog; its right button dismisses it and opens
        // BookActivationActivity.
        TextDialog dialog = bookEntryDialog(main);
        dialog.findViewById(R.id.rightBtn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(BookActivationActivity.class.getName(), started());
    }

    @Test
    public void bookEntryOpensTheCatalogOnceTheBookIsActivated() {
        MainActivity main = openHome();
        HashMap<String, Object> params = new HashMap<>();
        // Sends AppServer's first activation code through request 21 and expects status 1, so the
        // next tap skips the dialog.
        params.put("code", AppServer.activationCodes().get(0));
        assertEquals(1, AppDriver.load(21, params).status);

        assertNull(bookEntryDialog(main));
        assertEquals(BookCatalogActivity.class.getName(), started());
    }

    @Test
    public void bannerTapPastTheListIsIgnored() {
        MainActivity main = openHome();
        // The list is cut to one entry while the banner still has two children, so the tap falls
        // past the list and must start nothing.
        main.bannerItems = main.bannerItems.subList(0, 1);
        ((ViewGroup) main.findViewById(R.id.home_banner)).getChildAt(1).performClick();
        assertNull(AppDriver.nextStarted());
    }

    @Test
    public void failedLoadsShowNoData() {
        // With AppServer stopped and a token already set, the launch reaches MainActivity after
        // 2000 ms, and every home request fails.
        AppServer.stop();
        UserInfoUtil.setToken("token-1");
        AppDriver.launch(true);
        AppDriver.passTime(2000);
        final MainActivity main = AppDriver.openNext();
        final TextView placeholder = main.findViewById(R.id.recommend_word_placeholder);
        AppDriver.waitUntil(() -> placeholder.getText().toString().equals(main.getString(R.string.no_data))
                && main.findViewById(R.id.home_banner_placeholder).getVisibility() == View.GONE);
        assertEquals(View.GONE, main.findViewById(R.id.recommend_word_list).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.home_banner).getVisibility());
    }

    @Test
    public void topButtonsOpenTheirScreens() {
        MainActivity main = openHome();
        main.findViewById(R.id.btn_personal_center).performClick();
        assertEquals(PersonalCenterActivity.class.getName(), started());
        main.findViewById(R.id.word_search_entry).performClick();
        assertEquals(WordSearchActivity.class.getName(), started());
        main.findViewById(R.id.btn_gesture_search).performClick();
        assertEquals(DictSearchActivity.class.getName(), started());
        main.findViewById(R.id.btn_catalog).performClick();
        assertEquals(WordListActivity.class.getName(), started());
    }

    @Test
    public void backTwiceExits() {
        MainActivity main = openHome();
        // The first back press only shows the exit tip; the second one right after it finishes the
        // screen.
        main.onBackPressed();
        assertEquals(main.getString(R.string.exit_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void logoutBroadcastClearsTheUserAndOpensTheGuide() {
        MainActivity main = openHome();
        // idle lets the logout receiver run: it clears the login, starts GuideActivity and
        // finishes the home screen.
        LocalBroadcastUtil.getInstance().sendBroadcast(new Intent("com.talnelio.finger.language.dictionary_logout"));
        AppDriver.idle();
        assertFalse(UserInfoUtil.isLoggedIn());
        assertEquals(GuideActivity.class.getName(), started());
        assertTrue(main.isFinishing());
    }
}
