/*
 * Reports facts about the installed app, the device and the running process, mostly through
 * MainApplication's context, with a fixed fallback whenever a lookup fails. getSts joins the
 * platform flag, Android ID, version name, OS release and channel into one URL-encoded query
 * string. The server time helpers derive a clock from values kept on MainApplication. The class
 * also checks thread and process identity and hashes passwords with Md5Util.
 */
package com.talnelio.finger.language.dictionary.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.talnelio.finger.language.dictionary.MainApplication;

public class PackageUtil {
    private static final String TAG = "PackageUtil";

    public static String getAndroidId() {
        String android_id = "";
        try {
            android_id = android.provider.Settings.Secure.getString(MainApplication.getInstance().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }

        return android_id;
    }

    /**
     * Falls back to official in three cases: the manifest has no meta-data bundle (the null
     * metaData throws and is caught), the key is absent, or its value is empty.
     */
    public static String getChannel() {
        String channel;
        try {
            Context context = MainApplication.getInstance();
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            Object value = appInfo.metaData.get("BUGLY_APP_CHANNEL");
            channel = value == null ? null : String.valueOf(value);
        } catch (Exception ex) {
            channel = null;
            LogUtil.logException(TAG, ex);
        }

        if (TextUtils.isEmpty(channel)) {
            channel = "official";
        }

        return channel;
    }

    /**
     * Scans the running processes for this pid. Returns null if none matches, or if the list is
     * unavailable, because a null list throws inside the try.
     */
    public static String getCurProcessName(Context context) {
        try {
            int pid = android.os.Process.myPid();

            ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);

            for (ActivityManager.RunningAppProcessInfo appProcess : activityManager
                    .getRunningAppProcesses()) {

                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }

        } catch (Exception ex) {
            LogUtil.logException(TAG, ex);
        }

        return null;
    }

    /**
     * Adds the time passed since MainApplication.lastEventTime, measured on the monotonic
     * elapsedRealtime clock, to launchTime. Example: launchTime 1,000,000, lastEventTime 5,000 and
     * elapsedRealtime 65,000 give 1,060,000, one minute later.
     */
    public static long getCurServerTime() {
        long curServerTime = MainApplication.launchTime + (SystemClock.elapsedRealtime() - MainApplication.lastEventTime);
        return curServerTime;
    }

    public static String getCurServerTimeStr() {
        String curServerTimeStr = AppUtils.formatTime(getCurServerTime(), "yyyyMMddHHmm");
        LogUtil.logDebug(TAG, "curServerTimeStr: " + curServerTimeStr);

        return curServerTimeStr;
    }

    /**
     * Uses the SIM's country ISO code, defaulting to CN when no SIM value is available.
     */
    public static String getPhoneCountryCode(Context context) {
        String countryCode = null;

        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        if (telephonyManager != null) {
            countryCode = telephonyManager.getSimCountryIso();
        }

        if (TextUtils.isEmpty(countryCode)) {
            countryCode = "CN";
        }

        return countryCode;
    }

    public static String getPlatformFlag() {
        return "a";
    }

    /**
     * The same clock moved back 60 * 1000 ms, so at minute resolution it names the preceding
     * minute.
     */
    public static String getPreServerTimeStr() {
        String preServerTimeStr = AppUtils.formatTime(getCurServerTime() - 60 * 1000, "yyyyMMddHHmm");
        LogUtil.logDebug(TAG, "preServerTimeStr: " + preServerTimeStr);

        return preServerTimeStr;
    }

    public static int getStatus(String statusKey) {
        return StatusUtil.getInstance().getStatus(statusKey);
    }

    /**
     * Field order is fixed: clientflag, udid, softver, sysver, channel, each value URL-encoded and
     * joined with ampersands, for example clientflag=a&udid=...&channel=official.
     */
    public static String getSts() {
        StringBuffer stringBuffer = new StringBuffer();

        stringBuffer.append("clientflag=").append(UrlEncodeUtil.encode(PackageUtil.getPlatformFlag()));
        stringBuffer.append("&udid=").append(UrlEncodeUtil.encode(PackageUtil.getAndroidId()));
        stringBuffer.append("&softver=").append(UrlEncodeUtil.encode(PackageUtil.getVersion()));
        stringBuffer.append("&sysver=").append(UrlEncodeUtil.encode(PackageUtil.getSystemVersion()));
        stringBuffer.append("&channel=").append(UrlEncodeUtil.encode(PackageUtil.getChannel()));

        return stringBuffer.toString();
    }

    public static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getVersion() {
        String version = "1.0.0";

        try {
            Context context = MainApplication.getInstance();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (Exception ex) {
            version = "1.0.0";
            LogUtil.logException(TAG, ex);
        }

        return version;
    }

    public static String getVersionCode() {
        return String.valueOf(getVersionCodeInt());
    }

    /**
     * Defaults to 1 when the package lookup fails.
     */
    public static int getVersionCodeInt() {
        int versionCode = 1;

        try {
            Context context = MainApplication.getInstance();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception ex) {
            versionCode = 1;
            LogUtil.logException(TAG, ex);
        }

        return versionCode;
    }

    /**
     * A thread without a Looper gets null from myLooper, which never equals the main Looper, so it
     * reports false.
     */
    public static boolean isInMainThread() {
        final Looper mainLooper = Looper.getMainLooper();
        final Looper myLooper = Looper.myLooper();
        return myLooper == mainLooper;
    }

    /**
     * True only for a process named exactly as the app package, ignoring case. Names ending in
     * :remote, and any other name, give false.
     */
    public static boolean isMainProcess(Context context) {
        boolean isOurProcess = false;
        String processName = getCurProcessName(context);
        LogUtil.logDebug(TAG, "processName: " + processName);

        if (!TextUtils.isEmpty(processName)) {
            if (processName.endsWith(":remote")) {//是否为子进程
                isOurProcess = false;
            } else if (processName.equalsIgnoreCase("com.talnelio.finger.language.dictionary")) {//是否为主进程名
                isOurProcess = true;
            }
        }

        return isOurProcess;
    }

    /**
     * Hashes twice: first the MD5 of the password, then the MD5 of that digest with a fixed salt
     * string appended. Null or empty input is returned unchanged and unhashed.
     */
    public static String md5Password(String password) {
        if (!TextUtils.isEmpty(password)) {
            String temp = Md5Util.md5(password);
            temp += "PASSWORD_SALT_PLACEHOLDER";
            password = Md5Util.md5(temp);
        }

        return password;
    }
}
