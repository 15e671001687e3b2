/*
 * A lazily created wrapper for the whole process over one private preferences file. Every read and
 * write goes through the single SharedPreferences obtained with the application context, so
 * getInstance works before any activity exists.
 */
package com.talnelio.finger.language.dictionary.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.talnelio.finger.language.dictionary.MainApplication;

/**
 * The app's key-value settings, kept in one SharedPreferences file.
 */
public class PreferenceUtils {
    /**
     * AppDriver.reset clears this field by name through reflection, so renaming it breaks the
     * per-test reset.
     */
    private static PreferenceUtils instance;
    private SharedPreferences preferences;

    private PreferenceUtils(Context context) {
        preferences = context.getSharedPreferences("finger_language", Context.MODE_PRIVATE);
    }

    public static synchronized PreferenceUtils getInstance() {
        if (instance == null) {
            instance = new PreferenceUtils(MainApplication.getInstance());
        }
        return instance;
    }

    public String getString(String key) {
        // A missing key reads as the empty string, never as null.
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes the file in the background, so a
        // read right after the write already sees the new value.
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
