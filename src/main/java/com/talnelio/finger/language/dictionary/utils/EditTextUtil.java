/*
 * A null field and a field with no text both count as empty, so callers need no null check first.
 */
package com.talnelio.finger.language.dictionary.utils;

import android.text.TextUtils;
import android.widget.EditText;

public class EditTextUtil {

    public static boolean isEmpty(EditText editText) {
        return editText == null || TextUtils.isEmpty(editText.getText());
    }
}
