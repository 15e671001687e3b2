// Stand-in for the Bugly SDK: init only records that it ran; no crash reports are sent.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    private static volatile boolean initialized;

    public static void init(Context context, String appId, boolean isDebug) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
