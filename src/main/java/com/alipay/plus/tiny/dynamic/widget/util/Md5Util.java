/*
 * Produces lowercase hexadecimal MD5 digests of strings, or of a JSON object's serialized text.
 * Null or empty input gives "".
 */
package com.alipay.plus.tiny.dynamic.widget.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    /**
     * Hashes the object's JSON string, so two objects give the same digest only if they serialize
     * to identical text, including key order.
     */
    public static String encode(JSONObject jsonObject) {
        if (jsonObject == null) {
            return "";
        }
        return encode(jsonObject.toJSONString());
    }

    public static String encode(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so for non-ASCII text the digest depends
            // on that charset.
            byte[] digest = md.digest(content.getBytes());
            StringBuilder hexString = new StringBuilder();
            for (byte b : digest) {
                // Masking to 0..255 and padding to two digits keeps every digest exactly 32
                // characters.
                String hex = String.format("%02x", b & 0xFF);
                hexString.append(hex);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }
}
