/*
 * Holds the server addresses as static fields that initUrls fills from one of three presets,
 * chosen by the local mode value. apiUrl and the two payment page URLs are built by appending
 * paths to baseUrl, and the payment URLs keep two %s slots for a token and a time. The fields stay
 * null until initUrls runs.
 */
package com.talnelio.finger.language.dictionary.network;

public class ServerUrls {

    public static String baseUrl;     //域名
    public static String apiUrl;      //接口url 从baseUrl拼接而来
    public static String payZhUrl;
    public static String payEnUrl;


    public static void initUrls() {
        // With mode fixed at 1, only the second branch runs.
        int mode = 1;    //0:测试地址  1:正式地址  2:局域网地址
        switch (mode) {
            case 0:
                baseUrl = "http://test.appserver.example/";
                apiUrl = baseUrl + "test/";
                payZhUrl = baseUrl + "static/html/pay_test/v1/pay_zh.html?gid=2&token=%s&time=%s";
                payEnUrl = baseUrl + "static/html/pay_test/v1/pay_en.html?gid=2&token=%s&time=%s";
                break;
            case 1:
                // The system property app.server.url points the app at another server, e.g. a local one.
                baseUrl = System.getProperty("app.server.url", "https://www.appserver.example/");
                apiUrl = baseUrl + "appapi/";
                payZhUrl = baseUrl + "static/html/pay/v1/pay_zh.html?gid=2&token=%s&time=%s";
                payEnUrl = baseUrl + "static/html/pay/v1/pay_en.html?gid=2&token=%s&time=%s";
                break;
            case 2:
                baseUrl = "http://192.168.1.2:8889/";
                apiUrl = baseUrl;
                break;
        }
    }

}
