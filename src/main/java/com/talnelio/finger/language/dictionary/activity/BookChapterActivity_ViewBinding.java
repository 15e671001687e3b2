/*
 * Connects a BookChapterActivity to a layout split into four sections: lesson, words, sentences
 * and exercise. Each section contributes a container view and a title text. The lesson adds a
 * round image, and the other three each add a RecyclerView. The constructor fills all thirteen
 * fields in layout order, and unbind nulls the same thirteen, so a field added to one list must be
 * added to the other.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.view.View;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.widget.TopBarWidget;
import com.talnelio.finger.language.dictionary.widget.roundImageView.RoundImageView;

public class BookChapterActivity_ViewBinding implements Unbinder {
  private BookChapterActivity target;

  public BookChapterActivity_ViewBinding(BookChapterActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBarWidget.class);
    // findRequiredView does no type check, so each section container is known only as a View, and
    // any widget type under ll_lesson passes this lookup.
    target.lessonView = Utils.findRequiredView(source, R.id.ll_lesson, "field 'lessonView'");
    target.lessonTitle = Utils.findRequiredViewAsType(source, R.id.tv_lesson_title, "field 'lessonTitle'", TextView.class);
    target.lessonPic = Utils.findRequiredViewAsType(source, R.id.lesson_pic, "field 'lessonPic'", RoundImageView.class);
    target.wordsView = Utils.findRequiredView(source, R.id.ll_words, "field 'wordsView'");
    target.wordsTitle = Utils.findRequiredViewAsType(source, R.id.tv_words_title, "field 'wordsTitle'", TextView.class);
    target.wordList = Utils.findRequiredViewAsType(source, R.id.word_list, "field 'wordList'", RecyclerView.class);
    target.sentencesView = Utils.findRequiredView(source, R.id.ll_sentences, "field 'sentencesView'");
    target.sentenceTitle = Utils.findRequiredViewAsType(source, R.id.tv_sentence_title, "field 'sentenceTitle'", TextView.class);
    target.sentenceList = Utils.findRequiredViewAsType(source, R.id.sentence_list, "field 'sentenceList'", RecyclerView.class);
    target.exerciseView = Utils.findRequiredView(source, R.id.ll_exercise, "field 'exerciseView'");
    target.exerciseTitle = Utils.findRequiredViewAsType(source, R.id.tv_exercise_title, "field 'exerciseTitle'", TextView.class);
    // If any lookup in this constructor throws, this.target and the fields assigned before it stay
    // set, and the later fields are left untouched.
    target.exerciseList = Utils.findRequiredViewAsType(source, R.id.exercise_list, "field 'exerciseList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BookChapterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only the fields assigned in the constructor are cleared; any other reference the activity
    // keeps to these views is not affected.
    this.target = null;

    target.topBar = null;
    target.lessonView = null;
    target.lessonTitle = null;
    target.lessonPic = null;
    target.wordsView = null;
    target.wordsTitle = null;
    target.wordList = null;
    target.sentencesView = null;
    target.sentenceTitle = null;
    target.sentenceList = null;
    target.exerciseView = null;
    target.exerciseTitle = null;
    target.exerciseList = null;
  }
}
