/*
 * Looks up the three views a BuyActivity needs from the given source through the Finder and stores
 * each in the matching field of the target after a checked cast; unbind clears those same fields.
 * ButterKnife's findRequiredView throws when an id is missing, and the quoted field name goes into
 * that error.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.widget.LoadingBarWidget;
import com.talnelio.finger.language.dictionary.widget.TopBarWidget;

public class BuyActivity$$ViewBinder<T extends BuyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = (TopBarWidget) finder.castView(view, R.id.top_bar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.commom_webview, "field 'commomWebview'");
    target.commomWebview = (WebView) finder.castView(view, R.id.commom_webview, "field 'commomWebview'");
    view = finder.findRequiredView(source, R.id.loadingBar, "field 'loadingBar'");
    target.loadingBar = (LoadingBarWidget) finder.castView(view, R.id.loadingBar, "field 'loadingBar'");
  }

  /**
   * Nulls only the three bound fields, so the target stops holding its views; no other state is
   * touched.
   */
  @Override public void unbind(T target) {
    target.topBar = null;
    target.commomWebview = null;
    target.loadingBar = null;
  }
}
