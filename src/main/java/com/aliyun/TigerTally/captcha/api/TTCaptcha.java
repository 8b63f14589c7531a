/*
 * Wraps the Aliyun Captcha SDK for one Activity, reporting each outcome to a caller-supplied
 * TTListener. show() checks C.a(activity), fetches verification data from B.genericNt13(), builds
 * SDK parameters from the TTOption, and calls Captcha.verify with a TTCaptchaCallback constructed
 * around this object. success and failed implement TTInListener and forward to the listener.
 * Failures in show, dismiss and success all go through failed with a TTCaptchaError code.
 */
package com.aliyun.TigerTally.captcha.api;

import android.app.Activity;

import com.aliyun.TigerTally.captcha.core.TTCaptchaCallback;
import com.aliyun.TigerTally.captcha.core.TTCaptchaError;
import com.aliyun.TigerTally.captcha.core.TTInListener;
import com.aliyun.TigerTally.t.B;
import com.aliyun.TigerTally.t.C;
import com.aliyun.captcha.Captcha;

import java.util.HashMap;
import java.util.Map;

public class TTCaptcha implements TTInListener {

    public interface TTListener {
        //验证通过
        void success(TTCaptcha service, String result);

        /**
         * 验证异常
         */
        void failed(TTCaptcha service, String reason);
    }

    public static class TTOption {
        public String language;
        public boolean cancelable = false;
        public String customUri;
        public String traceId;
        public Map<String, String> extraProps = new HashMap<>();
    }

    private final Activity activity;
    private final Captcha captcha;
    private final TTOption option;
    private final TTListener listener;

    public TTCaptcha(Activity activity, TTOption option, TTListener listener) {
        this.activity = activity;
        this.listener = listener;
        // A null option becomes a default TTOption (language null, not cancelable, empty
        // extraProps), so show never hands buildParams a null.
        this.option = option == null ? new TTOption() : option;
        this.captcha = Captcha.getCaptcha();
    }

    /**
     * Language defaults to "cn" and customUri to "". extraProps is copied in last, so a key such
     * as "language" there overrides the typed field. This mutates the option: a null extraProps is
     * replaced, and a missing or empty region is filled from B.genericNt14() and stored back, so
     * later calls reuse it.
     */
    private Map<String, Object> buildParams(TTOption param) {
        Map<String, Object> params = new HashMap<>();
        if (param != null) {
            params.put("cancelable", param.cancelable);
            params.put("language", param.language == null ? "cn" : param.language);
            params.put("customUri", param.customUri == null ? "" : param.customUri);
            //区域
            if (param.extraProps == null) param.extraProps = new HashMap<>();
            String region = param.extraProps.get("region");
            if (region == null || region.isEmpty()) {
                region = B.genericNt14();
                param.extraProps.put("region", region);
            }

            params.putAll(param.extraProps);
        }

        return params;
    }

    public void dismiss() {
        try {
            captcha.dismissDialog();
        } catch (Exception ex) {
            // Exceptions from the SDK are not rethrown; the listener receives TTERROR_CPTDISMISS
            // instead.
            failed(TTCaptchaError.TTERROR_CPTDISMISS);
        }
    }

    @Override
    public void failed(String errorState) {
        // With a null listener, outcomes are silently dropped.
        if (listener != null) listener.failed(this, errorState);
    }

    public String getTraceId() {
        // Reads B.genericNt7(), not option.traceId.
        return B.genericNt7();
    }

    public void show() {
        // Runs before any SDK work; when C.a(activity) is false, the listener gets TTERROR_NETWORK
        // and nothing is shown.
        if (!C.a(activity)) {
            failed(TTCaptchaError.TTERROR_NETWORK);
            return;
        }

        try {
            Map<String, String> data = B.genericNt13();
            // All four keys must be present, and an empty map fails the same way. A null map would
            // throw inside the try and be reported as TTERROR_CPTCALL.
            if (data.isEmpty() || !data.containsKey("traceId") || !data.containsKey("SceneId") || !data.containsKey("userId") || !data.containsKey("userUserId")) {
                failed(TTCaptchaError.TTERROR_CPTDATA);
                return;
            }

            Map<String, Object> params = buildParams(option);

            TTCaptchaCallback callback = new TTCaptchaCallback(this);

            captcha.verify(activity, data, params, callback);
        } catch (Exception e) {
            failed(TTCaptchaError.TTERROR_CPTCALL);
        }
    }

    @Override
    public void success(String result) {
        // The SDK result is rejected unless C.a(result) holds. B.genericNt6 then receives it
        // before the listener's success runs.
        if (!C.a(result)){
            failed(TTCaptchaError.TTERROR_CPTDATA);
            return;
        }

        B.genericNt6(result);
        if (listener != null) listener.success(this, result);
    }
}
