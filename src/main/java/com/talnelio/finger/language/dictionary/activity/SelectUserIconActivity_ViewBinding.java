/*
 * Binds a background view, a content view and three text buttons for photo, gallery and cancel
 * from a root view into the activity, and nulls all five on unbind.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnelio.finger.language.dictionary.R;

public class SelectUserIconActivity_ViewBinding implements Unbinder {
  private SelectUserIconActivity target;

  public SelectUserIconActivity_ViewBinding(SelectUserIconActivity target, View source) {
    this.target = target;

    // bgView and contentView are looked up untyped, so they may be any View subclass in the
    // layout, while the three buttons below must be a TextView or a subclass.
    target.bgView = Utils.findRequiredView(source, R.id.bg_view, "field 'bgView'");
    target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.photoBtn = Utils.findRequiredViewAsType(source, R.id.btn_photo, "field 'photoBtn'", TextView.class);
    target.galleryBtn = Utils.findRequiredViewAsType(source, R.id.btn_gallery, "field 'galleryBtn'", TextView.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'cancelBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    SelectUserIconActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgView = null;
    target.contentView = null;
    target.photoBtn = null;
    target.galleryBtn = null;
    target.cancelBtn = null;
  }
}
