// Stand-in for the Bugly SDK: init does nothing; no crash reports are sent.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {

    public static void init(Context context, String appId, boolean isDebug) {
    }
}
