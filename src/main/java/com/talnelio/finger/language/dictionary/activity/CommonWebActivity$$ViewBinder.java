/*
 * Finds the top bar and WebView views of a CommonWebActivity in the given source and assigns them
 * to the target's fields, with the cast type taken from each field. unbind sets both back to null.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talnelio.finger.language.dictionary.R;

public class CommonWebActivity$$ViewBinder<T extends CommonWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.commom_webview, "field 'commomWebview'");
    target.commomWebview = finder.castView(view, R.id.commom_webview, "field 'commomWebview'");
  }

  /**
   * Clears only the two bound fields.
   */
  @Override public void unbind(T target) {
    target.topBar = null;
    target.commomWebview = null;
  }
}
