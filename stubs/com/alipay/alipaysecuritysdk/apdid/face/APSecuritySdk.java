// Stand-in for the device-risk SDK class (not in the tree): issues this device's id (apdid) and risk token.
package com.alipay.alipaysecuritysdk.apdid.face;

import android.content.Context;
import android.content.SharedPreferences;

import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

/**
 * The device id is made once and kept in the app's private preferences; the token is a digest of
 * the id and the time it was issued, made anew by initToken and kept until the next one.
 */
public class APSecuritySdk {

    public interface InitResultListener {
        void onResult(TokenResult tokenResult);
    }

    public static class TokenResult {
        public String apdid;
        public String apdidToken;
        public String umidToken;
    }

    private static final String FILE = "apsecurity_sdk";
    private static volatile APSecuritySdk instance;

    private final SharedPreferences prefs;

    private APSecuritySdk(Context context) {
        this.prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static APSecuritySdk getInstance(Context context) {
        if (instance == null) {
            synchronized (APSecuritySdk.class) {
                if (instance == null) {
                    Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                    instance = new APSecuritySdk(app);
                }
            }
        }
        return instance;
    }

    private volatile Configuration configuration;

    /** The region and environment tokens are issued for; one local issuer serves them all. */
    public void setConfiguration(Configuration configuration) {
        this.configuration = configuration;
    }

    /** Issues a new token for this device and hands it to the listener. */
    public void initToken(Map<String, String> params, InitResultListener listener) {
        String apdid = apdid();
        String token = digest(apdid + "|" + System.currentTimeMillis() + "|" + (params == null ? "" : params.get("tid")));
        prefs.edit().putString("apdidToken", token).putString("umidToken", digest(token)).commit();
        if (listener != null) {
            listener.onResult(getTokenResult());
        }
    }

    /** The last token issued (one is issued first if there is none yet). */
    public TokenResult getTokenResult() {
        if (!prefs.contains("apdidToken")) {
            initToken(null, null);
        }
        TokenResult result = new TokenResult();
        result.apdid = apdid();
        result.apdidToken = prefs.getString("apdidToken", "");
        result.umidToken = prefs.getString("umidToken", "");
        return result;
    }

    public String getApdidToken() {
        return getTokenResult().apdidToken;
    }

    private synchronized String apdid() {
        String apdid = prefs.getString("apdid", null);
        if (apdid == null) {
            apdid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("apdid", apdid).commit();
        }
        return apdid;
    }

    private static String digest(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
