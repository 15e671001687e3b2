/*
 * Binds the activation screen's top bar, code field, delete icon and next button into
 * BookActivationActivity, and nulls them on unbind. Each lookup is required, so bind fails if the
 * inflated layout lacks any of the four ids; it must run after setContentView.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.widget.TopBarWidget;

public class BookActivationActivity$$ViewBinder<T extends BookActivationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.code_input, "field 'codeInput'");
    target.codeInput = finder.castView(view, R.id.code_input, "field 'codeInput'");
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'deleteBtn'");
    target.deleteBtn = finder.castView(view, R.id.btn_delete, "field 'deleteBtn'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'nextBtn'");
    target.nextBtn = finder.castView(view, R.id.btn_next, "field 'nextBtn'");
  }

  /**
   * Clears every field that bind set, so the target keeps no view references afterwards.
   */
  @Override public void unbind(T target) {
    target.topBar = null;
    target.codeInput = null;
    target.deleteBtn = null;
    target.nextBtn = null;
  }
}
