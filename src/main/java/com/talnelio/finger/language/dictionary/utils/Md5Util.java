/*
 * Formats the MD5 digest of a string's UTF-8 bytes as two hex digits per byte, 32 characters in
 * all.
 */
package com.talnelio.finger.language.dictionary.utils;

import java.security.MessageDigest;

public class Md5Util {

    /**
     * Lower-case hex MD5 of the UTF-8 bytes, or null when hashing fails.
     */
    public static String md5(String content) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(content.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff formats each byte as 0 to 255, so byte -1 prints as "ff" and
                // byte 10 as "0a".
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception ex) {
            // A null content also ends here, through the NullPointerException from getBytes, and
            // so yields null.
            LogUtil.logException("Md5Util", ex);
            return null;
        }
    }
}
