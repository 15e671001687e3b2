package com.talnelio.finger.language.dictionary.utils;

import android.text.TextUtils;

public class GsonUtil {
    public static <T> T fromJson(String json, Class<T> classOfT) {
        T t = null;

        if (!TextUtils.isEmpty(json)) {
            try {
                com.a.a.e gson = new com.a.a.e();
                t = gson.a(json, classOfT);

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
                com.a.a.e gson = new com.a.a.e();
                json = gson.a(src);

            } catch (Exception ex) {
                LogUtil.logException("GsonUtil", ex);
            }

        }

        return json;
    }
}
