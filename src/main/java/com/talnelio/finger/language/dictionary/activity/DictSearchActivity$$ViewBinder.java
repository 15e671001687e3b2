/*
 * Copies views from an inflated DictSearchActivity layout into that activity's fields and later
 * clears them. bind looks up each required view by resource id through the ButterKnife finder and
 * casts it to the field's type. unbind nulls the same thirteen fields. The activity's own code
 * reads these fields only after bind has run.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.talnelio.finger.language.dictionary.R;

public class DictSearchActivity$$ViewBinder<T extends com.talnelio.finger.language.dictionary.activity.DictSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted field name goes
    // into the error ButterKnife reports, so a renamed id breaks binding at startup rather than
    // later.
    view = finder.findRequiredView(source, R.id.top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.top_bar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.search_condition_layout, "field 'searchConditionLayout'");
    // Fields typed as plain View are assigned directly, because no castView step is needed for
    // them.
    target.searchConditionLayout = view;
    view = finder.findRequiredView(source, R.id.location_gridview, "field 'locationGridView'");
    target.locationGridView = finder.castView(view, R.id.location_gridview, "field 'locationGridView'");
    view = finder.findRequiredView(source, R.id.hand_type_gridview, "field 'handTypeGridView'");
    target.handTypeGridView = finder.castView(view, R.id.hand_type_gridview, "field 'handTypeGridView'");
    view = finder.findRequiredView(source, R.id.sports_gridview, "field 'sportsGridView'");
    target.sportsGridView = finder.castView(view, R.id.sports_gridview, "field 'sportsGridView'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'searchBtn'");
    target.searchBtn = finder.castView(view, R.id.btn_search, "field 'searchBtn'");
    view = finder.findRequiredView(source, R.id.search_result_layout, "field 'searchResultLayout'");
    target.searchResultLayout = view;
    view = finder.findRequiredView(source, R.id.search_condition_Location, "field 'searchConditionLocation'");
    target.searchConditionLocation = finder.castView(view, R.id.search_condition_Location, "field 'searchConditionLocation'");
    view = finder.findRequiredView(source, R.id.search_condition_handtype, "field 'searchConditionHandtype'");
    target.searchConditionHandtype = finder.castView(view, R.id.search_condition_handtype, "field 'searchConditionHandtype'");
    view = finder.findRequiredView(source, R.id.search_condition_sports, "field 'searchConditionSports'");
    target.searchConditionSports = finder.castView(view, R.id.search_condition_sports, "field 'searchConditionSports'");
    view = finder.findRequiredView(source, R.id.search_result_list, "field 'searchResultList'");
    target.searchResultList = finder.castView(view, R.id.search_result_list, "field 'searchResultList'");
    view = finder.findRequiredView(source, R.id.dict_guide_view, "field 'dictGuideView'");
    target.dictGuideView = view;
    view = finder.findRequiredView(source, R.id.btn_guide_close, "field 'guideCloseBtn'");
    target.guideCloseBtn = view;
  }

  /**
   * Clears exactly the fields bind sets. resultIconView and resultTipView are not touched here,
   * since the activity fills them itself from an inflated list footer.
   */
  @Override public void unbind(T target) {
    target.topBar = null;
    target.searchConditionLayout = null;
    target.locationGridView = null;
    target.handTypeGridView = null;
    target.sportsGridView = null;
    target.searchBtn = null;
    target.searchResultLayout = null;
    target.searchConditionLocation = null;
    target.searchConditionHandtype = null;
    target.searchConditionSports = null;
    target.searchResultList = null;
    target.dictGuideView = null;
    target.guideCloseBtn = null;
  }
}
