/*
 * Connects the login screen's seven view fields to their layout views and releases them. bind
 * looks up each view by resource id in the given source, casts it to the field's declared type and
 * stores it on the target activity; unbind sets the same seven fields back to null. The quoted
 * text passed with each id names the field, so a missing or wrongly typed view can be reported
 * against that field.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talnelio.finger.language.dictionary.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView fails with the field's description if the id is
   * absent from source, then castView converts the found view to the field's type, such as
   * TopBarWidget or EditText.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.tv_phone_zone, "field 'phoneZoneCodeTV'");
    target.phoneZoneCodeTV = finder.castView(view, R.id.tv_phone_zone, "field 'phoneZoneCodeTV'");
    view = finder.findRequiredView(source, R.id.phone_number_input, "field 'phoneNumberInput'");
    target.phoneNumberInput = finder.castView(view, R.id.phone_number_input, "field 'phoneNumberInput'");
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'deleteBtn'");
    target.deleteBtn = finder.castView(view, R.id.btn_delete, "field 'deleteBtn'");
    view = finder.findRequiredView(source, R.id.password_input, "field 'passwordInput'");
    target.passwordInput = finder.castView(view, R.id.password_input, "field 'passwordInput'");
    view = finder.findRequiredView(source, R.id.btn_enter, "field 'enterBtn'");
    target.enterBtn = finder.castView(view, R.id.btn_enter, "field 'enterBtn'");
    view = finder.findRequiredView(source, R.id.btn_forget_password, "field 'forgetPasswordBtn'");
    target.forgetPasswordBtn = finder.castView(view, R.id.btn_forget_password, "field 'forgetPasswordBtn'");
  }

  /**
   * Clears every field that bind set, so the activity keeps no references to its views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.topBar = null;
    target.phoneZoneCodeTV = null;
    target.phoneNumberInput = null;
    target.deleteBtn = null;
    target.passwordInput = null;
    target.enterBtn = null;
    target.forgetPasswordBtn = null;
  }
}
