/*
 * Stores the signed-in user's id, nickname, phone, token and icon in PreferenceUtils under fixed
 * user_ keys, and the getters read the same keys back. Login state depends only on the token,
 * which RequestParamUtil also uses for the Authorization header.
 */
package com.talnelio.finger.language.dictionary.utils;

import android.text.TextUtils;

public class UserInfoUtil {

    public static void setUserId(String userId) {
        PreferenceUtils.getInstance().putString("user_id", userId);
    }

    /**
     * A null or empty token counts as logged out.
     */
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * Overwrites all five keys with empty strings instead of removing them, which isLoggedIn then
     * treats as logged out.
     */
    public static void clearUserInfo() {
        PreferenceUtils preferences = PreferenceUtils.getInstance();
        preferences.putString("user_id", "");
        preferences.putString("user_nickname", "");
        preferences.putString("user_phone", "");
        preferences.putString("user_token", "");
        preferences.putString("user_icon", "");
    }

    public static void setNickname(String nickname) {
        PreferenceUtils.getInstance().putString("user_nickname", nickname);
    }

    public static String getUserId() {
        return PreferenceUtils.getInstance().getString("user_id");
    }

    public static void setPhone(String phone) {
        PreferenceUtils.getInstance().putString("user_phone", phone);
    }

    public static String getNickname() {
        return PreferenceUtils.getInstance().getString("user_nickname");
    }

    public static void setIcon(String icon) {
        PreferenceUtils.getInstance().putString("user_icon", icon);
    }

    public static String getPhone() {
        return PreferenceUtils.getInstance().getString("user_phone");
    }

    public static void setToken(String token) {
        PreferenceUtils.getInstance().putString("user_token", token);
    }

    public static String getIcon() {
        return PreferenceUtils.getInstance().getString("user_icon");
    }

    public static String getToken() {
        return PreferenceUtils.getInstance().getString("user_token");
    }
}
