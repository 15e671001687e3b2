/*
 * Lists the questions of one exercise. Each row shows an "(n)" number when there is more than one
 * question, plus a horizontal list of the question's videos. Each holder creates its own video
 * adapter and decoration, and passes the ChapterListener on at holder creation. setListener
 * therefore has to be called before rows are created. setQuestions replaces the list and refreshes
 * it.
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
import com.talnelio.finger.language.dictionary.activity.BookChapterActivity;
import com.talnelio.finger.language.dictionary.network.model.BookModel;
import com.talnelio.finger.language.dictionary.utils.DisplayUtils;
import com.talnelio.finger.language.dictionary.widget.SpaceItemDecoration;

import java.util.ArrayList;

public class BookExerciseQuestionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * A null list counts as zero rows.
     */
    private ArrayList<BookModel.Question> questions;
    private BookChapterActivity.ChapterListener listener;

    public BookExerciseQuestionListAdapter(Context context) {
        this.context = context;
    }

    public void setListener(BookChapterActivity.ChapterListener listener) {
        this.listener = listener;
    }

    public void setQuestions(ArrayList<BookModel.Question> questions) {
        this.questions = questions;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return questions != null ? questions.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions outside the list are left unbound.
        if (questions != null && position < questions.size()) {
            ((ExerciseQuestionHodler) holder).bind(questions.get(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExerciseQuestionHodler(LayoutInflater.from(context).inflate(R.layout.book_exercise_question_item, parent, false));
    }

    public class ExerciseQuestionHodler extends RecyclerView.ViewHolder {

        private TextView numView;
        private RecyclerView videoList;
        private SpaceItemDecoration decoration;
        private BookExerciseQuestionVideoListAdapter videoAdapter;

        public ExerciseQuestionHodler(View itemView) {
            super(itemView);
            numView = (TextView) itemView.findViewById(R.id.question_num);

            videoAdapter = new BookExerciseQuestionVideoListAdapter(itemView.getContext());
            // The listener is read once here, so holders made before setListener pass on null.
            videoAdapter.setListener(listener);
            // Each holder owns its decoration, because the decoration is given a per-question
            // count on every bind.
            decoration = new SpaceItemDecoration(DisplayUtils.dip2px(itemView.getContext(), 10), LinearLayoutManager.HORIZONTAL);

            videoList = (RecyclerView) itemView.findViewById(R.id.question_video_list);
            videoList.addItemDecoration(decoration);
            videoList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            // Nested scrolling is off so that only the outer list takes vertical scrolling.
            videoList.setNestedScrollingEnabled(false);
            videoList.setAdapter(videoAdapter);
        }

        public void bind(BookModel.Question question, int position) {
            // With two questions, the second shows "(2)  ", while a single question shows no
            // number.
            if (getItemCount() > 1) {
                numView.setVisibility(View.VISIBLE);
                numView.setText("(" + (position + 1) + ")  ");
            } else {
                numView.setVisibility(View.GONE);
            }
            // The count is reset on every bind because a recycled holder may now show a question
            // with a different number of videos. A null list counts as 0.
            decoration.setItemCount(question.videoNames != null ? question.videoNames.size() : 0);
            // The names are passed through unchanged, even when null.
            videoAdapter.setVideoNames(question.videoNames);
        }
    }
}
