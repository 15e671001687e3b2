/*
 * Recommended word themes: each theme has names and details in two languages and a list of words,
 * each with a video URL and a thumbnail. homeWords is not in the JSON, so it is null after
 * parsing.
 */
package com.talnelio.finger.language.dictionary.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WordRecommendModel extends BaseModel {

    public List<WordTheme> data;

    public static class WordTheme implements Serializable {
        @SerializedName("theme_id") public int themeId;
        @SerializedName("name") public String name;
        @SerializedName("name_en") public String nameEN;
        @SerializedName("detail") public String detail;
        @SerializedName("detail_en") public String detailEN;
        @SerializedName("words") public ArrayList<Word> words;

        public List<Word> homeWords;   //自定义, 非json数据
    }

    public static class Word implements Serializable {
        @SerializedName("word_id") public String wordId;
        @SerializedName("key_en") public String keyEN;
        @SerializedName("key_ch") public String keyCH;
        @SerializedName("video_url") public String videoUrl;
        /**
         * The JSON key video_pic is read into videoThumbnail.
         */
        @SerializedName("video_pic") public String videoThumbnail;
    }
}
