/*
 * Connects a LoginActivity to its login form. The form has a zone code text, a phone input with a
 * delete image, a password input, an enter text and a forget-password text. The constructor stores
 * seven views, and unbind clears the same seven, after which the binding cannot be used again.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.widget.TopBarWidget;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBarWidget.class);
    target.phoneZoneCodeTV = Utils.findRequiredViewAsType(source, R.id.tv_phone_zone, "field 'phoneZoneCodeTV'", TextView.class);
    target.phoneNumberInput = Utils.findRequiredViewAsType(source, R.id.phone_number_input, "field 'phoneNumberInput'", EditText.class);
    // The id btn_delete is also used by BookActivationActivity's and ForgetPasswordActivity's
    // bindings, each resolved within its own layout.
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'deleteBtn'", ImageView.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.password_input, "field 'passwordInput'", EditText.class);
    target.enterBtn = Utils.findRequiredViewAsType(source, R.id.btn_enter, "field 'enterBtn'", TextView.class);
    target.forgetPasswordBtn = Utils.findRequiredViewAsType(source, R.id.btn_forget_password, "field 'forgetPasswordBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Calling unbind twice throws here, so the owner must keep to a single call per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.phoneZoneCodeTV = null;
    target.phoneNumberInput = null;
    target.deleteBtn = null;
    target.passwordInput = null;
    target.enterBtn = null;
    target.forgetPasswordBtn = null;
  }
}
