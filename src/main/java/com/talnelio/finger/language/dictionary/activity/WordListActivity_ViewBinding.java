/*
 * Binds the word list screen's top bar, slider LinearLayout, word ListView and two text views from
 * a root view into the activity, and nulls all five in unbind.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.widget.TopBarWidget;

public class WordListActivity_ViewBinding implements Unbinder {
  private WordListActivity target;

  public WordListActivity_ViewBinding(WordListActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBarWidget.class);
    // sliderLayout is typed as LinearLayout, so slider_layout must be a LinearLayout or a subclass
    // for this lookup to pass.
    target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.slider_layout, "field 'sliderLayout'", LinearLayout.class);
    target.wordListView = Utils.findRequiredViewAsType(source, R.id.word_list_view, "field 'wordListView'", ListView.class);
    // tipView and tvTips are two separate TextViews bound from different ids, tip_view and
    // tv_tips.
    target.tipView = Utils.findRequiredViewAsType(source, R.id.tip_view, "field 'tipView'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    WordListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.sliderLayout = null;
    target.wordListView = null;
    target.tipView = null;
    target.tvTips = null;
  }
}
