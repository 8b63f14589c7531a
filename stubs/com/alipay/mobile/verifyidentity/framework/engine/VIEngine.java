// Stand-in for the verify-identity SDK's engine (com.alipay.mobile.verifyidentity, not available).
// The real engine runs the product screens (PIN, OTP, face) for a verifyId; those are not here, so
// startVerify keeps the session open until its host finishes it (finishVerify / finishAction),
// which then reaches the app's listener on the main thread. A new start replaces an open session.
package com.alipay.mobile.verifyidentity.framework.engine;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class VIEngine {

    public interface VIListener {
        void onVerifyResult(VIResult result);

        void onVerifyAction(VIAction action);
    }

    /** Gives the engine the language tag to show its screens in ("en-US", "ms-MY", "zh-CN"). */
    public interface LanguageDelegate {
        String getLanguage();
    }

    private static LanguageDelegate languageDelegate;
    private static Map<String, String> openParams;
    private static VIListener openListener;

    public static void registerLanguageDelegate(LanguageDelegate delegate) {
        languageDelegate = delegate;
    }

    public static String getLanguage() {
        LanguageDelegate delegate = languageDelegate;
        return delegate == null ? "en-US" : delegate.getLanguage();
    }

    public static void startVerify(Context context, Map<String, String> params, VIListener listener) {
        startVerify(context, 8008, params, null, listener, null);
    }

    public static synchronized void startVerify(Context context, int requestCode, Map<String, String> params,
                                                Bundle extra, VIListener listener, Object callback) {
        openParams = params == null ? new HashMap<>() : new HashMap<>(params);
        openListener = listener;
    }

    /** Parameters of the open session (verifyId, verifyType, ...), empty when none is open. */
    public static synchronized Map<String, String> getOpenParams() {
        return openParams == null ? Collections.<String, String>emptyMap() : Collections.unmodifiableMap(openParams);
    }

    public static synchronized boolean isVerifying() {
        return openListener != null;
    }

    /** Ends the open session with a result; false when no session is open. */
    public static boolean finishVerify(final VIResult result) {
        final VIListener listener;
        synchronized (VIEngine.class) {
            listener = openListener;
            if (listener == null) return false;
            if (result.getVerifyId() == null && openParams != null) result.setVerifyId(openParams.get("verifyId"));
            openListener = null;
            openParams = null;
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onVerifyResult(result);
            }
        });
        return true;
    }

    /** Ends the open session with a user action; false when no session is open. */
    public static boolean finishAction(final VIAction action) {
        final VIListener listener;
        synchronized (VIEngine.class) {
            listener = openListener;
            if (listener == null) return false;
            openListener = null;
            openParams = null;
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onVerifyAction(action);
            }
        });
        return true;
    }

    private static void post(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }
}
