/*
 * Attaches the top bar and the name input of a ModifyUserNameActivity to their views by id when
 * bind is called. unbind sets both fields back to null, so the activity stops holding those views.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.talnelio.finger.language.dictionary.R;

public class ModifyUserNameActivity$$ViewBinder<T extends ModifyUserNameActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
  }

  @Override public void unbind(T target) {
    target.topBar = null;
    target.userName = null;
  }
}
