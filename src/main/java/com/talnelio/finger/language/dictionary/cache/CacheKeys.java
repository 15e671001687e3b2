package com.talnelio.finger.language.dictionary.cache;

/**
 * Keys are built per appid so entries for different apps do not collide.
 */
public class CacheKeys {

    public static String recommendWordsKey(String appid) {
        return "recommend_words_" + appid;
    }

    /**
     * This key has no prefix; "a" and "b" give "a-b".
     */
    public static String pairKey(String firstLanguage, String secondLanguage) {
        return firstLanguage + "-" + secondLanguage;
    }

    public static String homeBannerKey(String appid) {
        return "home_banner_" + appid;
    }

    public static String wordCatalogKey(String appid) {
        return "word_catalog_" + appid;
    }

    public static String bookKey(String appid) {
        return "book_" + appid;
    }
}
