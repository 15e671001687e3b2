/*
 * Connects a BookActivationActivity to its code-entry screen. The constructor finds the top bar,
 * the code EditText, the delete image and the next text view under source and stores them in the
 * activity, and unbind nulls them again. The constructor must run before unbind, and a second
 * unbind throws.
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

public class BookActivationActivity_ViewBinding implements Unbinder {
  private BookActivationActivity target;

  public BookActivationActivity_ViewBinding(BookActivationActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBarWidget.class);
    // Throws IllegalStateException if code_input is missing from source or is not an EditText; the
    // quoted field name is what that message reports.
    target.codeInput = Utils.findRequiredViewAsType(source, R.id.code_input, "field 'codeInput'", EditText.class);
    target.deleteBtn = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'deleteBtn'", ImageView.class);
    target.nextBtn = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'nextBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    BookActivationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.codeInput = null;
    target.deleteBtn = null;
    target.nextBtn = null;
  }
}
