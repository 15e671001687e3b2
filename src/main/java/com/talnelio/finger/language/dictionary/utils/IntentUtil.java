package com.talnelio.finger.language.dictionary.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IntentUtil {

    public static void openUri(Context context, String uri) {
        try {
            Uri uri2 = Uri.parse(uri);

            context.startActivity(new Intent("android.intent.action.VIEW", uri2));
        } catch (Exception ex) {
            LogUtil.logException("IntentUtil", ex);
        } catch (Error error) {
            LogUtil.logException("IntentUtil", error);
        }
    }
}
