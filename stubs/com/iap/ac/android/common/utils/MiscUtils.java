// Stand-in for the A+ Connect common SDK's MiscUtils (not in the tree): only the MD5 the device id SDK calls.
package com.iap.ac.android.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MiscUtils {

    private MiscUtils() {
    }

    /** The MD5 of the text's UTF-8 bytes, as lower-case hex. */
    public static String md5(String text) {
        return text == null ? null : md5(text.getBytes(StandardCharsets.UTF_8));
    }

    /** The MD5 of the bytes, as lower-case hex. */
    public static String md5(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
