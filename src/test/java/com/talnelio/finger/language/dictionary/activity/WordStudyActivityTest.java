/*
 * Opens WordStudyActivity from the first home word (or from the collection) and checks its texts,
 * gesture images, share intent, video playback, speed buttons, failure view and collect button.
 * Every playback check follows the same order. surface(..., true) raises the surface, a tap on
 * btn_play starts play, and the test waits for the loading dialog to close while the video is
 * fetched into the file cache. It then lets time pass and reads the progress bar. The helpers read
 * state only through views and Robolectric shadows, so each assertion is about what the screen
 * shows.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.talnelio.finger.language.dictionary.AppDriver;
import com.talnelio.finger.language.dictionary.AppTestBase;
import com.talnelio.finger.language.dictionary.BaseActivity;
import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.db.WordCollectionDao;
import com.talnelio.finger.language.dictionary.network.ServerUrls;
import com.talnelio.finger.language.dictionary.utils.FileSystemUtil;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import stubs.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A word opened from the home screen, its video, the sentence video player and
 * the collection.
 */
public class WordStudyActivityTest extends AppTestBase {

    /** The host creates (or destroys) the screen's video surface, as a real window would. */
    private static void surface(Activity activity, boolean created) {
        // Every callback the activity added to the fake holder is called with the view's own
        // holder; if none was added yet, the call does nothing.
        SurfaceView view = activity.findViewById(R.id.video_surface);
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            if (created) {
                callback.surfaceCreated(view.getHolder());
            } else {
                callback.surfaceDestroyed(view.getHolder());
            }
        }
    }

    private static int imageRes(Activity activity, int id) {
        // Gives the resource id the ImageView's drawable was created from, so icons are compared
        // by R.mipmap id and not by pixels.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int progress(Activity activity) {
        return ((ProgressBar) activity.findViewById(R.id.play_progress)).getProgress();
    }

    @Test
    public void homeWordShowsItsDetailAndPlaysItsVideoFetchedOnceThenFromTheCache() throws Exception {
        WordStudyActivity study = AppDriver.openHomeWord(AppDriver.startLoggedIn(), 0);
        // In the default locale the English headline and sentence come before the Chinese ones; 1x
        // and 0.5x are the speed buttons' texts at indexes 2 and 3.
        assertEquals(Arrays.asList("apple n.", "苹果 名词", "1x", "0.5x", "EN:I eat an apple every day.",
                "CH:我每天吃一个苹果。", "Watch the sentence video", "握拳在空中转动，像手握苹果。"),
                AppDriver.visibleTexts(study));
        assertEquals(R.mipmap.location_space, imageRes(study, R.id.word_location));
        assertEquals(R.mipmap.hand_type_fist, imageRes(study, R.id.word_handtype));
        assertEquals(R.mipmap.sports_circle, imageRes(study, R.id.word_sports));
        study.findViewById(R.id.btn_share).performClick();
        Intent share = AppDriver.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        // The word shown is the one the URLs call 105, and its picture URL is built under
        // ServerUrls.baseUrl.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(ServerUrls.baseUrl + "media/pic/word_105.png"));

        surface(study, true);
        study.findViewById(R.id.btn_play).performClick();
        // The dialog is up right after the tap because the video is not in the cache yet and must
        // be fetched.
        assertTrue(study.isLoadingDialogShowing());
        AppDriver.waitUntil(() -> !study.isLoadingDialogShowing());
        // The fetched file is stored at the cache path derived from its URL; the second half of
        // the test overwrites that same file.
        String cached = FileSystemUtil.getCachePathForUrl(ServerUrls.baseUrl + "media/video/word_105.mp4");
        assertTrue(FileSystemUtil.fileExists(cached));
        AppDriver.passTime(400);
        // While playing, the button shows R.mipmap.zanting; after a pause, or once the video has
        // ended, it shows R.mipmap.bofang.
        assertEquals(R.mipmap.zanting, imageRes(study, R.id.btn_play));
        assertTrue(progress(study) >= 28 && progress(study) <= 40);
        study.findViewById(R.id.btn_play).performClick();
        // The second tap pauses, so progress is sampled here and must not move over the next 400
        // ms.
        int paused = progress(study);
        AppDriver.passTime(400);
        assertEquals(paused, progress(study));
        assertEquals(R.mipmap.bofang, imageRes(study, R.id.btn_play));
        study.findViewById(R.id.btn_play).performClick();
        // Resuming and waiting 1000 ms runs past the end of the video, after which progress is
        // back at 0 and the button shows bofang again.
        AppDriver.passTime(1000);
        assertEquals(0, progress(study));
        assertEquals(R.mipmap.bofang, imageRes(study, R.id.btn_play));

        // A new surface plays the cached file again without a fetch: 4000 bytes last 4 s.
        Files.write(new File(cached).toPath(), new byte[4000]);
        // Tearing the surface down and raising it again makes the next tap start a new playback of
        // the rewritten 4000-byte file.
        surface(study, false);
        surface(study, true);
        study.findViewById(R.id.btn_play).performClick();
        // No dialog right after the tap means no download was started.
        assertFalse(study.isLoadingDialogShowing());
        AppDriver.passTime(1000);
        // 22 to 28 after 1 s of a 4 s file brackets 25, so the bar counts percent of the video's
        // duration.
        assertTrue(progress(study) >= 22 && progress(study) <= 28);
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void chineseLocaleShowsTheChineseLinesFirst() {
        WordStudyActivity study = AppDriver.openHomeWord(AppDriver.startLoggedIn(), 0);
        List<String> texts = AppDriver.visibleTexts(study);
        // With zh-rCN the Chinese headline and sentence move ahead of the English ones; indexes 2
        // and 3 still hold the speed texts.
        assertEquals(Arrays.asList("苹果 名词", "apple n."), texts.subList(0, 2));
        assertEquals(Arrays.asList("CH:我每天吃一个苹果。", "EN:I eat an apple every day."), texts.subList(4, 6));
    }

    @Test
    public void speedButtonsSwapAndHalfSpeedPlaysAtHalfTheRate() {
        WordStudyActivity study = AppDriver.openHomeWord(AppDriver.startLoggedIn(), 0);
        View normal = study.findViewById(R.id.btn_normal_speed);
        View half = study.findViewById(R.id.btn_half_speed);
        // The selected speed's button is disabled, so normal speed starts selected and the two
        // buttons swap on each choice.
        assertFalse(normal.isEnabled());
        half.performClick();
        assertTrue(normal.isEnabled());
        assertFalse(half.isEnabled());

        surface(study, true);
        study.findViewById(R.id.btn_play).performClick();
        AppDriver.waitUntil(() -> !study.isLoadingDialogShowing());
        AppDriver.passTime(1000);
        int atHalf = progress(study);
        // At half speed, 40 to 55 after a full second is far below what normal speed would reach.
        assertTrue(atHalf >= 40 && atHalf <= 55);
        normal.performClick();
        assertFalse(normal.isEnabled());
        assertTrue(half.isEnabled());
        AppDriver.passTime(300);
        // Switching to normal speed during play must raise the rate: 300 ms adds at least 18
        // points, more than the half rate measured above gives.
        assertTrue(progress(study) - atHalf >= 18);
    }

    @Test
    public void aFailedDetailLoadShowsTheFailView() {
        MainActivity main = AppDriver.startLoggedIn();
        // The home list must have loaded before the server stops, so only the opened word's detail
        // request fails.
        AppDriver.waitUntil(() -> main.findViewById(R.id.recommend_word_list).getVisibility() == View.VISIBLE);
        AppServer.stop();
        WordStudyActivity study = AppDriver.openHomeWord(main, 0);
        assertEquals(View.GONE, study.findViewById(R.id.word_result_view).getVisibility());
        assertTrue(study.findViewById(R.id.fail_tip).isShown());
    }

    @Test
    public void aVideoFetchedWhileTheSurfaceWasGonePlaysOnTheNextSurface() {
        WordStudyActivity study = AppDriver.openHomeWord(AppDriver.startLoggedIn(), 0);
        study.findViewById(R.id.word_sentence_video).performClick();
        VideoPlayerActivity player = AppDriver.openNext();
        // The same steps run on the word screen and on the sentence player, as each plays through
        // its own video surface.
        for (Activity screen : Arrays.asList(study, player)) {
            surface(screen, true);
            screen.findViewById(R.id.btn_play).performClick();
            surface(screen, false); // the user leaves while the video loads
            // The fetch ends while no surface exists; the test then expects a second tap on the
            // new surface to play the downloaded video.
            AppDriver.waitUntil(() -> !((BaseActivity) screen).isLoadingDialogShowing());
            surface(screen, true);
            screen.findViewById(R.id.btn_play).performClick();
            AppDriver.passTime(500);
            assertTrue(progress(screen) > 0);
        }
    }

    @Test
    public void sentenceVideoOpensThePlayerWhichPlaysIt() {
        WordStudyActivity study = AppDriver.openHomeWord(AppDriver.startLoggedIn(), 0);
        study.findViewById(R.id.word_sentence_video).performClick();
        VideoPlayerActivity player = AppDriver.openNext();
        View thumbnail = player.findViewById(R.id.video_thumbnail);
        // The thumbnail's background is set once its picture has loaded, which the test waits for
        // before starting playback.
        AppDriver.waitUntil(() -> thumbnail.getBackground() != null);

        surface(player, true);
        // Half speed is chosen before play, so the 1000 ms reading of 44 to 55 below is at the
        // half rate.
        player.findViewById(R.id.btn_half_speed).performClick();
        player.findViewById(R.id.btn_play).performClick();
        AppDriver.waitUntil(() -> !player.isLoadingDialogShowing());
        assertTrue(FileSystemUtil.fileExists(FileSystemUtil.getCachePathForUrl(
                ServerUrls.baseUrl + "media/video/sentence_105.mp4")));
        AppDriver.passTime(1000);
        // The thumbnail is hidden once playback is under way.
        assertEquals(View.GONE, thumbnail.getVisibility());
        assertTrue(progress(player) >= 44 && progress(player) <= 55);
        player.findViewById(R.id.btn_play).performClick();
        int paused = progress(player);
        AppDriver.passTime(500);
        assertEquals(paused, progress(player));

        player.findViewById(R.id.btn_iv_left).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    public void collectThenUncollectChangesTheUsersCollectionAndItsScreen() {
        MainActivity main = AppDriver.startLoggedIn();
        WordStudyActivity study = AppDriver.openHomeWord(main, 0);
        ImageView collect = study.findViewById(R.id.btn_collection);
        collect.performClick();
        // The test expects collecting to write the row for user 1001 and word 105 at once, before
        // any other screen refreshes.
        assertTrue(WordCollectionDao.isCollected("1001", "105"));
        assertEquals(R.mipmap.shoucang2, imageRes(study, R.id.btn_collection));
        assertEquals("Added to my collection", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.btn_personal_center).performClick();
        PersonalCenterActivity center = AppDriver.openNext();
        center.findViewById(R.id.my_collection).performClick();
        MyCollectionActivity collection = AppDriver.openNext();
        ListView list = collection.findViewById(R.id.collection_list);
        AppDriver.layout(list);
        // After layout the list has one child, a TextView holding the English key.
        assertEquals(1, list.getChildCount());
        assertEquals("apple", ((TextView) list.getChildAt(0)).getText().toString());
        list.performItemClick(list.getChildAt(0), 0, 0);
        WordStudyActivity fromCollection = AppDriver.openNext();
        AppDriver.waitUntil(() -> fromCollection.findViewById(R.id.word_result_view).isShown());
        // Opened from the collection, the study screen hides its collect button; INVISIBLE keeps
        // the button's space in the layout.
        assertEquals(View.INVISIBLE, fromCollection.findViewById(R.id.btn_collection).getVisibility());

        // Tapping the first screen's button again removes the word.
        collect.performClick();
        assertFalse(WordCollectionDao.isCollected("1001", "105"));
        assertEquals(R.mipmap.shoucang, imageRes(study, R.id.btn_collection));
        assertEquals("Removed from my collection", ShadowToast.getTextOfLatestToast());
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(collection);
        // The collection list only loses the row once its onResume has run, which
        // callActivityOnResume triggers here.
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void collectionEntryWithoutCollectionsOnlyToasts() {
        AppDriver.startLoggedIn().findViewById(R.id.btn_personal_center).performClick();
        PersonalCenterActivity center = AppDriver.openNext();
        center.findViewById(R.id.my_collection).performClick();
        assertEquals("You have no collected words yet", ShadowToast.getTextOfLatestToast());
        // With nothing collected the entry only shows a toast and starts no screen, so nextStarted
        // gives null.
        assertNull(AppDriver.nextStarted());
    }
}
