/*
 * Java entry points to the native_lib library, which the static initializer loads when the class
 * is first used. decrypt guards the native file decryption with a path check.
 */
package com.talnelio.finger.language.dictionary.jni;

import android.content.Context;
import android.text.TextUtils;

import com.talnelio.finger.language.dictionary.MainApplication;
import com.talnelio.finger.language.dictionary.utils.FileSystemUtil;

/**
 * 自定义JNI工具类
 */
public class JniUtil {

    // 加载 native_lib 库
    static {
        System.loadLibrary("native_lib");
    }

    /**
     * 解密文件
     *
     * @param filePath 需要解密的文件路径
     * @return 返回解密后的数据
     */
    public static byte[] decrypt(String filePath) {
        // Returns null without calling native code when the path is null or empty or no file
        // exists there; otherwise passes the application instance as context.
        return (!TextUtils.isEmpty(filePath) && FileSystemUtil.fileExists(filePath)) ?
                decryptVideo(MainApplication.getInstance(), filePath) : null;
    }

    public native static String getRequestSign(Context context);

    public native static boolean checkResponeSign(Context context, String json, String nonce, String sign);

    /**
     * 解密本地的文件，比如视频
     *
     * @param context  上下文
     * @param filePath 需要解密的文件
     * @return 返回解密后文件的内容
     */
    public native static byte[] decryptVideo(Context context, String filePath);
}
