/*
 * Shows a captcha from a background thread and waits for its outcome. showCaptcha posts the dialog
 * to the activity's UI thread. The listener callbacks, or an early exit when the page is gone,
 * store a CaptchaResult and count down a one-shot latch that the calling thread blocks on. In a
 * BaseActivity the loading indicator is hidden before the captcha and shown again after a success.
 */
package my.com.dorrevia.common.internal.opmpaasexpress.processor

import android.app.Activity
import com.torlador.networksdk.apisix.interceptor.CaptchaResult
import my.com.dorrevia.captcha.CaptchaListener
import my.com.dorrevia.captcha.CaptchaOptions
import my.com.dorrevia.captcha.TigerTallyApiWrapper
import my.com.dorrevia.common.aliservice.quake.CaptchaNeededException
import my.com.dorrevia.common.aliservice.quake.QuakeCaptchaManager
import my.com.dorrevia.common.internal.networksdk.captcha.CaptchaOptionsFactory
import my.com.dorrevia.common.view.BaseActivity
import java.util.concurrent.CountDownLatch

class BasicShowCaptchaProcessor(private val captchaCancelable: Boolean = true) :
    ShowCaptchaProcessor {
    /**
     * Created on first use and then reused for every captcha this instance shows.
     */
    private val captchaOptions: CaptchaOptions by lazy {
        CaptchaOptionsFactory.createCaptchaOptions(isCancelable = captchaCancelable)
    }

    /**
     * 获取取消验证结果
     */
    private val canceledResult: CaptchaResult
        get() {
            // Builds a new object on each read, so callers never share one instance.
            val canceledResult = CaptchaResult()
            canceledResult.isCancel = true
            canceledResult.success = false
            canceledResult.errorCode = "1100"
            return canceledResult
        }

    /**
     * Each showCaptcha call blocks the calling thread on its own latch, so the calling thread
     * must not be the UI thread.
     */
    @Throws(InterruptedException::class)
    private fun waitForResult(latch: CountDownLatch) {
        latch.await() // 为了使客户端阻塞住,直到返回结果
    }

    override fun needToAddCaptchaRequestBody(operationType: String?): Boolean {
        // 判断是否可以需要传 captchaRequestBody
        return QuakeCaptchaManager.isCaptchaEnabled(operationType)
    }

    /**
     * Every CaptchaNeededException leads to a captcha here.
     */
    override fun needToShowCaptcha(exception: CaptchaNeededException): Boolean {
        // 判断是否需要显示验证码
        return true
    }

    @Throws(InterruptedException::class)
    override fun showCaptcha(activity: Activity?): CaptchaResult {
        // 显示验证码,接入3方验证码组件
        var result: CaptchaResult? = null
        val latch = CountDownLatch(1)
        // Without an activity nothing is shown and the latch is not used; the caller gets the
        // cancelled result with error code 1100.
        if (activity == null) {
            return canceledResult
        }

        if (activity is BaseActivity) {
            activity.hideLoading()
        }

        activity.runOnUiThread {
            // A finishing or destroyed page cannot host the dialog, so the call resolves as
            // cancelled right away instead of leaving the caller waiting.
            if (activity.isFinishing || activity.isDestroyed) { //页面销毁
                result = canceledResult
                latch.countDown()
                return@runOnUiThread
            }

            TigerTallyApiWrapper.showCaptcha(activity, captchaOptions, object : CaptchaListener {
                override fun onFailed(code: String?) {
                    val fail = CaptchaResult()
                    fail.success = false
                    // A null code becomes the text "null" here.
                    fail.errorCode = code.toString()
                    result = fail
                    latch.countDown()
                }

                override fun onSuccess(data: String?) {
                    val success = CaptchaResult()
                    success.success = true
                    result = success

                    if (activity is BaseActivity) {
                        activity.showLoading()
                    }

                    latch.countDown()
                }
            })
        }

        // Only returns once the latch is counted down, even if that happened before this point.
        waitForResult(latch)
        // Each path that counts down sets result first, and the latch makes that write visible
        // here; the fallback is a plain failure.
        return result ?: CaptchaResult().also {
            it.success = false
        }
    }
}
