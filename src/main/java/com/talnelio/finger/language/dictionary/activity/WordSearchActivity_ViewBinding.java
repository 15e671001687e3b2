/*
 * Binds the word search screen from a root view into the activity: a search input with clear and
 * cancel buttons, a history area with its list and clear button, and a result area with its list
 * and a no-data view. unbind nulls all nine fields.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnelio.finger.language.dictionary.R;

public class WordSearchActivity_ViewBinding implements Unbinder {
  private WordSearchActivity target;

  public WordSearchActivity_ViewBinding(WordSearchActivity target, View source) {
    this.target = target;

    target.searchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'searchInput'", EditText.class);
    target.cancelBtn = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'cancelBtn'", TextView.class);
    target.searchClearBtn = Utils.findRequiredViewAsType(source, R.id.btn_search_clear, "field 'searchClearBtn'", ImageView.class);
    // The history, result and no-data containers are found as plain View, so only their presence
    // at these ids is checked, not their class.
    target.searchHistoryView = Utils.findRequiredView(source, R.id.search_history_view, "field 'searchHistoryView'");
    target.historyClearBtn = Utils.findRequiredViewAsType(source, R.id.btn_history_clear, "field 'historyClearBtn'", TextView.class);
    target.searchHistoryList = Utils.findRequiredViewAsType(source, R.id.search_history_list, "field 'searchHistoryList'", ListView.class);
    target.searchResultView = Utils.findRequiredView(source, R.id.search_result_view, "field 'searchResultView'");
    // searchNoDataView is bound from no_data_view, an id without the search_ prefix its neighbors
    // use, so renaming the field does not change which id it reads.
    target.searchNoDataView = Utils.findRequiredView(source, R.id.no_data_view, "field 'searchNoDataView'");
    target.searchResultList = Utils.findRequiredViewAsType(source, R.id.search_result_list, "field 'searchResultList'", ListView.class);
  }

  @Override
  public void unbind() {
    WordSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchInput = null;
    target.cancelBtn = null;
    target.searchClearBtn = null;
    target.searchHistoryView = null;
    target.historyClearBtn = null;
    target.searchHistoryList = null;
    target.searchResultView = null;
    target.searchNoDataView = null;
    target.searchResultList = null;
  }
}
