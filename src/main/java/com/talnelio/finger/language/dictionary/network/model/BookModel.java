package com.talnelio.finger.language.dictionary.network.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class BookModel extends BaseModel {

    public Data data;

    public static class Data {
        @com.a.a.a.c(a = "book_content") public ArrayList<ChapterGroup> chapterGroups;
        @com.a.a.a.c(a = "book_name") public String bookName;
        @com.a.a.a.c(a = "thumbnail_path") public String thumbnailPath;
        @com.a.a.a.c(a = "video_path") public String videoPath;
        @com.a.a.a.c(a = "answer_pic_path") public String answerPicPath;
        @com.a.a.a.c(a = "thumbnail_suffix") public String thumbnailSuffix;
        @com.a.a.a.c(a = "video_suffix") public String videoSuffix;
    }

    public static class ChapterGroup {
        @com.a.a.a.c(a = "chapter_group_name") public String name;
        @com.a.a.a.c(a = "chapters") public ArrayList<Chapter> chapters;
    }

    public static class Chapter implements Serializable {
        @com.a.a.a.c(a = "lesson_video_file_name") public String videoFileName;
        @com.a.a.a.c(a = "name") public String name;
        @com.a.a.a.c(a = "serial_number") public String serialNumber;
        @com.a.a.a.c(a = "words") public ArrayList<Word> words;
        @com.a.a.a.c(a = "exercises") public ArrayList<Exercise> exercises;
        @com.a.a.a.c(a = "sentence") public ArrayList<Sentence> sentences;

        public boolean onlyHasSentence() {
            return (TextUtils.isEmpty(videoFileName) && (words == null || words.size() <= 0) && (exercises == null || exercises.size() <= 0));
        }
    }

    public static class Word implements Serializable {
        @com.a.a.a.c(a = "key") public String key;
        @com.a.a.a.c(a = "video_file_name") public String videoFileName;
    }

    public static class Sentence implements Serializable {
        @com.a.a.a.c(a = "key") public String key;
        @com.a.a.a.c(a = "video_file_name") public String videoFileName;
    }

    public static class Exercise implements Serializable {
        @com.a.a.a.c(a = "title") public String title;
        @com.a.a.a.c(a = "questions") public ArrayList<BookModel.Question> questions;
        @com.a.a.a.c(a = "answers") public ArrayList<Answer> answers;
    }

    public static class Question implements Serializable {
        @com.a.a.a.c(a = "video_names") public ArrayList<String> videoNames;
    }

    public static class Answer implements Serializable {
        @com.a.a.a.c(a = "text") public String text;
        @com.a.a.a.c(a = "video_name") public String videoName;
        @com.a.a.a.c(a = "img_name") public String imgName;
    }

}
