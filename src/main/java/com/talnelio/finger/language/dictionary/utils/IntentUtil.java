/*
 * Opens a URI with an ACTION_VIEW intent. Failures such as ActivityNotFoundException when no app
 * matches, or a null string, are caught; Errors are caught too, so the call never throws.
 */
package com.talnelio.finger.language.dictionary.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IntentUtil {

    public static void openUri(Context context, String uri) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
        } catch (Exception ex) {
            LogUtil.logException("IntentUtil", ex);
        } catch (Error error) {
            LogUtil.logException("IntentUtil", error);
        }
    }
}
