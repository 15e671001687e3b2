/*
 * Sends blocking HTTP requests through OkHttp and returns the response body as a string, a parsed
 * model or a local file path. Every public method builds a fresh client with createClient. That
 * client's interceptor calls buildCommonHeaders on each request, so the sts, sign, Authorization
 * and lang headers are recomputed per call. requestGet and requestPost can pass the body and its
 * X-Resp-Sign and X-Resp-Nonce headers to checkResponseSign, and they drop a body that fails it;
 * requestModel adds GsonUtil parsing on top of them. Every failure is logged and turned into a
 * null result instead of being thrown.
 */
package com.talnelio.finger.language.dictionary.network;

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

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class RequestManager {

    /**
     * GET form: the string from requestGet goes straight to GsonUtil.fromJson with the target
     * class. That string is null on an empty url, a failed call or a rejected signature.
     */
    public static <T> T requestModel(String url, Class<T> clazz, boolean isCheckSign) {
        String jsonStr = requestGet(url, isCheckSign);
        return GsonUtil.fromJson(jsonStr, clazz);
    }

    /**
     * POST form: same as the GET form, but the body comes from requestPost, so an empty or null
     * params map also gives a null string before parsing.
     */
    public static <T> T requestModel(String url, HashMap<String, String> params, Class<T> clazz, boolean isCheckSign) {
        String jsonStr = requestPost(url, params, isCheckSign);
        return GsonUtil.fromJson(jsonStr, clazz);
    }

    /**
     * Posts the file as a multipart form field named "file" under the file's own name and returns
     * the raw body text. Unlike the GET and POST paths there is no signature check and no test of
     * the HTTP status, so an error status body is returned as it is. An empty url or a missing
     * file returns null without any request.
     */
    public static String uploadFile(String url, String filePath) {
        String jsonStr = null;
        if (!TextUtils.isEmpty(url) && FileSystemUtil.fileExists(filePath)) {
            try {
                File file = new File(filePath);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                MultipartBody multipartBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("file", file.getName(), requestBody)
                        .build();
                Request request = new Request.Builder()
                        .url(url)
                        .post(multipartBody)
                        .build();
                OkHttpClient client = createClient();
                // execute() blocks the calling thread until the response arrives or the call
                // fails.
                Response response = client.newCall(request).execute();
                if (response != null && response.body() != null) {
                    jsonStr = response.body().string();
                }
            } catch (Exception e) {
                LogUtil.logException("RequestManager", e);
            }
        }
        return jsonStr;
    }

    public static String requestPost(String url, HashMap<String, String> params, boolean isCheckSign) {
        String jsonStr = null;
        // A POST is only sent when there is at least one parameter; an empty or null map returns
        // null with no network call.
        if (!TextUtils.isEmpty(url) && params != null && params.size() != 0) {
            try {
                OkHttpClient client = createClient();
                FormBody.Builder builder = new FormBody.Builder();
                // Each map entry becomes one url-encoded form field, and HashMap iteration order
                // decides the field order.
                for (String key : params.keySet()) {
                    builder.add(key, params.get(key));
                }
                FormBody requestBody = builder.build();
                Request request = new Request.Builder()
                        .url(url)
                        .post(requestBody)
                        .build();
                Response response = client.newCall(request).execute();
                if (response != null && response.body() != null) {
                    // string() reads the whole body into memory and closes it; the headers used
                    // below come from the response object, not from the body.
                    jsonStr = response.body().string();
                    // With isCheckSign set, a body whose signature does not verify is replaced by
                    // null, so callers cannot tell it apart from a network failure.
                    if(isCheckSign && !checkResponseSign(response.headers(), jsonStr)) {
                        jsonStr = null;
                    }
                }
            } catch (Exception e) {
                LogUtil.logException("RequestManager", e);
            }
        }
        return jsonStr;
    }

    /**
     * Plain GET with no body; the result follows the same rules as requestPost, but no parameters
     * are required.
     */
    public static String requestGet(String url, boolean isCheckSign) {
        String jsonStr = null;
        if (!TextUtils.isEmpty(url)) {
            try {
                OkHttpClient client = createClient();
                Request request = new Request.Builder()
                        .url(url)
                        .build();
                Response response = client.newCall(request).execute();
                if (response != null && response.body() != null) {
                    jsonStr = response.body().string();
                    if(isCheckSign && !checkResponseSign(response.headers(), jsonStr)) {
                        jsonStr = null;
                    }
                }
            } catch (Exception e) {
                LogUtil.logException("RequestManager", e);
            }
        }
        return jsonStr;
    }

    /**
     * Reads the signature and nonce response headers, which are null when absent, and lets
     * JniUtil.checkResponeSign judge them against the body text. A null headers object, a null
     * body or any exception from the native check counts as a failed check.
     */
    private static boolean checkResponseSign(Headers headers, String jsonString) {
        boolean isCheckSuccess = false;
        if(headers != null && jsonString != null) {
            try {
                String responseSign = headers.get("X-Resp-Sign");
                String responseNonce = headers.get("X-Resp-Nonce");
                if(JniUtil.checkResponeSign(MainApplication.getInstance(), jsonString, responseNonce, responseSign)) {
                    isCheckSuccess = true;
                }
            } catch (Exception e) {
                LogUtil.logException("RequestManager", e);
            }
        }
        return isCheckSuccess;
    }

    /**
     * Downloads url into filePath and returns filePath on success or null on failure. If a file
     * already exists at filePath, the path is returned at once without any request, so this method
     * never replaces an existing file. An empty url or path returns null.
     */
    public static String downloadFile(String url, String filePath) {
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(filePath)) {
            if (!FileSystemUtil.fileExists(filePath)) {
                File dlFile = null;
                InputStream is = null;
                FileOutputStream fos = null;
                int fileLength = 0;
                try {
                    OkHttpClient client = createClient();
                    Request request = new Request.Builder()
                            .url(url)
                            .build();
                    Response response = client.newCall(request).execute();
                    // Unlike the other methods this one checks isSuccessful, so a 404 or 500 body
                    // is never written to disk and null is returned.
                    if (response != null && response.isSuccessful() && response.body() != null) {
                        File targetFile = new File(filePath);
                        // Bytes go to a sibling ".temp" file first. For example, "clip.mp4" is
                        // written as "clip.mp4.temp", so the target path only appears once the
                        // whole stream has been copied and renamed into place.
                        dlFile = new File(filePath + ".temp");
                        byte[] buf = new byte[8192];
                        int len = 0;
                        is = response.body().byteStream();
                        fos = new FileOutputStream(dlFile);
                        // Copies the stream in 8 KB chunks. fileLength adds up the chunk sizes and
                        // is only used in the debug log.
                        while ((len = is.read(buf, 0, buf.length)) != -1) {
                            fos.write(buf, 0, len);
                            fileLength += len;
                        }
                        if (!dlFile.renameTo(targetFile)) {   //临时文件重改名
                            filePath = null;
                        }
                        LogUtil.logDebug("RequestManager", "download file success  filePath: " + filePath + ", fileLength: " + fileLength);
                    } else {
                        filePath = null;
                    }
                } catch (Exception e) {
                    LogUtil.logException("RequestManager", e);
                    filePath = null;
                } finally {
                    // After a successful rename the temp path no longer exists, so this deletes
                    // the temp file only when the copy or the rename did not complete.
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

    /**
     * Called from the interceptor for every outgoing request, so sts and the native sign are read
     * fresh each time instead of being cached. Authorization comes from RequestParamUtil, and lang
     * is CountryManager's current language code.
     */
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

    /**
     * Builds a new OkHttpClient on every call, so requests share no connection pool. Only the
     * connect timeout is set, to 60 seconds; read and write timeouts keep OkHttp's defaults.
     */
    private static OkHttpClient createClient() {
        return new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        Request original = chain.request();
                        Request.Builder builder = original.newBuilder();
                        HashMap<String, String> commonHeaders = buildCommonHeaders();
                        Iterator<Map.Entry<String, String>> iterator = commonHeaders.entrySet().iterator();
                        while (iterator.hasNext()) {
                            Map.Entry<String, String> entry = iterator.next();
                            // header() replaces any header of the same name already on the
                            // request, so these common values override any that a caller set.
                            builder.header(entry.getKey(), entry.getValue());
                        }
                        Request request = builder.build();
                        // proceed sends the rebuilt request down the chain, and the response is
                        // returned unchanged.
                        return chain.proceed(request);
                    }
                })
                .connectTimeout(60L, TimeUnit.SECONDS)
                .build();
    }

}
