/*
 * Holds a swappable captcha handler that interceptors read on each request. It starts as a handler
 * that does nothing.
 */
package com.torlador.networksdk.apisix.captcha

class CaptchaWorkerProvider() {

    private var handler: ICaptchaHandler = EmptyCaptchaHandler()

    fun provideCaptchaHandler(): ICaptchaHandler {
        return handler
    }

    fun updateCaptchaHandler(handler: ICaptchaHandler) {
        this.handler = handler
    }
}
