/*
 * Shows recommended words as tappable cards with a thumbnail and a localized key, and tapping a
 * card opens WordStudyActivity for that word. The word id travels through the item view's tag.
 * bind stores the id, and the click handler, created once per holder, reads it back, so a click
 * targets the word now shown. The showMore flag, fixed at construction, picks between two row
 * layouts.
 */
package com.talnelio.finger.language.dictionary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.activity.WordStudyActivity;
import com.talnelio.finger.language.dictionary.data.CountryManager;
import com.talnelio.finger.language.dictionary.network.model.WordRecommendModel;
import com.talnelio.finger.language.dictionary.widget.roundImageView.RoundImageView;

import java.util.List;

public class RecommendWordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<WordRecommendModel.Word> words;
    private boolean showMore;

    public RecommendWordListAdapter(Context context) {
        // This form starts with no words and the word_recommend_item layout; words arrive later
        // through setWords, as the theme rows in RecommendWordAdapter supply them.
        this(context, null, false);

    }

    public RecommendWordListAdapter(Context context, List<WordRecommendModel.Word> words, boolean showMore) {
        this.context = context;
        this.words = words;
        this.showMore = showMore;
    }

    public void setWords(List<WordRecommendModel.Word> words) {
        this.words = words;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return words != null ? words.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (words != null && position < words.size()) {
            ((WordHodler) holder).bind(words.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WordHodler(LayoutInflater.from(context).inflate(showMore?R.layout.more_word_recommend_item:R.layout.word_recommend_item, parent, false));
    }

    public class WordHodler extends RecyclerView.ViewHolder {
        private RoundImageView picView;
        private TextView keyView;

        public WordHodler(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag holds the word id stored in bind; String.valueOf turns it into the
                    // text form passed to the activity.
                    WordStudyActivity.start(itemView.getContext(), String.valueOf(v.getTag()));
                }
            });
            this.picView = itemView.findViewById(R.id.recommend_word_pic);
            keyView = itemView.findViewById(R.id.recommend_word_key);
        }

        public void bind(WordRecommendModel.Word word) {
            // The thumbnail address comes straight from the word's videoThumbnail field.
            ImageLoader.getInstance().displayImage(word.videoThumbnail, picView);
            keyView.setText(CountryManager.getInstance().isChinese() ? word.keyCH : word.keyEN);
            itemView.setTag(word.wordId);
        }
    }
}
