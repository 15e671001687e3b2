/*
 * Word catalog list with English and Chinese keys and the first letters of the pinyin and the
 * English word. The isGroup and groupKey fields are not in the JSON, so they are false and null
 * after parsing.
 */
package com.talnelio.finger.language.dictionary.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WordCatalogModel extends BaseModel {

    public List<Word> data;

    public static class Word {
        @SerializedName("word_id") public String wordId;
        @SerializedName("key_en") public String keyEN;
        @SerializedName("key_ch") public String keyCH;
        @SerializedName("first_letter_of_pinyin") public String firstLetterOfPinyin;
        @SerializedName("first_letter_of_en") public String firstLetterOfEN;

        public boolean isGroup;  //自定义, 非json数据
        public String groupKey;  //自定义, 非json数据
    }
}
