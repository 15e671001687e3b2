/*
 * Converts between JSON text and objects with a new Gson on each call. It returns null for null or
 * empty input and for any parse or serialization failure, so callers must null-check.
 */
package com.talnelio.finger.language.dictionary.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

public class GsonUtil {
    public static <T> T fromJson(String json, Class<T> classOfT) {
        T t = null;

        if (!TextUtils.isEmpty(json)) {
            try {
                Gson gson = new Gson();
                t = gson.fromJson(json, classOfT);

            } catch (Exception ex) {
                LogUtil.logException("GsonUtil", ex);
            }

        }

        return t;
    }

    public static String toJson(Object src) {
        String json = null;

        if (src != null) {
            try {
                Gson gson = new Gson();
                json = gson.toJson(src);

            } catch (Exception ex) {
                LogUtil.logException("GsonUtil", ex);
            }

        }

        return json;
    }
}
