/*
 * Exercises the book flow from the home screen's book entry: activation, the catalog built from
 * AppServer's groups and chapters, and chapter screens whose videos and pictures are addressed by
 * URL patterns. openCatalog() prepares an activated account and waits until the catalog has
 * loaded, and openChapter() goes one step further into a chapter. The collect(), findText() and
 * findAll() helpers walk the window's whole view tree to find views by shown text or by id. This
 * reaches ids repeated across list rows, of which findViewById returns only the first. Expected
 * URLs are built on BASE, the server address the test run passes as a system property.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnelio.finger.language.dictionary.AppDriver;
import com.talnelio.finger.language.dictionary.AppTestBase;
import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.dialog.TextDialog;
import com.talnelio.finger.language.dictionary.network.model.BookModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import stubs.AppServer;

import static com.talnelio.finger.language.dictionary.AppDriver.app;
import static com.talnelio.finger.language.dictionary.AppDriver.nextStarted;
import static com.talnelio.finger.language.dictionary.AppDriver.visibleTexts;
import static com.talnelio.finger.language.dictionary.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Activating the book from home, its catalog and a chapter, against the server
 * stand-in.
 */
public class BookTest extends AppTestBase {

    /**
     * If app.server.url is not set this is null, and string concatenation turns every expected URL
     * prefix into "null".
     */
    private static final String BASE = System.getProperty("app.server.url");

    private static void tapBookEntry(MainActivity main) {
        main.findViewById(R.id.iv_book_entry).performClick();
        // Waits for either outcome of a tap on the entry: a started activity, or a TextDialog that
        // is showing. Since && binds tighter than ||, the dialog must be both a TextDialog and
        // showing.
        waitUntil(() -> shadowOf(app()).peekNextStartedActivity() != null
                || ShadowDialog.getLatestDialog() instanceof TextDialog
                && ShadowDialog.getLatestDialog().isShowing());
    }

    private static BookCatalogActivity openCatalog() {
        MainActivity main = AppDriver.startLoggedIn();
        HashMap<String, Object> code = new HashMap<>();
        // Sends AppServer's first activation code through AppDriver.load, which must answer status
        // 1, so the book entry then opens the catalog instead of the dialog.
        code.put("code", AppServer.activationCodes().get(0));
        assertEquals(1, AppDriver.load(21, code).status);
        tapBookEntry(main);
        BookCatalogActivity catalog = AppDriver.openNext();
        // The last row appearing shows the catalog's data has arrived and been laid out.
        waitUntil(() -> visibleTexts(catalog).contains("3  水果"));
        return catalog;
    }

    private static BookChapterActivity openChapter(String row) {
        findText(openCatalog(), row).performClick();
        return AppDriver.openNext();
    }

