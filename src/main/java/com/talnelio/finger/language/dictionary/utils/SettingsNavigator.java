/*
 * Opens the system wireless settings screen; the intent carries no FLAG_ACTIVITY_NEW_TASK, so the
 * context should be an activity.
 */
package com.talnelio.finger.language.dictionary.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public class SettingsNavigator {

    public static void openNetworkSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
