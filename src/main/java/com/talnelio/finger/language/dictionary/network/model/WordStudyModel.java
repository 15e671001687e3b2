/*
 * Study record list; each item pairs a categoryId with a list of strings, matched to JSON keys by
 * field name.
 */
package com.talnelio.finger.language.dictionary.network.model;

import java.io.Serializable;
import java.util.List;

public class WordStudyModel implements Serializable {

    public List<WordStudyItem> items;

    public static class WordStudyItem {
        public String categoryId;
        public List<String> studys;
    }
}
