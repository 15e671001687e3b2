/*
 * Formats epoch milliseconds by a pattern in the default time zone, reads the current year, and
 * builds a 17-digit timestamp file name.
 */
package com.talnelio.finger.language.dictionary.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AppUtils {

    public static String formatTime(long timeMillis, String pattern) {
        // Locale.US keeps digits and month names the same on any device, and a new formatter per
        // call means no SimpleDateFormat is shared, since that class is not thread-safe.
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(timeMillis));
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * A file name from the current time, e.g. "20240101120000123".
     */
    public static String newFileName() {
        return formatTime(System.currentTimeMillis(), "yyyyMMddHHmmssSSS");
    }
}
