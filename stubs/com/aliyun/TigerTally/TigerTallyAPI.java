// Stand-in for com.aliyun.TigerTally.TigerTallyAPI, the WAF bot-protection SDK (can't be had). It
// keeps the app key and account given to it, hashes and signs request bodies itself (SHA-256, and
// HMAC-SHA256 keyed with the app key), and recognises a WAF captcha challenge in a response by the
// WAF's challenge cookie. A captcha it creates is the dialog of the com.aliyun.captcha stand-in; the
// signature after a passed one carries its answer, as the WAF takes it.
package com.aliyun.TigerTally;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import com.aliyun.TigerTally.captcha.api.TTCaptcha;
import com.aliyun.TigerTally.t.B;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class TigerTallyAPI {
    public enum CollectType { DEFAULT, NOT_GRANTED }

    public enum RequestType { GET, POST }

    public interface TTInitListener {
        void callBack(int code);
    }

    private static volatile String appKey = "";

    private TigerTallyAPI() {
    }

    /** Keeps the app key; the callback gets 0 (success) or -1 for a missing key. */
    public static void init(Context context, String key, CollectType type, Map<String, String> options,
                            TTInitListener listener) {
        appKey = key == null ? "" : key;
        if (listener != null) {
            listener.callBack(appKey.isEmpty() ? -1 : 0);
        }
    }

    public static void setAccount(String account) {
        B.account = account == null ? "" : account;
    }

    /** Hex SHA-256 of the body. */
    public static String vmpHash(RequestType type, byte[] body) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(body == null ? new byte[0] : body);
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Base64 HMAC-SHA256 of the data, keyed with the app key given to init; after a passed captcha,
     * followed by "." and the captcha's answer (once).
     */
    public static String vmpSign(int type, byte[] data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            byte[] key = appKey.isEmpty() ? new byte[1] : appKey.getBytes(StandardCharsets.UTF_8);
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            String sign = Base64.encodeToString(mac.doFinal(data == null ? new byte[0] : data), Base64.NO_WRAP);
            String pass = B.takePass();
            return pass == null ? sign : sign + "." + pass;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 1 when the response is a WAF captcha challenge (it sets the WAF challenge cookie
     * "acw_sc__v3"), else 0. A challenge's trace id (the cookie's value) is kept for the captcha.
     */
    public static int cptCheck(String cookie, String body) {
        if (cookie == null) {
            return 0;
        }
        for (String part : cookie.split(";")) {
            String item = part.trim();
            if (item.startsWith("acw_sc__v3=")) {
                B.challengeTraceId = item.substring("acw_sc__v3=".length());
                return 1;
            }
        }
        return 0;
    }

    public static TTCaptcha cptCreate(Activity activity, TTCaptcha.TTOption option, TTCaptcha.TTListener listener) {
        return new TTCaptcha(activity, option, listener);
    }
}
