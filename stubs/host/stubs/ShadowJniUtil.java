/*
 * Each shadow method ignores its Context and hands off to Signing or the file system, so tests run
 * without native code.
 */
package stubs;

import android.content.Context;

import com.talnelio.finger.language.dictionary.jni.JniUtil;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the app's missing native library: signs requests and checks answers with the
 * scheme in Signing, the one AppServer uses. Videos are stored as they are, so decryptVideo
 * returns the file's bytes unchanged.
 */
@Implements(JniUtil.class)
public class ShadowJniUtil {

    /** Skips the static initializer, which would load the native library. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected static String getRequestSign(Context context) {
        return Signing.requestSign();
    }

    @Implementation
    protected static boolean checkResponeSign(Context context, String json, String nonce, String sign) {
        return Signing.checkResponseSign(json, nonce, sign);
    }

    @Implementation
    protected static byte[] decryptVideo(Context context, String filePath) {
        try {
            return Files.readAllBytes(Paths.get(filePath));
        } catch (IOException e) {
            return null;
        }
    }
}
