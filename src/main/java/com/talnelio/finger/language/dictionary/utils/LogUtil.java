/*
 * Takes tags, messages and throwables and discards them: every method body is empty, so the
 * logging calls elsewhere produce no output.
 */
package com.talnelio.finger.language.dictionary.utils;

public class LogUtil {

    private static String TAG = "LogUtil";

    public static void logMessage(String tag, String msg) {
    }

    public static void logException(String tag, Throwable tr) {
    }

    public static void logDebug(String tag, String msg) {
    }
}
