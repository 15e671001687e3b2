/*
 * Binds the chapter screen's thirteen views into BookChapterActivity: the top bar, plus four
 * sections that each have a container, a title and a content view (lesson picture, word list,
 * sentence list, exercise list). Every lookup is required, so bind fails if the inflated layout
 * lacks any id.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talnelio.finger.language.dictionary.R;

public class BookChapterActivity$$ViewBinder<T extends BookChapterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The text passed with each lookup names the field and appears in the exception message when
   * that view cannot be found or cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.ll_lesson, "field 'lessonView'");
    // The container fields are declared as plain View, so the found view is assigned without a
    // cast; the other fields go through castView.
    target.lessonView = view;
    view = finder.findRequiredView(source, R.id.tv_lesson_title, "field 'lessonTitle'");
    target.lessonTitle = finder.castView(view, R.id.tv_lesson_title, "field 'lessonTitle'");
    view = finder.findRequiredView(source, R.id.lesson_pic, "field 'lessonPic'");
    target.lessonPic = finder.castView(view, R.id.lesson_pic, "field 'lessonPic'");
    view = finder.findRequiredView(source, R.id.ll_words, "field 'wordsView'");
    target.wordsView = view;
    view = finder.findRequiredView(source, R.id.tv_words_title, "field 'wordsTitle'");
    target.wordsTitle = finder.castView(view, R.id.tv_words_title, "field 'wordsTitle'");
    view = finder.findRequiredView(source, R.id.word_list, "field 'wordList'");
    target.wordList = finder.castView(view, R.id.word_list, "field 'wordList'");
    view = finder.findRequiredView(source, R.id.ll_sentences, "field 'sentencesView'");
    target.sentencesView = view;
    view = finder.findRequiredView(source, R.id.tv_sentence_title, "field 'sentenceTitle'");
    target.sentenceTitle = finder.castView(view, R.id.tv_sentence_title, "field 'sentenceTitle'");
    view = finder.findRequiredView(source, R.id.sentence_list, "field 'sentenceList'");
    target.sentenceList = finder.castView(view, R.id.sentence_list, "field 'sentenceList'");
    view = finder.findRequiredView(source, R.id.ll_exercise, "field 'exerciseView'");
    target.exerciseView = view;
    view = finder.findRequiredView(source, R.id.tv_exercise_title, "field 'exerciseTitle'");
    target.exerciseTitle = finder.castView(view, R.id.tv_exercise_title, "field 'exerciseTitle'");
    view = finder.findRequiredView(source, R.id.exercise_list, "field 'exerciseList'");
    target.exerciseList = finder.castView(view, R.id.exercise_list, "field 'exerciseList'");
  }

  /**
   * Nulls every field that bind assigned, so none keeps a view reference after unbind.
   */
  @Override public void unbind(T target) {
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
