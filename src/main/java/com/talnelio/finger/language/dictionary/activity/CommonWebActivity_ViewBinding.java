/*
 * Connects a CommonWebActivity to its top bar and WebView and releases both in unbind. Compared
 * with BuyActivity's binding, it lacks only the loading bar.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.widget.TopBarWidget;

public class CommonWebActivity_ViewBinding implements Unbinder {
  private CommonWebActivity target;

  public CommonWebActivity_ViewBinding(CommonWebActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBarWidget.class);
    target.commomWebview = Utils.findRequiredViewAsType(source, R.id.commom_webview, "field 'commomWebview'", WebView.class);
  }

  @Override
  public void unbind() {
    CommonWebActivity target = this.target;
    // A second unbind on the same binding reaches this throw, since the line below has already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.commomWebview = null;
  }
}
