// Stand-in for the MobSDK: init does nothing; nothing reaches the network.
package com.mob;

import android.content.Context;

public class MobSDK {

    public static void init(Context context) {
    }
}
