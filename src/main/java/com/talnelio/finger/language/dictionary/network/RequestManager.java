package com.talnelio.finger.language.dictionary.network;

import a.aa;
import a.o;
import a.q;
import a.s;
import a.t;
import a.u;
import a.v;
import a.y;
import a.z;

import android.text.TextUtils;

import com.talnelio.finger.language.dictionary.MainApplication;
import com.talnelio.finger.language.dictionary.data.CountryManager;
import com.talnelio.finger.language.dictionary.jni.JniUtil;
import com.talnelio.finger.language.dictionary.utils.FileSystemUtil;
import com.talnelio.finger.language.dictionary.utils.GsonUtil;
import com.talnelio.finger.language.dictionary.utils.LogUtil;
import com.talnelio.finger.language.dictionary.utils.PackageUtil;
import com.talnelio.finger.language.dictionary.utils.RequestParamUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class RequestManager {

    public static <T> T requestModel(String url, Class<T> clazz, boolean isCheckSign) {
        String jsonStr = requestGet(url, isCheckSign);
        return GsonUtil.fromJson(jsonStr, clazz);
    }

    public static <T> T requestModel(String url, HashMap<String, String> params, Class<T> clazz, boolean isCheckSign) {
        String jsonStr = requestPost(url, params, isCheckSign);
        return GsonUtil.fromJson(jsonStr, clazz);
    }

    public static String uploadFile(String url, String filePath) {
        String jsonStr = null;
        if (!TextUtils.isEmpty(url) && FileSystemUtil.fileExists(filePath)) {
            try {
                File file = new File(filePath);
                z requestBody = z.a(t.a("application/octet-stream"), file);
                u multipartBody = new u.a_2()
                        .a(u.e)
                        .a("file", file.getName(), requestBody)
                        .a();
                y request = new y.a_2()
                        .a(url)
                        .a(multipartBody)
                        .a();
                v client = createClient();
                aa response = client.a(request).a();
                if (response != null && response.e() != null) {
                    jsonStr = response.e().f();
                }
            } catch (Exception e) {
                LogUtil.logException("RequestManager", e);
            }
        }
        return jsonStr;
    }

    public static String requestPost(String url, HashMap<String, String> params, boolean isCheckSign) {
        String jsonStr = null;
        if (!TextUtils.isEmpty(url) && params != null && params.size() != 0) {
            try {
                v client = createClient();
                o.a_2 builder = new o.a_2();
                for (String key : params.keySet()) {
                    builder.a(key, params.get(key));
                }
                o requestBody = builder.a();
                y request = new y.a_2()
                        .a(url)
                        .a(requestBody)
                        .a();
                aa response = client.a(request).a();
                if (response != null && response.e() != null) {
                    jsonStr = response.e().f();
                    if(isCheckSign && !checkResponseSign(response.d(), jsonStr)) {
                        jsonStr = null;
                    }
                }
            } catch (Exception e) {
                LogUtil.logException("RequestManager", e);
            }
        }
        return jsonStr;
    }

    public static String requestGet(String url, boolean isCheckSign) {
        String jsonStr = null;
        if (!TextUtils.isEmpty(url)) {
            try {
                v client = createClient();
                y request = new y.a_2()
                        .a(url)
                        .a();
                aa response = client.a(request).a();
                if (response != null && response.e() != null) {
                    jsonStr = response.e().f();
                    if(isCheckSign && !checkResponseSign(response.d(), jsonStr)) {
                        jsonStr = null;
                    }
                }
            } catch (Exception e) {
                LogUtil.logException("RequestManager", e);
            }
        }
        return jsonStr;
    }

    private static boolean checkResponseSign(q headers, String jsonString) {
        boolean isCheckSuccess = false;
        if(headers != null && jsonString != null) {
            try {
                String responseSign = headers.a("X-Resp-Sign");
                String responseNonce = headers.a("X-Resp-Nonce");
                if(JniUtil.checkResponeSign(MainApplication.getInstance(), jsonString, responseNonce, responseSign)) {
                    isCheckSuccess = true;
                }
            } catch (Exception e) {
                LogUtil.logException("RequestManager", e);
            }
        }
        return isCheckSuccess;
    }

    public static String downloadFile(String url, String filePath) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(filePath)) {
            if (!FileSystemUtil.fileExists(filePath)) {
                File dlFile = null;
                InputStream is = null;
                FileOutputStream fos = null;
                int fileLength = 0;
                try {
                    v client = createClient();
                    y request = new y.a_2()
                            .a(url)
                            .a();
                    aa response = client.a(request).a();
                    if (response != null && response.e() != null) {
                        File targetFile = new File(filePath);
                        dlFile = new File(filePath + ".temp");
                        byte[] buf = new byte[8192];
                        int len = 0;
                        is = response.e().c();
                        fos = new FileOutputStream(dlFile);
                        while ((len = is.read(buf, 0, buf.length)) != -1) {
                            fos.write(buf, 0, len);
                            fileLength += len;
                        }
                        dlFile.renameTo(targetFile);   //临时文件重改名
                        LogUtil.logDebug("RequestManager", "download file success  filePath: " + filePath + ", fileLength: " + fileLength);
                    } else {
                        filePath = null;
                    }
                } catch (Exception e) {
                    LogUtil.logException("RequestManager", e);
                    filePath = null;
                } finally {
                    if (dlFile != null && dlFile.exists()) {   //未成功改名则删除临时文件
                        dlFile.delete();
                    }
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            LogUtil.logException("RequestManager", e);
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            LogUtil.logException("RequestManager", e);
                        }
                    }
                }
            }
        } else {
            filePath = null;
        }
        return filePath;
    }

    private static HashMap<String, String> buildCommonHeaders() {
        String sts = PackageUtil.getSts();
        String sign = JniUtil.getRequestSign(MainApplication.getInstance());
        LogUtil.logDebug("RequestManager", "sign:" + sign);
        LogUtil.logDebug("RequestManager", "sts:" + sts);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("sts", sts);
        headers.put("sign", sign);
        headers.put("Authorization", RequestParamUtil.getAuthHeader());
        headers.put("lang", CountryManager.getInstance().getLanguageCode());
        return headers;
    }

    private static v createClient() {
        return new v.a_2()
                .a(new s() {
                    @Override
                    public aa a(s.a_2 chain) throws IOException {
                        y original = chain.a();
                        y.a_2 builder = original.e();
                        HashMap<String, String> commonHeaders = buildCommonHeaders();
                        Iterator<Map.Entry<String, String>> iterator = commonHeaders.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<String, String> entry = iterator.next();
                            builder.b(entry.getKey(), entry.getValue());
                        }
                        y request = builder.a();
                        return chain.a(request);
                    }
                })
                .a(60L, TimeUnit.SECONDS)
                .a();
    }

}
