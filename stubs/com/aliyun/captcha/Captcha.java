// Stand-in for com.aliyun.captcha.Captcha, the WAF captcha dialog SDK. Its service can't be
// reached, so verify() answers every challenge with a network failure and shows no dialog.
package com.aliyun.captcha;

import android.app.Activity;

import com.aliyun.TigerTally.captcha.core.TTCaptchaCallback;
import com.aliyun.TigerTally.captcha.core.TTCaptchaError;

import java.util.Map;

public final class Captcha {
    private static final Captcha INSTANCE = new Captcha();

    private Captcha() {
    }

    public static Captcha getCaptcha() {
        return INSTANCE;
    }

    public void verify(Activity activity, Map<String, String> data, Map<String, Object> params, TTCaptchaCallback callback) {
        callback.onFailure(TTCaptchaError.TTERROR_NETWORK);
    }

    public void dismissDialog() {
    }
}
