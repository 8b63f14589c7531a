/*
 * Defines the contract for a captcha implementation: decide per request whether captcha applies,
 * inject captcha data into the chain, check a response for a challenge, and show the captcha.
 */
package com.torlador.networksdk.apisix.captcha

import com.torlador.networksdk.apisix.interceptor.CaptchaResult
import com.torlador.networksdk.common.model.NetworkChainInfo
import com.torlador.networksdk.common.model.NetworkRequestDetail
import com.torlador.networksdk.common.model.NetworkResponseDetail

interface ICaptchaHandler {
    fun needHandleCaptcha(requestDetail: NetworkRequestDetail):Boolean
    fun needVerifyCaptcha(responseDetail: NetworkResponseDetail): Boolean
    /**
     * Declared to throw InterruptedException, so an implementation may block while waiting and be
     * interrupted.
     */
    @Throws(InterruptedException::class)
    fun showCaptcha(networkChainInfo: NetworkChainInfo): CaptchaResult
    fun injectCaptchaInfo(chain: NetworkChainInfo)
}
