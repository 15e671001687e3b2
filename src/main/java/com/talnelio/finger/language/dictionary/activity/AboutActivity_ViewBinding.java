/*
 * Connects an AboutActivity to the views of its inflated layout and later disconnects them. The
 * constructor looks up the top bar, two text views and the version text by id inside source and
 * writes them into the activity's fields. unbind sets those same four fields back to null and can
 * succeed only once per binding.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.widget.TopBarWidget;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, whose null check relies on this field to detect a
   * repeated call.
   */
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBarWidget.class);
    target.aboutTextOne = Utils.findRequiredViewAsType(source, R.id.about_text_one, "field 'aboutTextOne'", TextView.class);
    target.aboutTextTwo = Utils.findRequiredViewAsType(source, R.id.about_text_two, "field 'aboutTextTwo'", TextView.class);
    target.appVersion = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'appVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.aboutTextOne = null;
    target.aboutTextTwo = null;
    target.appVersion = null;
  }
}
