/*
 * Connects a MoreRecommendWordActivity to its top bar and the RecyclerView under
 * recommend_word_list, and releases both in unbind.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.view.View;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.widget.TopBarWidget;

public class MoreRecommendWordActivity_ViewBinding implements Unbinder {
  private MoreRecommendWordActivity target;

  public MoreRecommendWordActivity_ViewBinding(MoreRecommendWordActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBarWidget.class);
    // This is the same id as MainActivity's recommended-word list, though there the field is named
    // recyclerView; each lookup searches only its own source view.
    target.recommendWordList = Utils.findRequiredViewAsType(source, R.id.recommend_word_list, "field 'recommendWordList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MoreRecommendWordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line the binding cannot release the activity again.
    this.target = null;

    target.topBar = null;
    target.recommendWordList = null;
  }
}
