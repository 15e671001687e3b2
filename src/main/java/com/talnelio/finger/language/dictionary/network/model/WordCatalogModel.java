package com.talnelio.finger.language.dictionary.network.model;

import java.util.List;

public class WordCatalogModel extends BaseModel {

    public List<Word> data;

    public static class Word {
        @com.a.a.a.c(a = "word_id") public String wordId;
        @com.a.a.a.c(a = "key_en") public String keyEN;
        @com.a.a.a.c(a = "key_ch") public String keyCH;
        @com.a.a.a.c(a = "first_letter_of_pinyin") public String firstLetterOfPinyin;
        @com.a.a.a.c(a = "first_letter_of_en") public String firstLetterOfEN;

        public boolean isGroup;  //自定义, 非json数据
        public String groupKey;  //自定义, 非json数据
    }
}
