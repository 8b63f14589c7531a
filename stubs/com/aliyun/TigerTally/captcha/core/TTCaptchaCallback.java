// Stand-in for com.aliyun.TigerTally.captcha.core.TTCaptchaCallback (WAF SDK): hands the captcha
// service's answer to the TTCaptcha that asked.
package com.aliyun.TigerTally.captcha.core;

public class TTCaptchaCallback {
    private final TTInListener listener;

    public TTCaptchaCallback(TTInListener listener) {
        this.listener = listener;
    }

    public void onSuccess(String result) {
        listener.success(result);
    }

    public void onFailure(String errorState) {
        listener.failed(errorState);
    }
}
