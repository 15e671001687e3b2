/*
 * Binds the top bar and the contryListView list of the zone code picker from a root view into the
 * activity, and clears both in unbind.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.widget.TopBarWidget;

public class SelectPhoneZoneCodeActivity_ViewBinding implements Unbinder {
  private SelectPhoneZoneCodeActivity target;

  public SelectPhoneZoneCodeActivity_ViewBinding(SelectPhoneZoneCodeActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBarWidget.class);
    // The id contry_list_view keeps the field's spelling; a layout using any other spelling would
    // make this required lookup throw.
    target.contryListView = Utils.findRequiredViewAsType(source, R.id.contry_list_view, "field 'contryListView'", ListView.class);
  }

  @Override
  public void unbind() {
    SelectPhoneZoneCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.contryListView = null;
  }
}
