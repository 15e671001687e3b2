/*
 * A sign made by requestSign or responseSign passes its matching check only when both sides hold
 * this same KEY.
 */
package stubs;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The signing scheme shared by ShadowJniUtil (the app's side, in place of its native library) and
 * AppServer: HMAC-SHA256 with one shared key, written as lower-case hex.
 *
 * A request sign is "time.nonce.hmac(time.nonce)"; it cannot cover the request body, so it signs
 * a fresh timestamp and nonce. An answer is signed over its nonce and its exact body bytes:
 * hmac(nonce + "." + body), sent in the X-Resp-Sign and X-Resp-Nonce headers.
 */
public class Signing {

    private static final byte[] KEY = "stub-app-server-shared-key".getBytes(StandardCharsets.UTF_8);
    private static final SecureRandom RANDOM = new SecureRandom();

    public static String requestSign() {
        String message = System.currentTimeMillis() + "." + nonce();
        return message + "." + hmac(message.getBytes(StandardCharsets.UTF_8), new byte[0]);
    }

    public static boolean checkRequestSign(String sign) {
        int dot = sign == null ? -1 : sign.lastIndexOf('.');
        // Needs two dots and text before the last one: "t.sig" fails, while "t.n.sig" checks
        // hmac("t.n") against "sig".
        if (dot <= 0 || sign.indexOf('.') == dot) {
            return false;
        }
        String expected = hmac(sign.substring(0, dot).getBytes(StandardCharsets.UTF_8), new byte[0]);
        return same(expected, sign.substring(dot + 1));
    }

    public static String responseSign(String nonce, byte[] body) {
        return hmac((nonce + ".").getBytes(StandardCharsets.UTF_8), body);
    }

    public static boolean checkResponseSign(String body, String nonce, String sign) {
        if (body == null || nonce == null || sign == null) {
            return false;
        }
        return same(responseSign(nonce, body.getBytes(StandardCharsets.UTF_8)), sign);
    }

    public static String nonce() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        return hex(bytes);
    }

    private static boolean same(String expected, String actual) {
        return MessageDigest.isEqual(expected.getBytes(StandardCharsets.UTF_8),
                actual.getBytes(StandardCharsets.UTF_8));
    }

    private static String hmac(byte[] head, byte[] body) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
            mac.update(head);
            return hex(mac.doFinal(body));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02x", b & 0xff));
        }
        return builder.toString();
    }
}
