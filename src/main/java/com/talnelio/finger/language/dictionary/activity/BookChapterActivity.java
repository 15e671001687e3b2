/*
 * Shows one book chapter in up to four sections: a lesson video cover, a horizontal word list, a
 * sentence list and an exercise list. The chapter and three path patterns come from the launching
 * Intent. onCreate finishes at once if the chapter, the video pattern or the thumbnail pattern is
 * missing; otherwise initViews sets up the adapters before bindChapter fills them. The three
 * adapters share chapterListener, which turns file names into full paths and opens the video
 * player.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnelio.finger.language.dictionary.BaseLoaderActivity;
import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.adapter.BookExerciseListAdapter;
import com.talnelio.finger.language.dictionary.adapter.BookSentenceListAdapter;
import com.talnelio.finger.language.dictionary.adapter.BookWordListAdapter;
import com.talnelio.finger.language.dictionary.network.model.BookModel;
import com.talnelio.finger.language.dictionary.utils.DisplayUtils;
import com.talnelio.finger.language.dictionary.widget.SpaceItemDecoration;
import com.talnelio.finger.language.dictionary.widget.TopBarWidget;
import com.talnelio.finger.language.dictionary.widget.roundImageView.RoundImageView;

public class BookChapterActivity extends BaseLoaderActivity {
    @Bind(R.id.top_bar) TopBarWidget topBar;
    @Bind(R.id.ll_lesson) View lessonView;
    @Bind(R.id.tv_lesson_title) TextView lessonTitle;
    @Bind(R.id.lesson_pic) RoundImageView lessonPic;
    @Bind(R.id.ll_words) View wordsView;
    @Bind(R.id.tv_words_title) TextView wordsTitle;
    @Bind(R.id.word_list) RecyclerView wordList;
    @Bind(R.id.ll_sentences) View sentencesView;
    @Bind(R.id.tv_sentence_title) TextView sentenceTitle;
    @Bind(R.id.sentence_list) RecyclerView sentenceList;
    @Bind(R.id.ll_exercise) View exerciseView;
    @Bind(R.id.tv_exercise_title) TextView exerciseTitle;
    @Bind(R.id.exercise_list) RecyclerView exerciseList;

    /**
     * Patterns with one %s slot, as BookCatalogActivity builds them; only readIntentExtras sets
     * them.
     */
    String videoPath;
    String thumbnailPath;
    String answerPicPath;
    BookModel.Chapter chapter;
    private SpaceItemDecoration itemDecoration;
    private BookWordListAdapter wordAdapter;
    private BookSentenceListAdapter sentenceAdapter;
    private BookExerciseListAdapter exerciseAdapter;

    /**
     * The chapter is read back with getSerializableExtra, so it must travel as a Serializable. A
     * null context does nothing.
     */
    public static void start(Context context, String videoPath, String thumbnailPicPath,
        String answerPicPath, BookModel.Chapter chapter)
    {
        if (context != null) {
            Intent intent = new Intent(context, BookChapterActivity.class);
            intent.putExtra("video_path", videoPath);
            intent.putExtra("thumbnail_path", thumbnailPicPath);
            intent.putExtra("answer_pic_path", answerPicPath);
            intent.putExtra("chapter", chapter);
            context.startActivity(intent);
        }
    }

    /**
     * A missing string extra reads as null; onCreate then checks chapter, videoPath and
     * thumbnailPath.
     */
    private void readIntentExtras() {
        videoPath = getIntent().getStringExtra("video_path");
        thumbnailPath = getIntent().getStringExtra("thumbnail_path");
        answerPicPath = getIntent().getStringExtra("answer_pic_path");
        chapter = (BookModel.Chapter) getIntent().getSerializableExtra("chapter");
    }

    /**
     * Each path method runs String.format on its pattern with the file name. For example, the
     * pattern "videos/%s.mp4" and "a1" give "videos/a1.mp4".
     */
    private ChapterListener chapterListener = new ChapterListener() {
        // Not part of ChapterListener, so it can only be reached inside this anonymous class,
        // through playVideo.
        public String getVideoPath(String fileName) {
            return String.format(videoPath, fileName);
        }

        @Override
        public String getThumbnailPath(String fileName) {
            return String.format(thumbnailPath, fileName);
        }

        @Override
        public String getAnswerPicPath(String fileName) {
            return String.format(answerPicPath, fileName);
        }

        @Override
        public void playVideo(String videoFileName) {
            // The cover is built from the same video file name through the thumbnail pattern, so a
            // video and its cover share a base name.
            String playPath = getVideoPath(videoFileName);
            String coverPath = getThumbnailPath(videoFileName);
            VideoPlayerActivity.start(BookChapterActivity.this, playPath, coverPath);
        }
    };

    private void initViews() {
        topBar.setTopBarBtnClickListener(this);
        lessonPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses chapter.videoFileName as it is. bindChapter hides the whole lesson section,
                // this picture included, when that name is empty.
                chapterListener.playVideo(chapter.videoFileName);
            }
        });

        // One decoration puts 10dp, converted to pixels, between word items. bindChapter later
        // tells it the word count through setItemCount.
        itemDecoration = new SpaceItemDecoration(DisplayUtils.dip2px(this, 10.0F), LinearLayoutManager.HORIZONTAL);
        wordAdapter = new BookWordListAdapter(this);
        wordAdapter.setListener(chapterListener);
        wordList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        wordList.addItemDecoration(itemDecoration);
        wordList.setNestedScrollingEnabled(false);
        wordList.setAdapter(wordAdapter);

        sentenceAdapter = new BookSentenceListAdapter(this);
        sentenceAdapter.setListener(chapterListener);
        sentenceList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        sentenceList.setNestedScrollingEnabled(false);
        sentenceList.setAdapter(sentenceAdapter);

        exerciseAdapter = new BookExerciseListAdapter(this);
        exerciseAdapter.setListener(chapterListener);
        exerciseList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        exerciseList.setNestedScrollingEnabled(false);
        exerciseList.setAdapter(exerciseAdapter);
    }

    /**
     * Joins the serial number and name with two spaces and skips any null part. For example, "3"
     * and "Greetings" give "3  Greetings", while a name alone gives "Greetings".
     */
    private void bindChapter() {
        String title = "";
        if (chapter.serialNumber != null) {
            title += chapter.serialNumber;
        }
        if (chapter.name != null) {
            if (!TextUtils.isEmpty(title)) {
                title += "  ";
            }
            title += chapter.name;
        }
        topBar.setTitle(title);

        // index counts only the sections that are shown, in order. A chapter "3" with no video but
        // with words and sentences gets the headings 3.1 and 3.2.
        int index = 0;
        if (!TextUtils.isEmpty(chapter.videoFileName)) {
            lessonView.setVisibility(View.VISIBLE);
            lessonTitle.setText(chapter.serialNumber + "." + (++index) + " " + getString(R.string.book_lesson));
            String thumbnail = chapterListener.getThumbnailPath(chapter.videoFileName);
            if (!TextUtils.isEmpty(thumbnail)) {
                ImageLoader.getInstance().displayImage(thumbnail, lessonPic);
            }
        } else {
            lessonView.setVisibility(View.GONE);
        }

        if (chapter.words != null && chapter.words.size() > 0) {
            wordsView.setVisibility(View.VISIBLE);
            wordsTitle.setText(chapter.serialNumber + "." + (++index) + " " + getString(R.string.book_words));
            itemDecoration.setItemCount(chapter.words.size());
            wordAdapter.setWords(chapter.words);
        } else {
            wordsView.setVisibility(View.GONE);
        }

        if (chapter.sentences != null && chapter.sentences.size() > 0) {
            sentencesView.setVisibility(View.VISIBLE);
            sentenceTitle.setText(chapter.serialNumber + "." + (++index) + " " + getString(R.string.book_sentence));
            // The sentence heading is hidden when onlyHasSentence() is true, but the section stays
            // visible and index still advances, so an exercise section that follows still takes
            // the next number.
            sentenceTitle.setVisibility(chapter.onlyHasSentence() ? View.GONE : View.VISIBLE);
            sentenceAdapter.setSentences(chapter.sentences);
        } else {
            sentencesView.setVisibility(View.GONE);
        }

        if (chapter.exercises != null && chapter.exercises.size() > 0) {
            exerciseView.setVisibility(View.VISIBLE);
            exerciseTitle.setText(chapter.serialNumber + "." + (++index) + " " + getString(R.string.book_exercise));
            exerciseAdapter.setExercises(chapter.exercises);
        } else {
            exerciseView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_chapter);
        ButterKnife.bind(this);
        readIntentExtras();
        // Finishing here skips initViews and bindChapter, so no adapters or listeners are created
        // for a chapter that cannot be shown.
        if (chapter == null || TextUtils.isEmpty(videoPath) || TextUtils.isEmpty(thumbnailPath)) {
            finish();
            return;
        }
        initViews();
        bindChapter();
    }

    /**
     * The callback the three list adapters share: the path methods expand a file name through the
     * matching pattern, and playVideo opens the player.
     */
    public interface ChapterListener {
        String getThumbnailPath(String fileName);
        String getAnswerPicPath(String fileName);
        void playVideo(String fileName);
    }
}
