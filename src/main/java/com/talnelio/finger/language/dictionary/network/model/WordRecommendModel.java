package com.talnelio.finger.language.dictionary.network.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WordRecommendModel extends BaseModel {

    public List<WordTheme> data;

    public static class WordTheme implements Serializable {
        @com.a.a.a.c(a = "theme_id") public int themeId;
        @com.a.a.a.c(a = "name") public String name;
        @com.a.a.a.c(a = "name_en") public String nameEN;
        @com.a.a.a.c(a = "detail") public String detail;
        @com.a.a.a.c(a = "detail_en") public String detailEN;
        @com.a.a.a.c(a = "words") public ArrayList<Word> words;

        public List<Word> homeWords;   //自定义, 非json数据
    }

    public static class Word implements Serializable {
        @com.a.a.a.c(a = "word_id") public String wordId;
        @com.a.a.a.c(a = "key_en") public String keyEN;
        @com.a.a.a.c(a = "key_ch") public String keyCH;
        @com.a.a.a.c(a = "video_url") public String videoUrl;
        @com.a.a.a.c(a = "video_pic") public String videoThumbnail;
    }
}
