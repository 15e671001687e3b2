/*
 * Connects each of the activity's view fields to the view with the matching layout id, and
 * disconnects them again. bind looks up every id in the given source through the finder and casts
 * the view where the field is narrower than View. unbind sets the same fields back to null. The
 * two methods must list the same fields, so a new bound field has to be added to both.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talnelio.finger.language.dictionary.R;

/**
 * The type bound lets this binder serve WordStudyActivity and any subclass, because it only
 * assigns fields declared on WordStudyActivity.
 */
public class WordStudyActivity$$ViewBinder<T extends WordStudyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field when the id is absent from
   * source. castView converts the found View to the field's declared type and reports the same
   * description if the types don't match. Fields typed as plain View (resultView, failView,
   * wordSentenceLayout, wordEtymaLayout) are assigned without a cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries the found view into the assignment
    // that follows.
    View view;
    // Lookups run in field order, so when several ids are missing only the first one reached is
    // reported.
    view = finder.findRequiredView(source, R.id.word_result_view, "field 'resultView'");
    target.resultView = view;
    view = finder.findRequiredView(source, R.id.fail_view, "field 'failView'");
    target.failView = view;
    view = finder.findRequiredView(source, R.id.fail_tip, "field 'failTip'");
    target.failTip = finder.castView(view, R.id.fail_tip, "field 'failTip'");
    view = finder.findRequiredView(source, R.id.btn_back_2, "field 'backBtn2'");
    target.backBtn2 = finder.castView(view, R.id.btn_back_2, "field 'backBtn2'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.btn_back, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.btn_collection, "field 'collectionBtn'");
    target.collectionBtn = finder.castView(view, R.id.btn_collection, "field 'collectionBtn'");
    view = finder.findRequiredView(source, R.id.btn_share, "field 'shareBtn'");
    target.shareBtn = finder.castView(view, R.id.btn_share, "field 'shareBtn'");
    view = finder.findRequiredView(source, R.id.video_surface, "field 'surface'");
    target.surface = finder.castView(view, R.id.video_surface, "field 'surface'");
    view = finder.findRequiredView(source, R.id.video_thumbnail, "field 'videoThumbnail'");
    target.videoThumbnail = finder.castView(view, R.id.video_thumbnail, "field 'videoThumbnail'");
    view = finder.findRequiredView(source, R.id.btn_play, "field 'playBtn'");
    target.playBtn = finder.castView(view, R.id.btn_play, "field 'playBtn'");
    view = finder.findRequiredView(source, R.id.play_progress, "field 'playProgressBar'");
    target.playProgressBar = finder.castView(view, R.id.play_progress, "field 'playProgressBar'");
    view = finder.findRequiredView(source, R.id.btn_half_speed, "field 'halfSpeedBtn'");
    target.halfSpeedBtn = finder.castView(view, R.id.btn_half_speed, "field 'halfSpeedBtn'");
    view = finder.findRequiredView(source, R.id.btn_normal_speed, "field 'normalSpeedBtn'");
    target.normalSpeedBtn = finder.castView(view, R.id.btn_normal_speed, "field 'normalSpeedBtn'");
    view = finder.findRequiredView(source, R.id.word_key_CH, "field 'wordKeyCH'");
    target.wordKeyCH = finder.castView(view, R.id.word_key_CH, "field 'wordKeyCH'");
    view = finder.findRequiredView(source, R.id.word_key_EN, "field 'wordKeyEN'");
    target.wordKeyEN = finder.castView(view, R.id.word_key_EN, "field 'wordKeyEN'");
    view = finder.findRequiredView(source, R.id.word_location, "field 'wordLocation'");
    target.wordLocation = finder.castView(view, R.id.word_location, "field 'wordLocation'");
    view = finder.findRequiredView(source, R.id.word_handtype, "field 'wordHandtype'");
    target.wordHandtype = finder.castView(view, R.id.word_handtype, "field 'wordHandtype'");
    view = finder.findRequiredView(source, R.id.word_sports, "field 'wordSports'");
    target.wordSports = finder.castView(view, R.id.word_sports, "field 'wordSports'");
    view = finder.findRequiredView(source, R.id.word_sentence_layout, "field 'wordSentenceLayout'");
    target.wordSentenceLayout = view;
    view = finder.findRequiredView(source, R.id.word_sentence_ch, "field 'wordSentenceCH'");
    target.wordSentenceCH = finder.castView(view, R.id.word_sentence_ch, "field 'wordSentenceCH'");
    view = finder.findRequiredView(source, R.id.word_sentence_en, "field 'wordSentenceEN'");
    target.wordSentenceEN = finder.castView(view, R.id.word_sentence_en, "field 'wordSentenceEN'");
    view = finder.findRequiredView(source, R.id.word_sentence_video, "field 'wordSentenceVideo'");
    target.wordSentenceVideo = finder.castView(view, R.id.word_sentence_video, "field 'wordSentenceVideo'");
    view = finder.findRequiredView(source, R.id.word_etyma_layout, "field 'wordEtymaLayout'");
    target.wordEtymaLayout = view;
    view = finder.findRequiredView(source, R.id.word_etyma, "field 'wordEtyma'");
    target.wordEtyma = finder.castView(view, R.id.word_etyma, "field 'wordEtyma'");
  }

  /**
   * Clears exactly the fields that bind set, so the target no longer holds references into the
   * view hierarchy that was bound.
   */
  @Override public void unbind(T target) {
    target.resultView = null;
    target.failView = null;
    target.failTip = null;
    target.backBtn2 = null;
    target.backBtn = null;
    target.collectionBtn = null;
    target.shareBtn = null;
    target.surface = null;
    target.videoThumbnail = null;
    target.playBtn = null;
    target.playProgressBar = null;
    target.halfSpeedBtn = null;
    target.normalSpeedBtn = null;
    target.wordKeyCH = null;
    target.wordKeyEN = null;
    target.wordLocation = null;
    target.wordHandtype = null;
    target.wordSports = null;
    target.wordSentenceLayout = null;
    target.wordSentenceCH = null;
    target.wordSentenceEN = null;
    target.wordSentenceVideo = null;
    target.wordEtymaLayout = null;
    target.wordEtyma = null;
  }
}
