/*
 * Gives static access to the application's cache. Every read and write runs under one lock, and
 * calls do nothing, or return null, while MainApplication.cache is null.
 */
package com.talnelio.finger.language.dictionary.cache;

import android.text.TextUtils;

import com.talnelio.finger.language.dictionary.MainApplication;

public class CacheHelper {

    private final static String LOCK = "lock";

    public static String getCachedString(String key) {
        String result = null;
        if (TextUtils.isEmpty(key) || (MainApplication.cache == null))
            return result;
        synchronized (LOCK) {
            result = MainApplication.cache.getAsString(key);
        }
        return result;
    }

    /**
     * expireTime is in seconds; putWithExpiry ignores an empty key or a null value.
     */
    public static void putCachedString(String key, String value, int expireTime) {
        if (MainApplication.cache == null)
            return;
        synchronized (LOCK) {
            MainApplication.cache.putWithExpiry(key, value, expireTime);
        }
    }
}
