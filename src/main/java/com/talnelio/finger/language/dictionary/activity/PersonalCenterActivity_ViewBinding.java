/*
 * Finds eight views of the personal center layout in a root view and writes them into the
 * activity's fields, then nulls those same fields in unbind. Lookups run in order and stop at the
 * first missing or mistyped view, so the fields after it stay unset.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnelio.finger.language.dictionary.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
  private PersonalCenterActivity target;

  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target, View source) {
    this.target = target;

    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'closeBtn'", ImageView.class);
    // The user icon is typed as CircleImageView, so the layout must hold that class or a subclass
    // at user_icon or the lookup throws.
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
    target.myInfomation = Utils.findRequiredViewAsType(source, R.id.my_infomation, "field 'myInfomation'", TextView.class);
    target.myCollection = Utils.findRequiredViewAsType(source, R.id.my_collection, "field 'myCollection'", TextView.class);
    target.feedback = Utils.findRequiredViewAsType(source, R.id.feed_back, "field 'feedback'", TextView.class);
    target.setting = Utils.findRequiredViewAsType(source, R.id.setting, "field 'setting'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonalCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is dropped before the fields are nulled, so any later unbind hits the null
    // check above.
    this.target = null;

    target.closeBtn = null;
    target.userIcon = null;
    target.userName = null;
    target.userPhone = null;
    target.myInfomation = null;
    target.myCollection = null;
    target.feedback = null;
    target.setting = null;
  }
}
