/*
 * Shows short toasts, by resource id or by text, through the application context; Toast needs a
 * looper thread, so call these from the main thread.
 */
package com.talnelio.finger.language.dictionary.utils;

import android.widget.Toast;

import com.talnelio.finger.language.dictionary.MainApplication;

public class ToastUtils {

    public static void showToast(int resId) {
        showToast(MainApplication.getInstance().getString(resId));
    }

    public static void showToast(String text) {
        Toast.makeText(MainApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
