/*
 * A captcha handler that opts out of everything: no exception triggers a captcha, no operation
 * gets captcha fields in its request body, and showing one returns a CaptchaResult whose success
 * is false.
 */
package my.com.dorrevia.common.internal.opmpaasexpress.processor

import android.app.Activity

import com.torlador.networksdk.apisix.interceptor.CaptchaResult

import my.com.dorrevia.common.aliservice.quake.CaptchaNeededException

object EmptyShowCaptchaProcessor : ShowCaptchaProcessor {

    override fun needToShowCaptcha(exception: CaptchaNeededException): Boolean {
        return false
    }

    override fun needToAddCaptchaRequestBody(operationType: String?): Boolean {
        return false
    }

    override fun showCaptcha(activity: Activity?): CaptchaResult {
        val captchaResult = CaptchaResult()
        captchaResult.success = false
        return captchaResult
    }
}
