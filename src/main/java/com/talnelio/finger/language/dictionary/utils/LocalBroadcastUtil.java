/*
 * Wraps LocalBroadcastManager, which delivers intents only to receivers in the same process,
 * behind a singleton created eagerly. getInstance tries to bind the manager from MainApplication
 * on every call until one is obtained. While MainApplication.getInstance is null, register,
 * unregister and send do nothing.
 */
package com.talnelio.finger.language.dictionary.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.talnelio.finger.language.dictionary.MainApplication;

public class LocalBroadcastUtil {
    /**
     * Created at class load; broadcastManager stays null until getInstance finds a context.
     */
    private static LocalBroadcastUtil instance = new LocalBroadcastUtil();

    private LocalBroadcastManager broadcastManager;

    public static LocalBroadcastUtil getInstance() {
        instance.initManager(MainApplication.getInstance());
        return instance;
    }

    private void initManager(Context context) {
        if (context != null && broadcastManager == null) {
            broadcastManager = LocalBroadcastManager.getInstance(context);
        }
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        if (receiver != null && broadcastManager != null) {
            broadcastManager.unregisterReceiver(receiver);
        }
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (receiver != null && filter != null && broadcastManager != null) {
          broadcastManager.registerReceiver(receiver, filter);
        }
    }

    public void sendBroadcast(Intent intent) {
        if (broadcastManager != null) {
            broadcastManager.sendBroadcast(intent);
        }
    }
}
