/*
 * Builds the Authorization header value and the form-field maps sent with account and order
 * requests. Values go into the maps as given, with no encoding or null check, so a null argument
 * becomes a null entry.
 */
package com.talnelio.finger.language.dictionary.utils;

import android.text.TextUtils;

import java.util.HashMap;

public class RequestParamUtil {
    /**
     * Uses the Bearer scheme with the token stored by UserInfoUtil. Returns an empty string when
     * no token is stored, so callers can tell whether to send the header.
     */
    public static String getAuthHeader() {
        String authHeader;
        String token = UserInfoUtil.getToken();
        if (TextUtils.isEmpty(token)) {
            authHeader = "";
        } else {
            authHeader = "Bearer " + token;
        }
        return authHeader;
    }

    public static HashMap<String, String> orderNumberParams(String orderNumber) {
        HashMap<String, String> params = new HashMap<>();
        params.put("order_number", orderNumber);
        return params;
    }

    public static HashMap<String, String> loginParams(String mobile, String password, String zone) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("zone", zone);
        return params;
    }

    public static HashMap<String, String> registerParams(String mobile, String codeInput, String password, String zone) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("code", codeInput);
        params.put("zone", zone);
        return params;
    }

    public static HashMap<String, String> usernameParams(String username) {
        HashMap<String, String> params = new HashMap<>();
        params.put("username", username);
        return params;
    }

    /**
     * Uses the same keys as registerParams: mobile, password, code and zone.
     */
    public static HashMap<String, String> resetPasswordParams(String mobile, String codeInput, String password, String zone) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("code", codeInput);
        params.put("zone", zone);
        return params;
    }
}
