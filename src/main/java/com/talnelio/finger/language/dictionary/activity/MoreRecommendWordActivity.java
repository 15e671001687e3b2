/*
 * Full-screen, three-column grid of recommended words shown under a title the caller gives. start
 * packs the title and the word list into the intent under keys name and all_words. onCreate reads
 * them back before initViews uses them to set the title and build the adapter.
 */
package com.talnelio.finger.language.dictionary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talnelio.finger.language.dictionary.BaseTopBarActivity;
import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.adapter.RecommendWordListAdapter;
import com.talnelio.finger.language.dictionary.network.model.WordRecommendModel;
import com.talnelio.finger.language.dictionary.utils.DisplayUtils;
import com.talnelio.finger.language.dictionary.widget.MoreRecommendWordSpaceItemDecoration;
import com.talnelio.finger.language.dictionary.widget.TopBarWidget;

import java.util.ArrayList;

public class MoreRecommendWordActivity extends BaseTopBarActivity {

    @Bind(R.id.top_bar)
    TopBarWidget topBar;

    @Bind(R.id.recommend_word_list)
    RecyclerView recommendWordList;

    RecommendWordListAdapter adapter;

    String title;

    ArrayList<WordRecommendModel.Word> words = null;

    /**
     * 进入页面
     */
    public static void start(Context context, String title, ArrayList<WordRecommendModel.Word> words) {
        // Nothing is launched for a null or empty list, so a screen opened through here always has
        // words to show.
        if (context != null && words != null && words.size() != 0) {
            Intent intent = new Intent(context, MoreRecommendWordActivity.class);
            intent.putExtra("name", title);
            intent.putExtra("all_words", words);
            context.startActivity(intent);
        }
    }

    private void initViews() {
        topBar.setTopBarBtnClickListener(this);
        topBar.setTitle(title);

        int screenWidth = DisplayUtils.getScreenWidth(this);
        int left = DisplayUtils.dip2px(this, 20.0F);
        int itemWidth = DisplayUtils.dip2px(this, 100.0F);
        // Spacing is whatever remains of each third of the width, after the left margin is
        // removed, once the item width is taken off. For example, with a width of 1080 px, left 60
        // and item 300: (1080 - 60) / 3 - 300 = 40. Integer division drops any remainder.
        int itemSpacing = (screenWidth - left)/3 - itemWidth;
        adapter = new RecommendWordListAdapter(this, words, true);
        recommendWordList.setLayoutManager(new GridLayoutManager(this, 3));
        recommendWordList.addItemDecoration(new MoreRecommendWordSpaceItemDecoration(itemSpacing));
        recommendWordList.setAdapter(adapter);
    }

    @Override
    public void onBackClick() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_recommend_word);
        title = getIntent().getStringExtra("name");
        // This is an unchecked cast; the extra holds whatever list start put under all_words.
        words = (ArrayList<WordRecommendModel.Word>) getIntent().getSerializableExtra("all_words");
        // Binding must come after setContentView so the ids can be found, and before initViews,
        // which uses the bound views.
        ButterKnife.bind(this);
        initViews();
    }
}
