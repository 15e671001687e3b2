/*
 * Builds the recommendation screen from a list of word themes that setThemes replaces whole. Each
 * holder creates its child adapter, layout manager and spacing decoration once. On bind it only
 * feeds them the new theme's homeWords and updates the title. The "more" button opens
 * MoreRecommendWordActivity with the theme's localized name and its words list, which is a
 * separate field from the homeWords shown inline.
 */
package com.talnelio.finger.language.dictionary.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.activity.MoreRecommendWordActivity;
import com.talnelio.finger.language.dictionary.data.CountryManager;
import com.talnelio.finger.language.dictionary.network.model.WordRecommendModel;
import com.talnelio.finger.language.dictionary.utils.DisplayUtils;
import com.talnelio.finger.language.dictionary.widget.SpaceItemDecoration;

import java.util.List;

/*
* 每个主题作为一个holder，内部用独立的横向列表展示单词。
* */
public class RecommendWordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<WordRecommendModel.WordTheme> themes;
    private Context context;

    public RecommendWordAdapter(Context context) {
        this.context = context;
    }

    public void setThemes(List<WordRecommendModel.WordTheme> themes) {
        this.themes = themes;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return themes != null ? themes.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (themes != null && position < themes.size()) {
            ((WordRecommendHolder) holder).bind(themes.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WordRecommendHolder(LayoutInflater.from(context).inflate(R.layout.layout_recomment_words, parent, false));
    }

    public class WordRecommendHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView moreButton;
        /**
         * Kept as a field so bind can update the decoration's item count to match the word list
         * the row now holds.
         */
        private SpaceItemDecoration spaceDecoration;
        private RecyclerView wordList;
        private RecommendWordListAdapter wordAdapter;
        /**
         * Read by the "more" click handler at tap time, so the button opens the theme most
         * recently bound to this holder.
         */
        private WordRecommendModel.WordTheme theme;

        public WordRecommendHolder(final View view) {
            super(view);
            nameView = view.findViewById(R.id.word_theme_name);
            moreButton = view.findViewById(R.id.btn_more);
            moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MoreRecommendWordActivity.start(view.getContext(), CountryManager.getInstance().isChinese() ? theme.name : theme.nameEN, theme.words);
                }
            });
            wordAdapter = new RecommendWordListAdapter(view.getContext());
            spaceDecoration = new SpaceItemDecoration(DisplayUtils.dip2px(view.getContext(), 10f), LinearLayoutManager.HORIZONTAL);
            wordList = view.findViewById(R.id.word_recommend_list);
            // The child list's layout manager, decoration and adapter are attached here once per
            // holder, so rebinding only swaps data and never adds a second decoration.
            wordList.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
            wordList.addItemDecoration(spaceDecoration);
            wordList.setAdapter(wordAdapter);
        }

        public void bind(WordRecommendModel.WordTheme theme) {
            this.theme = theme;
            nameView.setText(CountryManager.getInstance().isChinese() ? theme.name : theme.nameEN);
            // A null homeWords counts as zero items, and the same list then goes to the child
            // adapter, which shows nothing for null.
            spaceDecoration.setItemCount(theme.homeWords != null?theme.homeWords.size():0);
            wordAdapter.setWords(theme.homeWords);
        }
    }
}
