/*
 * Builds the server time endpoint URL, adding the current milliseconds as parameter t so every
 * call yields a distinct URL.
 */
package com.talnelio.finger.language.dictionary.utils;

import com.talnelio.finger.language.dictionary.network.ServerUrls;

public class TimeUrlUtil {
    public static String getServerTimeUrl() {
        String url = ServerUrls.apiUrl + "sys/time?t=" + System.currentTimeMillis();
        return url;
    }
}
