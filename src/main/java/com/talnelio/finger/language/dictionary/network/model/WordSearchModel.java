package com.talnelio.finger.language.dictionary.network.model;

import java.util.List;

public class WordSearchModel extends BaseModel {

    public List<wordItem> data;

    public static class wordItem {
        @com.a.a.a.c(a = "word_id") public String wordId;
        @com.a.a.a.c(a = "key_en") public String keyEN;
        @com.a.a.a.c(a = "key_ch") public String keyCH;
        @com.a.a.a.c(a = "cixing_ch") public String cixingCH;
        @com.a.a.a.c(a = "cixing_en") public String cixingEN;
        @com.a.a.a.c(a = "first_letter_of_pinyin") public String firstLetterOfPinyin;
        @com.a.a.a.c(a = "first_letter_of_en") public String firstLetterOfEN;
    }

}
