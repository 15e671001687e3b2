/*
 * Attaches four views of a MyInfomationActivity to its fields by id: the top bar, the round
 * avatar, the name text and the phone text. Each view is looked up as required and cast to its
 * field's type. The quoted text names the field in any lookup error. unbind sets all four fields
 * back to null.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.talnelio.finger.language.dictionary.R;

public class MyInfomationActivity$$ViewBinder<T extends MyInfomationActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.user_icon, "field 'userIcon'");
    target.userIcon = finder.castView(view, R.id.user_icon, "field 'userIcon'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.user_phone, "field 'userPhone'");
    target.userPhone = finder.castView(view, R.id.user_phone, "field 'userPhone'");
  }

  @Override public void unbind(T target) {
    target.topBar = null;
    target.userIcon = null;
    target.userName = null;
    target.userPhone = null;
  }
}
