// Stand-in for the Alibaba feedback SDK: keeps the values set in static fields and opens the
// feedback as an e-mail draft instead of the SDK's own screen.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONObject;

public class FeedbackAPI {

    private static Context appContext;
    private static JSONObject appExtInfo;
    private static String userNick;
    private static int backIcon;

    public static void init(Application application, String key, String secret) {
        // The key and secret are ignored, whereas the real FeedbackAPI needs them to reach its
        // feedback service.
        appContext = application.getApplicationContext();
    }

    public static void setAppExtInfo(JSONObject extInfo) {
        appExtInfo = extInfo;
    }

    public static void setUserNick(String nick) {
        userNick = nick;
    }

    public static void setBackIcon(int resId) {
        // The icon is only stored, since no feedback screen of the SDK's own is shown here.
        backIcon = resId;
    }

    /**
     * Starts a mailto: draft whose subject names the user and whose body is the ext info. Does
     * nothing before init.
     */
    public static void openFeedbackActivity() {
        if (appContext == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback from " + userNick);
        intent.putExtra(Intent.EXTRA_TEXT, String.valueOf(appExtInfo));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }

    public static JSONObject getAppExtInfo() {
        return appExtInfo;
    }

    public static String getUserNick() {
        return userNick;
    }

    public static int getBackIcon() {
        return backIcon;
    }
}
