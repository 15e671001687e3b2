/*
 * Finds the four views AboutActivity shows inside the given source and stores them in the
 * activity's fields; unbind clears those fields. bind must run after the layout is inflated,
 * because each lookup is required and fails when its id is absent.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talnelio.finger.language.dictionary.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found and then cast to its field's type; the quoted field name appears in the
   * error raised when an id is missing or the view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.about_text_one, "field 'aboutTextOne'");
    target.aboutTextOne = finder.castView(view, R.id.about_text_one, "field 'aboutTextOne'");
    view = finder.findRequiredView(source, R.id.about_text_two, "field 'aboutTextTwo'");
    target.aboutTextTwo = finder.castView(view, R.id.about_text_two, "field 'aboutTextTwo'");
    view = finder.findRequiredView(source, R.id.app_version, "field 'appVersion'");
    target.appVersion = finder.castView(view, R.id.app_version, "field 'appVersion'");
  }

  @Override public void unbind(T target) {
    target.topBar = null;
    target.aboutTextOne = null;
    target.aboutTextTwo = null;
    target.appVersion = null;
  }
}
