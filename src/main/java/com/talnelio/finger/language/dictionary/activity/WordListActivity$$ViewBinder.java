/*
 * Binds the five view fields of WordListActivity by resource id and clears them again.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talnelio.finger.language.dictionary.R;

public class WordListActivity$$ViewBinder<T extends com.talnelio.finger.language.dictionary.activity.WordListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found with findRequiredView, which fails with the given field description if the
   * id is missing from the layout, and is then cast to the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.slider_layout, "field 'sliderLayout'");
    target.sliderLayout = finder.castView(view, R.id.slider_layout, "field 'sliderLayout'");
    view = finder.findRequiredView(source, R.id.word_list_view, "field 'wordListView'");
    target.wordListView = finder.castView(view, R.id.word_list_view, "field 'wordListView'");
    view = finder.findRequiredView(source, R.id.tip_view, "field 'tipView'");
    target.tipView = finder.castView(view, R.id.tip_view, "field 'tipView'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tv_tips, "field 'tvTips'");
  }

  /**
   * Sets the same five fields back to null so the activity keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.topBar = null;
    target.sliderLayout = null;
    target.wordListView = null;
    target.tipView = null;
    target.tvTips = null;
  }
}
