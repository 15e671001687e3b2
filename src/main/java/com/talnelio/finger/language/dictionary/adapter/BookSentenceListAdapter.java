/*
 * Lists a book chapter's sentences as numbered text rows and hands a tapped row's video file name
 * to the chapter listener for playback. setSentences installs the whole list and redraws every
 * row. Each holder keeps the sentence it last bound, so its click handler, built once, acts on the
 * row now shown. Without a listener, taps do nothing.
 */
package com.talnelio.finger.language.dictionary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.activity.BookChapterActivity;
import com.talnelio.finger.language.dictionary.network.model.BookModel;

import java.util.ArrayList;

public class BookSentenceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private BookChapterActivity.ChapterListener listener;
    private Context context;
    private ArrayList<BookModel.Sentence> sentences;

    public BookSentenceListAdapter(Context context) {
        this.context = context;
    }

    public void setListener(BookChapterActivity.ChapterListener listener) {
        this.listener = listener;
    }

    public void setSentences(ArrayList<BookModel.Sentence> sentences) {
        this.sentences = sentences;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return sentences != null ? sentences.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A row is bound only while a list is set and the position lies inside it; otherwise the
        // row keeps whatever it showed before.
        if (sentences != null && position < sentences.size()) {
            ((SentenceHodler) holder).bind(sentences.get(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SentenceHodler(LayoutInflater.from(context).inflate(R.layout.book_sentence_item, parent, false));
    }

    public class SentenceHodler extends RecyclerView.ViewHolder {

        private TextView sentenceView;
        /**
         * Updated on every bind, so the click handler reads the sentence now shown rather than the
         * one the holder was first created for.
         */
        private BookModel.Sentence sentence;

        public SentenceHodler(View itemView) {
            super(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.playVideo(sentence.videoFileName);
                    }
                }
            });
            sentenceView = itemView.findViewById(R.id.tv_sentence);
        }

        public void bind(BookModel.Sentence sentence, int index) {
            this.sentence = sentence;
            // Numbering is one-based: position 0 with key "hello" shows "1、hello", and position 4
            // shows "5、" before its key.
            sentenceView.setText((index + 1) + "、" + sentence.key);
        }
    }
}
