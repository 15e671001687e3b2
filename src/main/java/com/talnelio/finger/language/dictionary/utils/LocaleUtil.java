/*
 * True whenever the default locale's language is Chinese, whatever its country or script.
 */
package com.talnelio.finger.language.dictionary.utils;

import java.util.Locale;

public class LocaleUtil {

    public static boolean isChinese() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }
}
