/*
 * Binds the catalog screen's top bar and RecyclerView into BookCatalogActivity, and nulls both on
 * unbind. Both lookups are required, so bind fails if the inflated layout lacks either id.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.talnelio.finger.language.dictionary.R;

public class BookCatalogActivity$$ViewBinder<T extends BookCatalogActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.book_catalog_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.book_catalog_list, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.topBar = null;
    target.recyclerView = null;
  }
}
