/*
 * Connects a GuideActivity to its guide container, a no-network tip and two text views, and clears
 * them in unbind. Unlike most other activity bindings in this package, it binds no top bar.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnelio.finger.language.dictionary.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    // Both the guide container and the no-network tip are looked up without a cast, so only their
    // presence under source is checked.
    target.guideView = Utils.findRequiredView(source, R.id.guide_layout, "field 'guideView'");
    target.noNetworkTip = Utils.findRequiredView(source, R.id.no_network_tip, "field 'noNetworkTip'");
    target.guideRegisterBtn = Utils.findRequiredViewAsType(source, R.id.btn_guide_register, "field 'guideRegisterBtn'", TextView.class);
    target.guideLoginBtn = Utils.findRequiredViewAsType(source, R.id.btn_guide_login, "field 'guideLoginBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.guideView = null;
    target.noNetworkTip = null;
    target.guideRegisterBtn = null;
    target.guideLoginBtn = null;
  }
}
