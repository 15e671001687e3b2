package com.talnelio.finger.language.dictionary.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnelio.finger.language.dictionary.R;
import com.talnelio.finger.language.dictionary.activity.BookChapterActivity;
import com.talnelio.finger.language.dictionary.widget.roundImageView.RoundImageView;

import java.util.ArrayList;

/**
 * Shows one thumbnail per video name. Both the thumbnail lookup and playback go through the
 * chapter listener, so without a listener the items show no image and taps do nothing.
 */
class BookExerciseQuestionVideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<String> videoNames;
    private BookChapterActivity.ChapterListener listener;

    public BookExerciseQuestionVideoListAdapter(Context context) {
        this.context = context;
    }

    public void setListener(BookChapterActivity.ChapterListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the given list reference and redraws every item. Null shows an empty list.
     */
    public void setVideoNames(ArrayList<String> videoNames) {
        this.videoNames = videoNames;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return videoNames != null ? videoNames.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (videoNames != null && position < videoNames.size()) {
            ((BookExerciseQuestionVideoHolder) holder).bind(videoNames.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BookExerciseQuestionVideoHolder(LayoutInflater.from(context).inflate(R.layout.book_exercise_question_video_item, parent, false));
    }

    public class BookExerciseQuestionVideoHolder extends RecyclerView.ViewHolder {

        private RoundImageView videoPic;
        /**
         * Set on every bind, so the click handler, created once per holder, plays the video of the
         * item now shown rather than the one it was first built for.
         */
        private String videoName;

        public BookExerciseQuestionVideoHolder(View itemView) {
            super(itemView);
            videoPic = itemView.findViewById(R.id.video_pic);
            videoPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.playVideo(videoName);
                    }
                }
            });
        }

        public void bind(String videoName) {
            String thumbnailPath = null;
            this.videoName = videoName;
            if (listener != null) {
                thumbnailPath = listener.getThumbnailPath(videoName);
            }
            // The image is loaded only when the listener returned a non-empty path. A null or
            // empty path clears the image view, which may hold an earlier row's picture.
            if (!TextUtils.isEmpty(thumbnailPath)) {
                ImageLoader.getInstance().displayImage(thumbnailPath, videoPic);
            } else {
                ImageLoader.getInstance().cancelDisplayTask(videoPic);
                videoPic.setImageDrawable(null);
            }
        }
    }
}
