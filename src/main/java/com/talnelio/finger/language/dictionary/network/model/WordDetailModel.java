package com.talnelio.finger.language.dictionary.network.model;

import java.util.List;

public class WordDetailModel extends BaseModel {

    public Data data;

    public static class Data {

        @com.a.a.a.c(a = "word_id") public String wordId;
        @com.a.a.a.c(a = "key_en") public String keyEN;
        @com.a.a.a.c(a = "key_ch") public String keyCH;
        @com.a.a.a.c(a = "cixing_ch") public String cixingCH;
        @com.a.a.a.c(a = "cixing_en") public String cixingEN;
        @com.a.a.a.c(a = "first_letter_of_pinyin") public String firstLetterOfPinyin;
        @com.a.a.a.c(a = "first_letter_of_en") public String firstLetterOfEn;
        @com.a.a.a.c(a = "motion_location") public String motionLocation;
        @com.a.a.a.c(a = "motion_direction") public String motionDirection;
        @com.a.a.a.c(a = "category_id") public int categoryId;
        @com.a.a.a.c(a = "category_name") public String categoryName;
        @com.a.a.a.c(a = "version") public int version;
        @com.a.a.a.c(a = "etyma") public String etyma;
        @com.a.a.a.c(a = "figure_num") public String figureNum;
        @com.a.a.a.c(a = "no_free_time") public boolean noFreeTime;
        @com.a.a.a.c(a = "videos") public List<Video> videos;
        @com.a.a.a.c(a = "sentences") public List<Sentence> sentences;

        public Sentence getSentence() {
            return sentences == null || sentences.size() == 0 ? null : sentences.get(0);
        }

        public String getWordVideoUrl() {
            return videos == null || videos.size() == 0 ? null : videos.get(0).url;
        }

        public String getWordVideoPicUrl() {
            return videos == null || videos.size() == 0 ? null : videos.get(0).pic;
        }
    }

    public static class Video {
        @com.a.a.a.c(a = "label") public int label;
        @com.a.a.a.c(a = "video_url") public String url;
        @com.a.a.a.c(a = "video_pic") public String pic;
    }

    public static class Sentence {
        @com.a.a.a.c(a = "sentence_en") public String sentenceEN;
        @com.a.a.a.c(a = "sentence_ch") public String sentenceCH;
        @com.a.a.a.c(a = "video_pic") public String pic;
        @com.a.a.a.c(a = "video_url") public String url;
    }

}
