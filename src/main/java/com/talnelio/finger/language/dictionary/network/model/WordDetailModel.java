/*
 * Gson mapping of a word detail response. data holds the word's keys in both languages,
 * descriptive fields, and lists of videos and example sentences. The three getters read only the
 * first element of a list and return null when the list is null or empty.
 */
package com.talnelio.finger.language.dictionary.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WordDetailModel extends BaseModel {

    public Data data;

    public static class Data {

        @SerializedName("word_id") public String wordId;
        @SerializedName("key_en") public String keyEN;
        @SerializedName("key_ch") public String keyCH;
        @SerializedName("cixing_ch") public String cixingCH;
        @SerializedName("cixing_en") public String cixingEN;
        @SerializedName("first_letter_of_pinyin") public String firstLetterOfPinyin;
        @SerializedName("first_letter_of_en") public String firstLetterOfEn;
        @SerializedName("motion_location") public String motionLocation;
        @SerializedName("motion_direction") public String motionDirection;
        @SerializedName("category_id") public int categoryId;
        @SerializedName("category_name") public String categoryName;
        @SerializedName("version") public int version;
        @SerializedName("etyma") public String etyma;
        @SerializedName("figure_num") public String figureNum;
        @SerializedName("no_free_time") public boolean noFreeTime;
        @SerializedName("videos") public List<Video> videos;
        @SerializedName("sentences") public List<Sentence> sentences;

        /**
         * Only the first sentence is exposed: for sentences [a, b] it returns a, and for null or
         * [] it returns null.
         */
        public Sentence getSentence() {
            return sentences == null || sentences.size() == 0 ? null : sentences.get(0);
        }

        /**
         * Uses videos.get(0) whatever its label is; a first entry with a null url also returns
         * null.
         */
        public String getWordVideoUrl() {
            return videos == null || videos.size() == 0 ? null : videos.get(0).url;
        }

        public String getWordVideoPicUrl() {
            return videos == null || videos.size() == 0 ? null : videos.get(0).pic;
        }
    }

    /**
     * label is carried as an int from the JSON, and the getters never read it.
     */
    public static class Video {
        @SerializedName("label") public int label;
        @SerializedName("video_url") public String url;
        @SerializedName("video_pic") public String pic;
    }

    public static class Sentence {
        @SerializedName("sentence_en") public String sentenceEN;
        @SerializedName("sentence_ch") public String sentenceCH;
        @SerializedName("video_pic") public String pic;
        @SerializedName("video_url") public String url;
    }

}
