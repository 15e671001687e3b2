/*
 * Attaches the top bar and the recommended-word RecyclerView of a MoreRecommendWordActivity to
 * their views by id when bind is called. unbind nulls both fields again, so the activity no longer
 * keeps references to those views.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.talnelio.finger.language.dictionary.R;

public class MoreRecommendWordActivity$$ViewBinder<T extends MoreRecommendWordActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.recommend_word_list, "field 'recommendWordList'");
    target.recommendWordList = finder.castView(view, R.id.recommend_word_list, "field 'recommendWordList'");
  }

  @Override public void unbind(T target) {
    target.topBar = null;
    target.recommendWordList = null;
  }
}
