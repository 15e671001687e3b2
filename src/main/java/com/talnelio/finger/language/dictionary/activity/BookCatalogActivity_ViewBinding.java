/*
 * Connects a BookCatalogActivity to its top bar and the RecyclerView with id book_catalog_list,
 * and clears both fields again in unbind.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.view.View;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.widget.TopBarWidget;

public class BookCatalogActivity_ViewBinding implements Unbinder {
  private BookCatalogActivity target;

  public BookCatalogActivity_ViewBinding(BookCatalogActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBarWidget.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.book_catalog_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BookCatalogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields means a repeated unbind stops at the check above
    // rather than touching the activity again.
    this.target = null;

    target.topBar = null;
    target.recyclerView = null;
  }
}
