/*
 * Signals a failed captcha check with code -99998; isUserCanceled tells whether the captcha result
 * was a cancel.
 */
package my.com.dorrevia.common.aliservice.quake

import com.torlador.networksdk.apisix.interceptor.CaptchaResult

import my.com.dorrevia.common.internal.opmpaasexpress.OpMpException

/**
 * Captcha not passed exception
 *
 */
class CaptchaNotPassedException(private val captchaResult: CaptchaResult) :
    OpMpException("-99998", "Captcha not passed") {
   val isUserCanceled: Boolean = captchaResult.isCancel
}
