/*
 * Fills the activity's top bar, circular user icon, user name and user phone fields from views
 * found in a root view, and clears them on unbind. The constructor does all the lookups, and
 * unbind can run only once after it.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.widget.TopBarWidget;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyInfomationActivity_ViewBinding implements Unbinder {
  private MyInfomationActivity target;

  public MyInfomationActivity_ViewBinding(MyInfomationActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view there is not of the
    // given class; the quoted field name only goes into that error message.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBarWidget.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    MyInfomationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.userIcon = null;
    target.userName = null;
    target.userPhone = null;
  }
}
