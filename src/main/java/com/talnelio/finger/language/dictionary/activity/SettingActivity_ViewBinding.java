/*
 * Binds the settings screen's top bar and four TextView buttons for about, delete account, privacy
 * agreement and logout from a root view into the activity, and clears them in unbind. The binding
 * keeps a reference to the activity until unbind runs, and unbind may be called only once.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.widget.TopBarWidget;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBarWidget.class);
    // Every button is typed as TextView, so a layout that uses a Button or another TextView
    // subclass at these ids still binds.
    target.aboutBtn = Utils.findRequiredViewAsType(source, R.id.btn_about, "field 'aboutBtn'", TextView.class);
    target.deleteAccountBtn = Utils.findRequiredViewAsType(source, R.id.btn_delete_account, "field 'deleteAccountBtn'", TextView.class);
    target.privacyAgreementBtn = Utils.findRequiredViewAsType(source, R.id.btn_privacy_agreement, "field 'privacyAgreementBtn'", TextView.class);
    target.logoutBtn = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'logoutBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.aboutBtn = null;
    target.deleteAccountBtn = null;
    target.privacyAgreementBtn = null;
    target.logoutBtn = null;
  }
}
