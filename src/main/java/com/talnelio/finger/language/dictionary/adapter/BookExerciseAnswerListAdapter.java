/*
 * Lists the answers of one exercise. Each answer is shown as text, an image or a video thumbnail,
 * depending on which of its fields is filled. The ChapterListener from the chapter screen turns
 * image and video names into paths and plays videos. Images are displayed with Universal Image
 * Loader. An "(n)" number appears only when the list holds more than one answer.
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

class BookExerciseAnswerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private ArrayList<BookModel.Answer> answers;
    /**
     * May be null. Every use checks it, and without it no image or thumbnail is loaded and
     * thumbnail taps do nothing.
     */
    private BookChapterActivity.ChapterListener listener;


    public BookExerciseAnswerListAdapter(Context context) {
        this.context = context;
    }

    public void setListener(BookChapterActivity.ChapterListener listener) {
        this.listener = listener;
    }

    public void setAnswers(ArrayList<BookModel.Answer> answers) {
        this.answers = answers;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return answers != null ? answers.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (answers != null && position < answers.size()) {
            ((BookExerciseAnswerHolder) holder).bind(answers.get(position), position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BookExerciseAnswerHolder(LayoutInflater.from(context).inflate(R.layout.book_exercise_answer_item, parent, false));
    }

    public class BookExerciseAnswerHolder extends RecyclerView.ViewHolder {
        private TextView numView;
        private TextView textView;
        private RoundImageView picView;
        private View videoView;
        private RoundImageView videoPicView;
        private BookModel.Answer answer;

        public BookExerciseAnswerHolder(View itemView) {
            super(itemView);
            numView = (TextView) itemView.findViewById(R.id.answer_num);
            textView = (TextView) itemView.findViewById(R.id.answer_txt);
            picView = (RoundImageView) itemView.findViewById(R.id.answer_pic);
            videoView = itemView.findViewById(R.id.answer_video);
            videoPicView = (RoundImageView) itemView.findViewById(R.id.answer_video_pic);
            // Set once per holder. The click reads the adapter's current listener and this
            // holder's current answer, so it plays the video of whatever answer is bound now.
            videoPicView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.playVideo(answer.videoName);
                    }
                }
            });
        }

        public void bind(BookModel.Answer answer, int position) {
            this.answer = answer;
            // Numbers count from 1. With three answers, position 0 shows "(1)  ", while a single
            // answer shows no number.
            if (getItemCount() > 1) {
                numView.setVisibility(View.VISIBLE);
                numView.setText("(" + (position + 1) + ")  ");
            } else {
                numView.setVisibility(View.GONE);
            }
            // Text wins over an image and an image wins over a video, so only the first filled
            // field is shown.
            if (!TextUtils.isEmpty(answer.text)) {
                textView.setVisibility(View.VISIBLE);
                picView.setVisibility(View.GONE);
                videoView.setVisibility(View.GONE);
                textView.setText(answer.text);
            } else if (!TextUtils.isEmpty(answer.imgName)) {
                textView.setVisibility(View.GONE);
                picView.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.GONE);
                String imgPath = null;
                if (listener != null) {
                    // The listener supplies the local path for the image name; this adapter does
                    // not build paths itself.
                    imgPath = listener.getAnswerPicPath(answer.imgName);
                }
                // An empty or missing path means no image request is made.
                if (!TextUtils.isEmpty(imgPath)) {
                    ImageLoader.getInstance().displayImage(imgPath, picView);
                }
            } else if (!TextUtils.isEmpty(answer.videoName)) {
                textView.setVisibility(View.GONE);
                picView.setVisibility(View.GONE);
                videoView.setVisibility(View.VISIBLE);
                String thumbnail = null;
                if (listener != null) {
                    // The thumbnail path is derived from the video name by the listener, the same
                    // name later passed to playVideo.
                    thumbnail = listener.getThumbnailPath(answer.videoName);
                }
                if (!TextUtils.isEmpty(thumbnail)) {
                    ImageLoader.getInstance().displayImage(thumbnail, videoPicView);
                }
            }
        }
    }
}
