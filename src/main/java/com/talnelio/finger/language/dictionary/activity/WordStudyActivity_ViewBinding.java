/*
 * Binds the word study screen's 24 views from a root view into the activity: result and fail
 * views, a fail tip, two back buttons, collection and share buttons, a video SurfaceView with
 * thumbnail, play button, progress bar and half and normal speed buttons, and views for the word's
 * keys, location, handtype, sports, sentence and etyma. unbind nulls the same 24 fields, and a
 * second unbind throws.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnelio.finger.language.dictionary.R;

public class WordStudyActivity_ViewBinding implements Unbinder {
  private WordStudyActivity target;

  public WordStudyActivity_ViewBinding(WordStudyActivity target, View source) {
    this.target = target;

    // resultView, failView, wordSentenceLayout and wordEtymaLayout are fetched untyped as View, so
    // only their existence at these ids is checked.
    target.resultView = Utils.findRequiredView(source, R.id.word_result_view, "field 'resultView'");
    target.failView = Utils.findRequiredView(source, R.id.fail_view, "field 'failView'");
    target.failTip = Utils.findRequiredViewAsType(source, R.id.fail_tip, "field 'failTip'", TextView.class);
    // The two back buttons come from separate ids, btn_back_2 and btn_back, and both must be
    // present in the same layout because every lookup here is required.
    target.backBtn2 = Utils.findRequiredViewAsType(source, R.id.btn_back_2, "field 'backBtn2'", ImageView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'backBtn'", ImageView.class);
    target.collectionBtn = Utils.findRequiredViewAsType(source, R.id.btn_collection, "field 'collectionBtn'", ImageView.class);
    target.shareBtn = Utils.findRequiredViewAsType(source, R.id.btn_share, "field 'shareBtn'", ImageView.class);
    // The surface is typed as SurfaceView, so video_surface must hold a SurfaceView or a subclass;
    // any other view there makes the constructor throw.
    target.surface = Utils.findRequiredViewAsType(source, R.id.video_surface, "field 'surface'", SurfaceView.class);
    target.videoThumbnail = Utils.findRequiredViewAsType(source, R.id.video_thumbnail, "field 'videoThumbnail'", ImageView.class);
    target.playBtn = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'playBtn'", ImageView.class);
    target.playProgressBar = Utils.findRequiredViewAsType(source, R.id.play_progress, "field 'playProgressBar'", ProgressBar.class);
    target.halfSpeedBtn = Utils.findRequiredViewAsType(source, R.id.btn_half_speed, "field 'halfSpeedBtn'", TextView.class);
    target.normalSpeedBtn = Utils.findRequiredViewAsType(source, R.id.btn_normal_speed, "field 'normalSpeedBtn'", TextView.class);
    // The ids word_key_CH and word_key_EN use upper-case suffixes while the sentence ids use
    // lower-case ch and en; resource ids are case-sensitive, so each must match the layout
    // exactly.
    target.wordKeyCH = Utils.findRequiredViewAsType(source, R.id.word_key_CH, "field 'wordKeyCH'", TextView.class);
    target.wordKeyEN = Utils.findRequiredViewAsType(source, R.id.word_key_EN, "field 'wordKeyEN'", TextView.class);
    target.wordLocation = Utils.findRequiredViewAsType(source, R.id.word_location, "field 'wordLocation'", ImageView.class);
    target.wordHandtype = Utils.findRequiredViewAsType(source, R.id.word_handtype, "field 'wordHandtype'", ImageView.class);
    target.wordSports = Utils.findRequiredViewAsType(source, R.id.word_sports, "field 'wordSports'", ImageView.class);
    target.wordSentenceLayout = Utils.findRequiredView(source, R.id.word_sentence_layout, "field 'wordSentenceLayout'");
    target.wordSentenceCH = Utils.findRequiredViewAsType(source, R.id.word_sentence_ch, "field 'wordSentenceCH'", TextView.class);
    target.wordSentenceEN = Utils.findRequiredViewAsType(source, R.id.word_sentence_en, "field 'wordSentenceEN'", TextView.class);
    // wordSentenceVideo is bound as a TextView, not as a video or image view.
    target.wordSentenceVideo = Utils.findRequiredViewAsType(source, R.id.word_sentence_video, "field 'wordSentenceVideo'", TextView.class);
    target.wordEtymaLayout = Utils.findRequiredView(source, R.id.word_etyma_layout, "field 'wordEtymaLayout'");
    target.wordEtyma = Utils.findRequiredViewAsType(source, R.id.word_etyma, "field 'wordEtyma'", TextView.class);
  }

  @Override
  public void unbind() {
    WordStudyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
