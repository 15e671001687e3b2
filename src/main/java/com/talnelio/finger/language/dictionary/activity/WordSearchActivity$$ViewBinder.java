/*
 * Connects the word search screen's view fields to the views in its inflated layout, and releases
 * them again. bind looks up each id through the Finder as a required view. Where the field is
 * narrower than View, it casts the view to the field's type. unbind sets the same nine fields back
 * to null, so a field added to one method has to be added to the other.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talnelio.finger.language.dictionary.R;

public class WordSearchActivity$$ViewBinder<T extends com.talnelio.finger.language.dictionary.activity.WordSearchActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted text names the field, so an error about a missing view can say which field it
        // was for.
        view = finder.findRequiredView(source, R.id.search_input, "field 'searchInput'");
        target.searchInput = finder.castView(view, R.id.search_input, "field 'searchInput'");
        view = finder.findRequiredView(source, R.id.btn_cancel, "field 'cancelBtn'");
        target.cancelBtn = finder.castView(view, R.id.btn_cancel, "field 'cancelBtn'");
        view = finder.findRequiredView(source, R.id.btn_search_clear, "field 'searchClearBtn'");
        target.searchClearBtn = finder.castView(view, R.id.btn_search_clear, "field 'searchClearBtn'");
        view = finder.findRequiredView(source, R.id.search_history_view, "field 'searchHistoryView'");
        // The history, result and no-data containers are declared as plain View fields, so they
        // are assigned without a cast.
        target.searchHistoryView = view;
        view = finder.findRequiredView(source, R.id.btn_history_clear, "field 'historyClearBtn'");
        target.historyClearBtn = finder.castView(view, R.id.btn_history_clear, "field 'historyClearBtn'");
        view = finder.findRequiredView(source, R.id.search_history_list, "field 'searchHistoryList'");
        target.searchHistoryList = finder.castView(view, R.id.search_history_list, "field 'searchHistoryList'");
        view = finder.findRequiredView(source, R.id.search_result_view, "field 'searchResultView'");
        target.searchResultView = view;
        view = finder.findRequiredView(source, R.id.no_data_view, "field 'searchNoDataView'");
        target.searchNoDataView = view;
        view = finder.findRequiredView(source, R.id.search_result_list, "field 'searchResultList'");
        target.searchResultList = finder.castView(view, R.id.search_result_list, "field 'searchResultList'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the activity's views be released; bind has to run again
        // before any of these fields is used.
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
