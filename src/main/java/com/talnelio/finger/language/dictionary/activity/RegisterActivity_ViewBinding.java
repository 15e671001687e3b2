/*
 * Connects the registration screen's views to the activity: zone code text, phone number,
 * identifying code and password inputs with their buttons, two user agreement areas with their
 * buttons, and a next button. The constructor does all thirteen lookups against one root view, and
 * unbind nulls the same thirteen fields so the activity no longer holds the views.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBarWidget.class);
    target.phoneZoneCodeTV = Utils.findRequiredViewAsType(source, R.id.tv_phone_zone, "field 'phoneZoneCodeTV'", TextView.class);
    target.phoneNumberInput = Utils.findRequiredViewAsType(source, R.id.phone_number_input, "field 'phoneNumberInput'", EditText.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'deleteBtn'", ImageView.class);
    target.identifyingCodeInput = Utils.findRequiredViewAsType(source, R.id.identifying_code_input, "field 'identifyingCodeInput'", EditText.class);
    // The field name dentifyingCodeBtn differs from its id btn_identifying_code; binding depends
    // only on the id and the field, while the quoted text just feeds the error message.
    target.dentifyingCodeBtn = Utils.findRequiredViewAsType(source, R.id.btn_identifying_code, "field 'dentifyingCodeBtn'", TextView.class);
    target.passwordInput = Utils.findRequiredViewAsType(source, R.id.password_input, "field 'passwordInput'", EditText.class);
    target.passwordVisibleBtn = Utils.findRequiredViewAsType(source, R.id.btn_password_visible, "field 'passwordVisibleBtn'", ImageView.class);
    // The two agreement containers use plain findRequiredView and stay typed as View, so any
    // widget class at these ids is accepted and only their presence is checked.
    target.userAgreementForChineseView = Utils.findRequiredView(source, R.id.view_user_agreement_for_chinese, "field 'userAgreementForChineseView'");
    target.userAgreementForChineseBtn = Utils.findRequiredViewAsType(source, R.id.btn_user_agreement_for_chinese, "field 'userAgreementForChineseBtn'", TextView.class);
    target.userAgreementForEnView = Utils.findRequiredView(source, R.id.view_user_agreement_for_en, "field 'userAgreementForEnView'");
    target.userAgreementForEnBtn = Utils.findRequiredViewAsType(source, R.id.btn_user_agreement_for_en, "field 'userAgreementForEnBtn'", TextView.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'nextBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here; a field added to one list but not the
    // other would either never be bound or keep its view after unbind.
    target.topBar = null;
    target.phoneZoneCodeTV = null;
    target.phoneNumberInput = null;
    target.deleteBtn = null;
    target.identifyingCodeInput = null;
    target.dentifyingCodeBtn = null;
    target.passwordInput = null;
    target.passwordVisibleBtn = null;
    target.userAgreementForChineseView = null;
    target.userAgreementForChineseBtn = null;
    target.userAgreementForEnView = null;
    target.userAgreementForEnBtn = null;
    target.nextBtn = null;
  }
}
