/*
 * Tracks the most recently resumed activity through an observer registered at construction. Each
 * intercept call first flags the request for captcha data when the processor asks for it, then
 * proceeds. A CaptchaNeededException the processor wants shown triggers a captcha on the tracked
 * activity. Success re-runs intercept from the start; failure throws CaptchaNotPassedException.
 */
package my.com.dorrevia.common.internal.opmpaasexpress.interceptor

import android.app.Activity

import androidx.annotation.VisibleForTesting

import my.com.dorrevia.common.ActivityObservable
import my.com.dorrevia.common.ActivityObserver
import my.com.dorrevia.common.aliservice.quake.CaptchaNeededException
import my.com.dorrevia.common.aliservice.quake.CaptchaNotPassedException
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpRequest
import my.com.dorrevia.common.internal.opmpaasexpress.OpMpResult

/**
 * Marks requests that need captcha data and, when a captcha is demanded,
 * shows it on the current top activity and retries the chain.
 */
internal class OpMpCaptchaInterceptor<T : OpMpRequest, R : OpMpResult>(observable: ActivityObservable) :
    OpMpInterceptor<T, R> {

    /**
     * Volatile, so a request thread sees the latest value that the lifecycle callbacks wrote.
     */
    @VisibleForTesting
    @Volatile
    var topActivity: Activity? = null

    private val observer = object : ActivityObserver {
        override fun onActivityDestroyed(activity: Activity) {
            // The field is cleared only when the destroyed activity is the tracked one, so a newer
            // resumed activity is kept.
            if (topActivity == activity) {
                topActivity = null
            }

        }

        override fun onActivityResumed(activity: Activity) {
            topActivity = activity

        }

    }

    init {
        observable.registerActivityObserver(observer)
    }

    override fun intercept(chain: OpMpInterceptor.Chain<T, R>): R {
        val showCaptchaProcessor = chain.wrapper.showCaptchaProcessor
        try {
            if (showCaptchaProcessor.needToAddCaptchaRequestBody(chain.wrapper.request.apiName)) {
                chain.wrapper.request.captchaEnable = "enable"
            }
            return chain.proceed(chain.wrapper)
        } catch (e: CaptchaNeededException) {
            // Captcha demands that the processor declines to show are rethrown unchanged.
            if (!showCaptchaProcessor.needToShowCaptcha(e)) throw e
            val result = showCaptchaProcessor.showCaptcha(topActivity)
            // The retry calls intercept recursively, so the request is re-flagged and proceeds
            // again. Each further captcha demand repeats the show-and-retry cycle.
            return if (result.success) intercept(chain) else throw CaptchaNotPassedException(
                result
            )

        }
    }

}
