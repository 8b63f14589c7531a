/*
 * Contract for captcha handling: whether a CaptchaNeededException calls for a captcha, showing one
 * on an optional Activity (interruptible), and whether an operation type needs captcha body data.
 */
package my.com.dorrevia.common.internal.opmpaasexpress.processor

import android.app.Activity
import com.torlador.networksdk.apisix.interceptor.CaptchaResult
import my.com.dorrevia.common.aliservice.quake.CaptchaNeededException

interface ShowCaptchaProcessor {
    fun needToShowCaptcha(exception: CaptchaNeededException): Boolean
    @Throws(InterruptedException::class)
    fun showCaptcha(activity: Activity?): CaptchaResult
    fun needToAddCaptchaRequestBody(operationType: String?): Boolean
}
