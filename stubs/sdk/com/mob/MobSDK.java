// Stand-in for the MobSDK: init only records that it ran; nothing reaches the network.
package com.mob;

import android.content.Context;

public class MobSDK {

    private static volatile boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
