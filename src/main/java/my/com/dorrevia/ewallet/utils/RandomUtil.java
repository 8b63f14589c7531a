/*
 * Thin wrappers over commons-lang RandomStringUtils that produce strings of count characters:
 * digits only, letters only, or letters, digits and underscore.
 */
package my.com.dorrevia.ewallet.utils;

import org.apache.commons.lang.RandomStringUtils;

public class RandomUtil {

    private RandomUtil() {
        // this is a wapper class, prevent init
    }

    public static String randomDigits(int count) {
        return RandomStringUtils.random(count, false, true);
    }

    public static String randomLetters(int count) {
        return RandomStringUtils.random(count, true, false);
    }

    /**
     * Same call as randomLetters, so it also returns letters only.
     */
    public static String randomAlphaOnly(int count) {
        return RandomStringUtils.random(count, true, false);
    }

    /**
     * Each character is drawn from a 63-character set; a count of 0 gives an empty string, and a
     * negative count throws IllegalArgumentException.
     */
    public static String randomAlphanumericWithUnderscore(int count) {
        return RandomStringUtils.random(count, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_");
    }
}
