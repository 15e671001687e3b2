/*
 * Null-tolerant helpers over org.json. parseObject turns text into a JSONObject, and the getters
 * read a child object, array or scalar by key. Each getter checks has and isNull first, so absent
 * or JSON-null keys fall through to a default. Every exception, including a null obj or a type
 * mismatch, is swallowed.
 */
package com.talnelio.finger.language.dictionary.utils;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParserUtil {


    public static JSONObject parseObject(String json) {
        JSONObject obj = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                obj = new JSONObject(json);
            } catch (JSONException e) {
                 LogUtil.logException("JsonParserUtil", e);
            }
        }

        return obj;
    }

    /**
     * Null when objs is null, the index is out of range or the element is not an object.
     */
    public static JSONObject getJsonObjectAt(JSONArray objs, int index) {
        JSONObject jo = null;
        try {
            jo = objs.getJSONObject(index);
        } catch (Exception e) {
            LogUtil.logException("JsonParserUtil", e);
        }

        return jo;
    }

    public static JSONObject getJsonObject(JSONObject obj, String key) {
        JSONObject jo = null;
        try {
            if(obj.has(key) && !obj.isNull(key)) {
                jo = obj.getJSONObject(key);
            }
        } catch (Exception e) {
            LogUtil.logException("JsonParserUtil", e);
        }

        return jo;
    }

    public static JSONArray getJsonArray(JSONObject obj, String key) {
        JSONArray jo = null;
        try {

            if(obj.has(key) && !obj.isNull(key)) {


                jo = obj.getJSONArray(key);

            }
        } catch (Exception ex) {
        }

        return jo;
    }

    /**
     * Returns an empty string, never null, for a missing, null or unreadable key. Numbers and
     * booleans come back as their text form through getString.
     */
    public static String getString(JSONObject obj, String key) {
        String str = "";

        try {

            if(obj.has(key) && !obj.isNull(key)) {


                str = obj.getString(key);

                if (str == null) {
                    str = "";
                }
            }
        } catch (Exception ex) {
        }

        return str;
    }

    /**
     * -9999999 marks a missing, null or non-numeric value, so callers must compare against it.
     * org.json getInt also converts numeric strings and truncates doubles.
     */
    public static int getInt(JSONObject obj, String key) {
        int value = -9999999;

        try {

            if(obj.has(key) && !obj.isNull(key)) {


                value = obj.getInt(key);
            }
        } catch (Exception ex) {
        }

        return value;
    }

    public static long getLong(JSONObject obj, String key) {
        long value = -9999999;

        try {

            if(obj.has(key) && !obj.isNull(key)) {


                value = obj.getLong(key);
            }
        } catch (Exception ex) {
        }

        return value;
    }
}
