/*
 * Shows a chapter's exercises as a list. Each row holds a numbered title and two nested vertical
 * lists, one of questions and one of answers. Each holder builds its own question and answer
 * adapters and hands them this adapter's ChapterListener when the holder is created. setListener
 * therefore has to be called before the first rows are created. Nested scrolling is turned off in
 * the inner lists so that only the outer list scrolls.
 */
package com.talnelio.finger.language.dictionary.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.activity.BookChapterActivity;
import com.talnelio.finger.language.dictionary.network.model.BookModel;
import com.talnelio.finger.language.dictionary.utils.DisplayUtils;
import com.talnelio.finger.language.dictionary.widget.SpaceItemDecoration;

import java.util.ArrayList;

public class BookExerciseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<BookModel.Exercise> exercises;
    private BookChapterActivity.ChapterListener listener;

    public BookExerciseListAdapter(Context context) {
        this.context = context;
    }

    public void setListener(BookChapterActivity.ChapterListener listener) {
        this.listener = listener;
    }

    /**
     * No refresh is triggered here, unlike the other adapters' setters. The list only updates when
     * the caller notifies it or when the adapter is attached after this call.
     */
    public void setExercises(ArrayList<BookModel.Exercise> exercises) {
        this.exercises = exercises;
    }

    @Override
    public int getItemCount() {
        return exercises != null ? exercises.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (exercises != null && position < exercises.size()) {
            ((ExerciseHodler) holder).bind(exercises.get(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ExerciseHodler(LayoutInflater.from(context).inflate(R.layout.book_exercise_item, parent, false));
    }

    public class ExerciseHodler extends RecyclerView.ViewHolder {
        private TextView titleView;
        private LinearLayout questionLayout;
        private RecyclerView questionList;
        private LinearLayout answerLayout;
        private RecyclerView answerList;
        private BookExerciseQuestionListAdapter questionAdapter;
        private BookExerciseAnswerListAdapter answerAdapter;
        private SpaceItemDecoration decoration;

        public ExerciseHodler(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_exercise_title);
            questionLayout = (LinearLayout) itemView.findViewById(R.id.ll_question);
            questionList = (RecyclerView) itemView.findViewById(R.id.question_list);
            answerLayout = (LinearLayout) itemView.findViewById(R.id.ll_answer);
            answerList = (RecyclerView) itemView.findViewById(R.id.answer_list);
            // One decoration adds 10dp vertical spacing and is shared by this holder's question
            // and answer lists.
            decoration = new SpaceItemDecoration(DisplayUtils.dip2px(itemView.getContext(), 10), LinearLayoutManager.VERTICAL);

            //设置题目数据源
            questionAdapter = new BookExerciseQuestionListAdapter(itemView.getContext());
            // The listener is copied at construction, so holders created before setListener keep a
            // null listener.
            questionAdapter.setListener(listener);
            questionList.addItemDecoration(decoration);
            questionList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));
            // With nested scrolling off, the inner list does not take scroll gestures and the
            // outer list scrolls the whole row.
            questionList.setNestedScrollingEnabled(false);
            questionList.setAdapter(questionAdapter);

            //设置答案数据源
            answerAdapter = new BookExerciseAnswerListAdapter(itemView.getContext());
            answerAdapter.setListener(listener);
            answerList.addItemDecoration(decoration);
            answerList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));
            answerList.setNestedScrollingEnabled(false);
            answerList.setAdapter(answerAdapter);
        }

        public void bind(BookModel.Exercise exercise, int position) {
            // The title is prefixed with the 1-based position. For example, position 0 with title
            // "Greetings" gives "1、Greetings".
            titleView.setText((position + 1) + "、" + exercise.title);
            // An empty or missing question list hides the whole section. The inner adapter is not
            // cleared, because the hidden section is never shown.
            if (exercise.questions != null && exercise.questions.size() > 0) {
                questionLayout.setVisibility(View.VISIBLE);
                questionAdapter.setQuestions(exercise.questions);
            } else {
                questionLayout.setVisibility(View.GONE);
            }
            // Answers follow the same rule as questions: the section appears only when there is at
            // least one answer.
            if (exercise.answers != null && exercise.answers.size() > 0) {
                answerLayout.setVisibility(View.VISIBLE);
                answerAdapter.setAnswers(exercise.answers);
            } else {
                answerLayout.setVisibility(View.GONE);
            }
        }
    }
}
