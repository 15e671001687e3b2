/*
 * Shows a chapter's words as rows with a thumbnail and the word's key. The thumbnail lookup and
 * playback of a tapped word both go through the chapter listener. setWords swaps in the whole list
 * and redraws. Each holder stores the word it last bound, so its single click handler plays the
 * video of the row currently shown. With no listener set, rows show no picture and ignore taps.
 */
package com.talnelio.finger.language.dictionary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.activity.BookChapterActivity;
import com.talnelio.finger.language.dictionary.network.model.BookModel;
import com.talnelio.finger.language.dictionary.widget.roundImageView.RoundImageView;

import java.util.ArrayList;

public class BookWordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private BookChapterActivity.ChapterListener listener;
    private Context context;
    /**
     * Public and assigned directly by setWords, so code that changes this list from outside must
     * call notifyDataSetChanged itself for the rows to follow.
     */
    public ArrayList<BookModel.Word> words;

    public BookWordListAdapter(Context context) {
        this.context = context;
    }

    public void setListener(BookChapterActivity.ChapterListener listener) {
        this.listener = listener;
    }

    public void setWords(ArrayList<BookModel.Word> words) {
        this.words = words;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return words != null ? words.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // When no list is set or the position lies past its end, the row is left untouched.
        if (words != null && position < words.size()) {
            ((WordHodler) holder).bind(words.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as RecommendWordListAdapter's default mode, which is why the
        // holder looks up the recommend_word ids.
        return new WordHodler(LayoutInflater.from(context).inflate(R.layout.word_recommend_item, parent, false));
    }

    public class WordHodler extends RecyclerView.ViewHolder {
        private RoundImageView picView;
        private TextView keyView;
        /**
         * Reassigned on each bind so that the click handler, created once per holder, plays the
         * video of the row now shown.
         */
        BookModel.Word word;

        public WordHodler(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.playVideo(word.videoFileName);
                    }
                }
            });
            picView = itemView.findViewById(R.id.recommend_word_pic);
            keyView = itemView.findViewById(R.id.recommend_word_key);
        }

        public void bind(BookModel.Word word) {
            this.word = word;
            String thumbnailPath = null;
            // The listener derives the thumbnail path from the word's video file name. With no
            // listener or an empty result, the picture view is cleared.
            if (listener != null) {
                thumbnailPath = listener.getThumbnailPath(word.videoFileName);
            }
            if (!TextUtils.isEmpty(thumbnailPath)) {
                ImageLoader.getInstance().displayImage(thumbnailPath, picView);
            } else {
                // Cancelling the pending load first keeps an earlier request for this recycled
                // view from displaying an old thumbnail after the view has been cleared.
                ImageLoader.getInstance().cancelDisplayTask(picView);
                picView.setImageDrawable(null);
            }
            keyView.setText(word.key);
        }
    }
}
