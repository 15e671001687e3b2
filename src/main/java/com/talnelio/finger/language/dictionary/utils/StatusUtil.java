/*
 * An eagerly created singleton whose getStatus answers 0 for every key, including null.
 */
package com.talnelio.finger.language.dictionary.utils;

/**
 * Only PackageUtil.getStatus reads this, and nothing calls that: no status is kept.
 */
public class StatusUtil {
    private static final StatusUtil instance = new StatusUtil();

    public static StatusUtil getInstance() {
        return instance;
    }

    public int getStatus(String statusKey) {
        return 0;
    }
}
