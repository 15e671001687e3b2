/*
 * Connects SelectPhoneZoneCodeActivity's top bar and country list fields to the views with those
 * ids, failing when either id is missing from the layout. unbind sets both fields back to null, so
 * they hold views only between the two calls.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talnelio.finger.language.dictionary.R;

public class SelectPhoneZoneCodeActivity$$ViewBinder<T extends SelectPhoneZoneCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.contry_list_view, "field 'contryListView'");
    target.contryListView = finder.castView(view, R.id.contry_list_view, "field 'contryListView'");
  }

  @Override public void unbind(T target) {
    target.topBar = null;
    target.contryListView = null;
  }
}
