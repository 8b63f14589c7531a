/*
 * Default handler that turns captcha handling off: it never asks for captcha handling or
 * verification, so interceptors pass requests straight through.
 */
package com.torlador.networksdk.apisix.captcha

import com.torlador.networksdk.apisix.interceptor.CaptchaResult
import com.torlador.networksdk.common.model.NetworkChainInfo
import com.torlador.networksdk.common.model.NetworkRequestDetail
import com.torlador.networksdk.common.model.NetworkResponseDetail

class EmptyCaptchaHandler : ICaptchaHandler {
    override fun needHandleCaptcha(requestDetail: NetworkRequestDetail): Boolean {
        return false
    }

    override fun needVerifyCaptcha(responseDetail: NetworkResponseDetail): Boolean {
        return false
    }

    /**
     * Returns a fresh CaptchaResult whose success is false, so any caller would treat it as a
     * failure.
     */
    override fun showCaptcha(networkChainInfo: NetworkChainInfo): CaptchaResult {
        return CaptchaResult()
    }

    override fun injectCaptchaInfo(chain: NetworkChainInfo) {}
}
