/*
 * Connects a MainActivity to its home screen. The screen has three image buttons, a search entry
 * view, a banner with a placeholder text, a round book image, and a recommended-word RecyclerView
 * with its own placeholder. The constructor stores nine views into the activity, and unbind clears
 * them in the same order. No top bar is bound here.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.widget.roundImageView.RoundImageView;
import com.youth.banner.Banner;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.personalCenterBtn = Utils.findRequiredViewAsType(source, R.id.btn_personal_center, "field 'personalCenterBtn'", ImageView.class);
    target.gestureSearchBtn = Utils.findRequiredViewAsType(source, R.id.btn_gesture_search, "field 'gestureSearchBtn'", ImageView.class);
    target.catalogBtn = Utils.findRequiredViewAsType(source, R.id.btn_catalog, "field 'catalogBtn'", ImageView.class);
    // Only this entry is looked up without a cast, so any view type under word_search_entry is
    // accepted.
    target.wordSearchEntry = Utils.findRequiredView(source, R.id.word_search_entry, "field 'wordSearchEntry'");
    // Banner comes from the com.youth.banner library; the layout must declare that class, or a
    // subclass of it, under home_banner.
    target.homeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'homeBanner'", Banner.class);
    target.homeBannerPlaceholder = Utils.findRequiredViewAsType(source, R.id.home_banner_placeholder, "field 'homeBannerPlaceholder'", TextView.class);
    target.bookEntry = Utils.findRequiredViewAsType(source, R.id.iv_book_entry, "field 'bookEntry'", RoundImageView.class);
    // recommend_word_list is also the id used by MoreRecommendWordActivity's binding, but here it
    // fills the field recyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recommend_word_list, "field 'recyclerView'", RecyclerView.class);
    target.recommendWordPlaceholder = Utils.findRequiredViewAsType(source, R.id.recommend_word_placeholder, "field 'recommendWordPlaceholder'", TextView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personalCenterBtn = null;
    target.gestureSearchBtn = null;
    target.catalogBtn = null;
    target.wordSearchEntry = null;
    target.homeBanner = null;
    target.homeBannerPlaceholder = null;
    target.bookEntry = null;
    target.recyclerView = null;
    target.recommendWordPlaceholder = null;
  }
}
