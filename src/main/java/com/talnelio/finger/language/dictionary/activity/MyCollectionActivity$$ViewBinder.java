/*
 * Attaches the top bar and the collection ListView of a MyCollectionActivity to their views by id
 * when bind is called. unbind nulls both fields, so the activity stops referencing those views
 * once unbound.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.talnelio.finger.language.dictionary.R;

public class MyCollectionActivity$$ViewBinder<T extends MyCollectionActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.collection_list, "field 'collectionList'");
    target.collectionList = finder.castView(view, R.id.collection_list, "field 'collectionList'");
  }

  @Override public void unbind(T target) {
    target.topBar = null;
    target.collectionList = null;
  }
}
