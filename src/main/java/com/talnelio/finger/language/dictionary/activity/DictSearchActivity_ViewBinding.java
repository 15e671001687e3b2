/*
 * Connects a DictSearchActivity to a screen with a search-condition area, a result area and a
 * guide overlay. The condition area holds three MyGridView grids and a search button. The result
 * area holds three condition images and a ListView. The guide has its own container and close
 * control. The constructor fills all thirteen fields, and unbind clears the same thirteen in the
 * same order.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.widget.MyGridView;
import com.talnelio.finger.language.dictionary.widget.TopBarWidget;

public class DictSearchActivity_ViewBinding implements Unbinder {
  private DictSearchActivity target;

  public DictSearchActivity_ViewBinding(DictSearchActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBarWidget.class);
    // Plain findRequiredView: the two area containers, the guide view and its close control are
    // only checked to exist under source, not cast.
    target.searchConditionLayout = Utils.findRequiredView(source, R.id.search_condition_layout, "field 'searchConditionLayout'");
    // These lookups throw IllegalStateException if the view under the id is a stock GridView
    // rather than a MyGridView, because the cast to the given class fails.
    target.locationGridView = Utils.findRequiredViewAsType(source, R.id.location_gridview, "field 'locationGridView'", MyGridView.class);
    target.handTypeGridView = Utils.findRequiredViewAsType(source, R.id.hand_type_gridview, "field 'handTypeGridView'", MyGridView.class);
    target.sportsGridView = Utils.findRequiredViewAsType(source, R.id.sports_gridview, "field 'sportsGridView'", MyGridView.class);
    target.searchBtn = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'searchBtn'", TextView.class);
    target.searchResultLayout = Utils.findRequiredView(source, R.id.search_result_layout, "field 'searchResultLayout'");
    // The id search_condition_Location has a capital L. Resource ids are case-sensitive, so the
    // layout must use that exact spelling.
    target.searchConditionLocation = Utils.findRequiredViewAsType(source, R.id.search_condition_Location, "field 'searchConditionLocation'", ImageView.class);
    target.searchConditionHandtype = Utils.findRequiredViewAsType(source, R.id.search_condition_handtype, "field 'searchConditionHandtype'", ImageView.class);
    target.searchConditionSports = Utils.findRequiredViewAsType(source, R.id.search_condition_sports, "field 'searchConditionSports'", ImageView.class);
    target.searchResultList = Utils.findRequiredViewAsType(source, R.id.search_result_list, "field 'searchResultList'", ListView.class);
    target.dictGuideView = Utils.findRequiredView(source, R.id.dict_guide_view, "field 'dictGuideView'");
    target.guideCloseBtn = Utils.findRequiredView(source, R.id.btn_guide_close, "field 'guideCloseBtn'");
  }

  @Override
  public void unbind() {
    DictSearchActivity target = this.target;
    // Rejects a second unbind on a binding that has already released its activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
