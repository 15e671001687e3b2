/*
 * Attaches eight views of a PersonalCenterActivity to its fields by id: the close button, the
 * avatar, the name and phone text, and four menu rows for information, collection, feedback and
 * settings. Each view is looked up as a required view and cast to its field's type. The quoted
 * text names the field in any lookup error.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.talnelio.finger.language.dictionary.R;

public class PersonalCenterActivity$$ViewBinder<T extends PersonalCenterActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_close, "field 'closeBtn'");
    target.closeBtn = finder.castView(view, R.id.btn_close, "field 'closeBtn'");
    view = finder.findRequiredView(source, R.id.user_icon, "field 'userIcon'");
    target.userIcon = finder.castView(view, R.id.user_icon, "field 'userIcon'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.user_phone, "field 'userPhone'");
    target.userPhone = finder.castView(view, R.id.user_phone, "field 'userPhone'");
    view = finder.findRequiredView(source, R.id.my_infomation, "field 'myInfomation'");
    target.myInfomation = finder.castView(view, R.id.my_infomation, "field 'myInfomation'");
    view = finder.findRequiredView(source, R.id.my_collection, "field 'myCollection'");
    target.myCollection = finder.castView(view, R.id.my_collection, "field 'myCollection'");
    view = finder.findRequiredView(source, R.id.feed_back, "field 'feedback'");
    target.feedback = finder.castView(view, R.id.feed_back, "field 'feedback'");
    view = finder.findRequiredView(source, R.id.setting, "field 'setting'");
    target.setting = finder.castView(view, R.id.setting, "field 'setting'");
  }

  /**
   * Setting every field back to null means any use of these fields after unbind finds null rather
   * than an old view.
   */
  @Override public void unbind(T target) {
    target.closeBtn = null;
    target.userIcon = null;
    target.userName = null;
    target.userPhone = null;
    target.myInfomation = null;
    target.myCollection = null;
    target.feedback = null;
    target.setting = null;
  }
}
