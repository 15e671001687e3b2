/*
 * Connects the home screen's nine view fields to their layout views by resource id and clears them
 * again. bind finds each required view in the source and stores it on the target activity, casting
 * it where the field has a narrower type. unbind nulls the same nine fields.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talnelio.finger.language.dictionary.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description if an id is missing. castView
   * converts the view to the field's type, such as Banner or RecyclerView.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_personal_center, "field 'personalCenterBtn'");
    target.personalCenterBtn = finder.castView(view, R.id.btn_personal_center, "field 'personalCenterBtn'");
    view = finder.findRequiredView(source, R.id.btn_gesture_search, "field 'gestureSearchBtn'");
    target.gestureSearchBtn = finder.castView(view, R.id.btn_gesture_search, "field 'gestureSearchBtn'");
    view = finder.findRequiredView(source, R.id.btn_catalog, "field 'catalogBtn'");
    target.catalogBtn = finder.castView(view, R.id.btn_catalog, "field 'catalogBtn'");
    view = finder.findRequiredView(source, R.id.word_search_entry, "field 'wordSearchEntry'");
    // wordSearchEntry is declared as a plain View, so the found view is stored as is, without a
    // cast.
    target.wordSearchEntry = view;
    view = finder.findRequiredView(source, R.id.home_banner, "field 'homeBanner'");
    target.homeBanner = finder.castView(view, R.id.home_banner, "field 'homeBanner'");
    view = finder.findRequiredView(source, R.id.home_banner_placeholder, "field 'homeBannerPlaceholder'");
    target.homeBannerPlaceholder = finder.castView(view, R.id.home_banner_placeholder, "field 'homeBannerPlaceholder'");
    view = finder.findRequiredView(source, R.id.iv_book_entry, "field 'bookEntry'");
    target.bookEntry = finder.castView(view, R.id.iv_book_entry, "field 'bookEntry'");
    view = finder.findRequiredView(source, R.id.recommend_word_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recommend_word_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.recommend_word_placeholder, "field 'recommendWordPlaceholder'");
    target.recommendWordPlaceholder = finder.castView(view, R.id.recommend_word_placeholder, "field 'recommendWordPlaceholder'");
  }

  /**
   * Releases every view reference that bind set.
   */
  @Override public void unbind(T target) {
    target.personalCenterBtn = null;
    target.gestureSearchBtn = null;
    target.catalogBtn = null;
    target.wordSearchEntry = null;
    target.homeBanner = null;
    target.homeBannerPlaceholder = null;
    target.bookEntry = null;
    target.recyclerView = null;
    target.recommendWordPlaceholder = null;
  }
}
