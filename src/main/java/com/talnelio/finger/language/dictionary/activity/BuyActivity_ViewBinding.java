/*
 * Connects a BuyActivity to its top bar, a WebView and a LoadingBarWidget, and unbind nulls all
 * three fields. unbind can succeed only once, because it clears target before the fields.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.widget.LoadingBarWidget;
import com.talnelio.finger.language.dictionary.widget.TopBarWidget;

public class BuyActivity_ViewBinding implements Unbinder {
  private BuyActivity target;

  public BuyActivity_ViewBinding(BuyActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBarWidget.class);
    // The id commom_webview is shared with CommonWebActivity's binding, so each of those layouts
    // must declare a WebView under that exact id.
    target.commomWebview = Utils.findRequiredViewAsType(source, R.id.commom_webview, "field 'commomWebview'", WebView.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.loadingBar, "field 'loadingBar'", LoadingBarWidget.class);
  }

  @Override
  public void unbind() {
    BuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.commomWebview = null;
    target.loadingBar = null;
  }
}
