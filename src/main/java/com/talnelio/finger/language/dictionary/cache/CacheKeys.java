package com.talnelio.finger.language.dictionary.cache;

/**
 * Keys are built per user id so entries for different users do not collide.
 */
public class CacheKeys {

    public static String recommendWordsKey(String userId) {
        return "recommend_words_" + userId;
    }

    /**
     * This key has no prefix; user "a" and word "b" give "a-b".
     */
    public static String wordDetailKey(String userId, String wordId) {
        return userId + "-" + wordId;
    }

    public static String homeBannerKey(String userId) {
        return "home_banner_" + userId;
    }

    public static String wordCatalogKey(String userId) {
        return "word_catalog_" + userId;
    }

    public static String bookKey(String userId) {
        return "book_" + userId;
    }
}
