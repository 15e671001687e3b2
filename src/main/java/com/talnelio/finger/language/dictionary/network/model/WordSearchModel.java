/*
 * Search results as a list of wordItem entries. They use the same word_id, key and first-letter
 * JSON keys as the catalog model, plus the two cixing fields.
 */
package com.talnelio.finger.language.dictionary.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WordSearchModel extends BaseModel {

    public List<wordItem> data;

    public static class wordItem {
        @SerializedName("word_id") public String wordId;
        @SerializedName("key_en") public String keyEN;
        @SerializedName("key_ch") public String keyCH;
        @SerializedName("cixing_ch") public String cixingCH;
        @SerializedName("cixing_en") public String cixingEN;
        @SerializedName("first_letter_of_pinyin") public String firstLetterOfPinyin;
        @SerializedName("first_letter_of_en") public String firstLetterOfEN;
    }

}