    private static void collect(View view, List<View> found, String text, int id) {
        // A view is added when its id equals a nonzero id, or when it is a shown TextView whose
        // text equals text; children are then visited in tree order. Callers turn off one test by
        // passing id 0 or text null. The id test does not check isShown, so findAll also returns
        // hidden views.
        if (view.getId() == id && id != 0 || text != null && view instanceof TextView
                && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found, text, id);
            }
        }
    }

    private static View findText(Activity activity, String text) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), found, text, 0);
        // Returns the first match in tree order. With no match, get(0) throws
        // IndexOutOfBoundsException.
        return found.get(0);
    }

    private static List<View> findAll(Activity activity, int id) {
        List<View> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), found, null, id);
        return found;
    }

    /** Each row takes the list's full width, as its layout asks. */
    private static void assertRowsFill(RecyclerView list) {
        assertTrue(list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount(); i++) {
            // For example, a 1080-pixel list with 24 pixels of padding on each side needs every
            // row to be 1032 pixels wide.
            assertEquals(list.getWidth() - list.getPaddingLeft() - list.getPaddingRight(),
                    list.getChildAt(i).getWidth());
        }
    }

    @Test
    public void wrongCodeShowsTheServersMessageAndARightOneOpensTheCatalogAndGrantsTheBook() {
        MainActivity main = AppDriver.startLoggedIn();
        tapBookEntry(main);
        // The book is not active yet, so the tap shows the dialog, and its right button opens the
        // activation screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.rightBtn).performClick();
        BookActivationActivity activation = AppDriver.openNext();
        EditText input = activation.findViewById(R.id.code_input);
        View next = activation.findViewById(R.id.btn_next);
        View clear = activation.findViewById(R.id.btn_delete);
        // Next is enabled only while the code field has text. The delete button empties the field,
        // disables next and hides itself as INVISIBLE.
        assertFalse(next.isEnabled());
        input.setText("BOOK-0000-0000");
        assertTrue(next.isEnabled());
        clear.performClick();
        assertEquals("", input.getText().toString());
        assertFalse(next.isEnabled());
        assertEquals(View.INVISIBLE, clear.getVisibility());

        input.setText("BOOK-0000-0000");
        next.performClick();
        // A wrong code keeps the screen open and shows the server's message as a toast.
        waitUntil(() -> "Invalid activation code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activation.isFinishing());

        // Spaces around a valid code do not stop it from being accepted. Success finishes the
        // screen, shows activation_succ and starts the catalog.
        input.setText(" " + AppServer.activationCodes().get(1) + " ");
        next.performClick();
        waitUntil(activation::isFinishing);
        assertEquals(app().getString(R.string.activation_succ), ShadowToast.getTextOfLatestToast());
        assertEquals(BookCatalogActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Once the book is active, the entry goes straight to the catalog.
        tapBookEntry(main);
        assertEquals(BookCatalogActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void activationWithoutAServerAnswerShowsTheGenericFailure() {
        // With AppServer stopped no answer arrives, and the screen, built directly without a
        // login, shows the generic activation_fail text and stays open.
        AppServer.stop();
        BookActivationActivity activation = Robolectric.setupActivity(BookActivationActivity.class);
        ((EditText) activation.findViewById(R.id.code_input)).setText("BOOK-7Q2M-4K8X");
        activation.findViewById(R.id.btn_next).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app().getString(R.string.activation_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(activation.isFinishing());
    }

    @Test
    public void catalogListsTheServersGroupsAndChaptersAndOpensAChapterWithItsPatterns() {
        BookCatalogActivity catalog = openCatalog();
        // Visible texts come in list order: the book title, then each group header followed by its
        // numbered chapters.
        assertEquals(Arrays.asList("手语入门", "第一单元 问候", "1  你好", "2  问候用语", "第二单元 食物", "3  水果"),
                visibleTexts(catalog));
        // The first group header has a top padding of 20 and the later one 40, so only headers
        // after the first get the larger gap.
        assertEquals(20, findText(catalog, "第一单元 问候").getPaddingTop());
        assertEquals(40, findText(catalog, "第二单元 食物").getPaddingTop());
        assertRowsFill((RecyclerView) catalog.findViewById(R.id.book_catalog_list));

        findText(catalog, "3  水果").performClick();
        Intent chapter = nextStarted();
        assertEquals(BookChapterActivity.class.getName(), chapter.getComponent().getClassName());
        // The chapter receives %s patterns built on BASE for its videos, thumbnails and answer
        // pictures, each to be filled with a file name.
        assertEquals(BASE + "media/video/%s.mp4", chapter.getStringExtra("video_path"));
        assertEquals(BASE + "media/pic/%s.png", chapter.getStringExtra("thumbnail_path"));
        assertEquals(BASE + "media/pic/%s.png", chapter.getStringExtra("answer_pic_path"));
    }

    @Test
    public void chapterShowsItsNumberedSectionsAndPlaysEachVideoWithItsUrl() {
        BookChapterActivity chapter = openChapter("1  你好");
        // Sections are numbered 1.1 to 1.4 under the chapter title, and exercise items show (n)
        // labels with their choices.
        assertEquals(Arrays.asList("1  你好", "1.1 Lesson", "1.2 Words", "你好", "谢谢", "朋友",
                "1.3 Sentences", "1、你好，很高兴认识你。", "1.4 Exercises",
                "1、看手语，选出对应的词", "(1)  ", "(2)  ", "(1)  ", "你好", "(2)  ", "谢谢，朋友",
                "2、看图选手语", "(1)  ", "(2)  "), visibleTexts(chapter));

        // Five taps: the lesson picture, the row holding 谢谢, a sentence, the third video_pic and
        // the fourth answer_video_pic in tree order. Each must start VideoPlayerActivity.
        List<View> taps = Arrays.asList(chapter.findViewById(R.id.lesson_pic),
                (View) findText(chapter, "谢谢").getParent(), findText(chapter, "1、你好，很高兴认识你。"),
                findAll(chapter, R.id.video_pic).get(2), findAll(chapter, R.id.answer_video_pic).get(3));
        List<String> played = new ArrayList<>();
        for (View tap : taps) {
            tap.performClick();
            Intent player = nextStarted();
            assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
            // Stripping the BASE prefixes leaves only file names, so the 谢谢 row must give
            // "word_201.mp4 word_201.png", with video and picture sharing one base name.
            played.add(player.getStringExtra("video_url").replace(BASE + "media/video/", "")
                    + " " + player.getStringExtra("video_pic_url").replace(BASE + "media/pic/", ""));
        }
        assertEquals(Arrays.asList("lesson_1.mp4 lesson_1.png", "word_201.mp4 word_201.png",
                "sentence_102.mp4 sentence_102.png", "word_310.mp4 word_310.png",
                "word_171.mp4 word_171.png"), played);

        ImageView answerPic = (ImageView) findAll(chapter, R.id.answer_pic).get(2);
        ImageView lessonPic = chapter.findViewById(R.id.lesson_pic);
        // The lesson picture and the third answer_pic must eventually receive drawables loaded
        // from their URLs.
        waitUntil(() -> lessonPic.getDrawable() != null && answerPic.getDrawable() != null);
    }

    @Test
    public void chapterWithOnlySentencesHidesTheSentenceTitle() {
        BookChapterActivity chapter = openChapter("2  问候用语");
        // A chapter holding only sentences lists them under its title without a numbered sentence
        // section, and the sentence rows fill the list's width.
        assertEquals(Arrays.asList("2  问候用语", "1、谢谢你的帮助。", "2、他是我的好朋友。"), visibleTexts(chapter));
        assertRowsFill((RecyclerView) chapter.findViewById(R.id.sentence_list));
    }

    @Test
    public void chapterWithoutAVideoPatternClosesAtOnce() {
        // The intent carries a thumbnail pattern and an empty Chapter but no video_path, and
        // create() alone is enough for the screen to finish itself.
        Intent intent = new Intent(app(), BookChapterActivity.class)
                .putExtra("thumbnail_path", BASE + "media/pic/%s.png")
                .putExtra("chapter", new BookModel.Chapter());
        assertTrue(Robolectric.buildActivity(BookChapterActivity.class, intent).create().get().isFinishing());
    }
}
