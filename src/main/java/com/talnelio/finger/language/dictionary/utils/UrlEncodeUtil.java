/*
 * Makes a value ready to place in a URL query; both null input and an encoding failure come back
 * as the empty string.
 */
package com.talnelio.finger.language.dictionary.utils;

import java.net.URLEncoder;

public class UrlEncodeUtil {

    /**
     * UTF-8 URL encoding; null gives "".
     */
    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            // Spaces become "+" and reserved characters become %XX escapes, so "a b&c" gives
            // "a+b%26c".
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception ex) {
            LogUtil.logException("UrlEncodeUtil", ex);
            return "";
        }
    }
}
