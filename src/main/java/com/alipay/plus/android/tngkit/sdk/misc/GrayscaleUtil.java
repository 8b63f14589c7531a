package com.alipay.plus.android.tngkit.sdk.misc;

import com.alipay.iap.android.aplog.core.LoggerFactory;

import java.util.Random;

/**
 * Random and utdid based sampling helpers.
 */
public class GrayscaleUtil {
    /**
     * Random scaling calculation
     * @param grayscle Scaled value such as "1-100"; returns false when it has not two parts or the first is not positive
     * @return True-pass calculation；false-miss calculation
     */
    public static boolean grayscale(String grayscle) {
        // The format is "divisor-target". Non-numeric parts throw NumberFormatException to the
        // caller. For example, "1-100" passes with a 1 in 100 chance.
        String[] values = grayscle.split("-");
        if (values.length != 2) {
            return false;
        }

        int divisor = Integer.parseInt(values[0]);
        if (divisor <= 0) {
            return false;
        }
        int target = Integer.parseInt(values[1]);
        return grayscale(target, divisor);
    }

    /**
     * Gray based utdid calculation, with the thresholds given as a comma separated list
     */
    public static boolean grayscaleUtdid(String utdid, String grayscale) {
        // A null or non-integer entry is logged and gives false.
        try {
            String[] split = grayscale.split(",");
            int[] result = new int[split.length];
            for (int i = 0; i < result.length; i++) {
                result[i] = Integer.parseInt(split[i]);
            }
            return grayscaleUtdid(utdid, result);
        } catch (Throwable e) {
            LoggerFactory.getTraceLogger().error("MiscUtils", "grayscaleUtdid exception", e);
        }
        return false;
    }

    public static boolean grayscale(int target, int dividend) {
        try {
            // This is integer division: 100/1 gives a 1 in 100 chance, 100/3 a 1 in 33 chance. A
            // zero dividend or a quotient below 1 throws inside the try, so the result is false.
            int x = target / dividend;
            Random random = new Random();
            int i = random.nextInt(x);
            if (i == 0) {
                return true;
            }
        } catch (Exception e) {
            LoggerFactory.getTraceLogger().warn("MiscUtils", e);
        }
        return false;
    }

    public static boolean grayscaleUtdid(String utdid, int[] grayscale) {
        if(utdid == null || utdid.length() < 2 || grayscale == null || grayscale.length == 0) {
            return  false;
        }
        if(grayscale[grayscale.length-1] == 0) {
            return false;
        }

        int index = 1;
        int length = grayscale.length;
        if (grayscale.length > utdid.length()) {
            length = utdid.length();
        }
        // compares the trailing utdid characters, as base64 digits, against the thresholds
        for (int i = 0 ; i < length; i++, index++) {
            // The last character is checked against grayscale[length-1], the one before it against
            // grayscale[length-2]. With a utdid ending "Ab" and {10, 20}: 'b' is 11 ≤ 20, but 'A'
            // is 36 > 10, so false.
            char code = utdid.charAt(utdid.length() - index);
            String codes = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ+/";
            int aiscode = codes.indexOf(code);
            if (aiscode > grayscale[length - index]) {
                return false;
            }
        }

        return true;
    }
}
