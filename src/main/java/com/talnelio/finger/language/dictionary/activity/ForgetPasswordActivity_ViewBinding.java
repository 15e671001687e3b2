/*
 * Connects a ForgetPasswordActivity to a password-reset form. The form has a zone code text, a
 * phone number input with a delete image, a code input with a text button beside it, a password
 * input with an image next to it, and a next button. The constructor stores nine views into the
 * activity, and unbind clears the same nine.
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

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBarWidget.class);
    // The zone-code view, phone input and delete image use the same ids as in LoginActivity's
    // binding, so both layouts must follow that naming.
    target.phoneZoneCodeTV = Utils.findRequiredViewAsType(source, R.id.tv_phone_zone, "field 'phoneZoneCodeTV'", TextView.class);
    target.phoneNumberInput = Utils.findRequiredViewAsType(source, R.id.phone_number_input, "field 'phoneNumberInput'", EditText.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'deleteBtn'", ImageView.class);
    target.identifyingCodeInput = Utils.findRequiredViewAsType(source, R.id.identifying_code_input, "field 'identifyingCodeInput'", EditText.class);
    // Held as a TextView, so the layout may place a Button or any other TextView subclass under
    // btn_identifying_code.
    target.dentifyingCodeBtn = Utils.findRequiredViewAsType(source, R.id.btn_identifying_code, "field 'dentifyingCodeBtn'", TextView.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.password_input, "field 'passwordInput'", EditText.class);
    target.passwordVisibleBtn = Utils.findRequiredViewAsType(source, R.id.btn_password_visible, "field 'passwordVisibleBtn'", ImageView.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'nextBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is nulled before the fields are cleared, so the guard above rejects any later
    // call.
    this.target = null;

    target.topBar = null;
    target.phoneZoneCodeTV = null;
    target.phoneNumberInput = null;
    target.deleteBtn = null;
    target.identifyingCodeInput = null;
    target.dentifyingCodeBtn = null;
    target.passwordInput = null;
    target.passwordVisibleBtn = null;
    target.nextBtn = null;
  }
}
