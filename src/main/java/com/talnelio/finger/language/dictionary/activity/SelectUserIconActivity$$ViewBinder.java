/*
 * Looks up the five views of the icon picker layout by id and stores them in the activity's
 * fields, casting the three buttons to TextView. unbind sets the same five fields back to null so
 * the activity stops holding the views.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talnelio.finger.language.dictionary.R;

public class SelectUserIconActivity$$ViewBinder<T extends SelectUserIconActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only shows up in the error raised when a required id is not found in
    // source, so every listed id must exist in the layout.
    view = finder.findRequiredView(source, R.id.bg_view, "field 'bgView'");
    target.bgView = view;
    view = finder.findRequiredView(source, R.id.content_view, "field 'contentView'");
    target.contentView = view;
    view = finder.findRequiredView(source, R.id.btn_photo, "field 'photoBtn'");
    target.photoBtn = finder.castView(view, R.id.btn_photo, "field 'photoBtn'");
    view = finder.findRequiredView(source, R.id.btn_gallery, "field 'galleryBtn'");
    target.galleryBtn = finder.castView(view, R.id.btn_gallery, "field 'galleryBtn'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'cancelBtn'");
    target.cancelBtn = finder.castView(view, R.id.btn_cancel, "field 'cancelBtn'");
  }

  @Override
  public void unbind(T target) {
    target.bgView = null;
    target.contentView = null;
    target.photoBtn = null;
    target.galleryBtn = null;
    target.cancelBtn = null;
  }
}
