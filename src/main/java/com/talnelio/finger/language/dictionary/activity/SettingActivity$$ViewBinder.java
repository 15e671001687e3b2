/*
 * Finds the top bar and the about and logout buttons by id in the settings layout, casts each to
 * its field's type and stores it in the activity. unbind sets all three fields back to null.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talnelio.finger.language.dictionary.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    // castView reports the quoted field name if the view under that id is not of the field's type.
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.btn_about, "field 'aboutBtn'");
    target.aboutBtn = finder.castView(view, R.id.btn_about, "field 'aboutBtn'");
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'logoutBtn'");
    target.logoutBtn = finder.castView(view, R.id.btn_logout, "field 'logoutBtn'");
  }

  @Override
  public void unbind(T target) {
    target.topBar = null;
    target.aboutBtn = null;
    target.logoutBtn = null;
  }
}
