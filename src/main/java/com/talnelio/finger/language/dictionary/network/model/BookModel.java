/*
 * Gson mapping of a book response. data holds the book name, media paths and suffixes, and a list
 * of chapter groups; each group holds chapters with words, sentences and exercises.
 * @SerializedName maps the snake_case JSON keys onto the Java field names. Chapter and its
 * children implement Serializable, while ChapterGroup and Data do not.
 */
package com.talnelio.finger.language.dictionary.network.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class BookModel extends BaseModel {

    public Data data;

    public static class Data {
        @SerializedName("book_content") public ArrayList<ChapterGroup> chapterGroups;
        @SerializedName("book_name") public String bookName;
        @SerializedName("thumbnail_path") public String thumbnailPath;
        @SerializedName("video_path") public String videoPath;
        @SerializedName("answer_pic_path") public String answerPicPath;
        @SerializedName("thumbnail_suffix") public String thumbnailSuffix;
        @SerializedName("video_suffix") public String videoSuffix;
    }

    public static class ChapterGroup {
        @SerializedName("chapter_group_name") public String name;
        @SerializedName("chapters") public ArrayList<Chapter> chapters;
    }

    public static class Chapter implements Serializable {
        @SerializedName("lesson_video_file_name") public String videoFileName;
        @SerializedName("name") public String name;
        @SerializedName("serial_number") public String serialNumber;
        @SerializedName("words") public ArrayList<Word> words;
        @SerializedName("exercises") public ArrayList<Exercise> exercises;
        /**
         * The JSON key is the singular "sentence", while the field is named sentences.
         */
        @SerializedName("sentence") public ArrayList<Sentence> sentences;

        /**
         * True when the chapter has no lesson video name, no words and no exercises. Sentences are
         * not checked, so a chapter with all four empty also returns true. For example,
         * videoFileName "" with words null and exercises an empty list gives true.
         */
        public boolean onlyHasSentence() {
            return (TextUtils.isEmpty(videoFileName) && (words == null || words.size() <= 0) && (exercises == null || exercises.size() <= 0));
        }
    }

    public static class Word implements Serializable {
        @SerializedName("key") public String key;
        @SerializedName("video_file_name") public String videoFileName;
    }

    public static class Sentence implements Serializable {
        @SerializedName("key") public String key;
        @SerializedName("video_file_name") public String videoFileName;
    }

    public static class Exercise implements Serializable {
        @SerializedName("title") public String title;
        /**
         * Questions and answers are separate lists, and each question lists several video names.
         */
        @SerializedName("questions") public ArrayList<BookModel.Question> questions;
        @SerializedName("answers") public ArrayList<Answer> answers;
    }

    public static class Question implements Serializable {
        @SerializedName("video_names") public ArrayList<String> videoNames;
    }

    public static class Answer implements Serializable {
        @SerializedName("text") public String text;
        @SerializedName("video_name") public String videoName;
        @SerializedName("img_name") public String imgName;
    }

}
