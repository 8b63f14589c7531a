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

class BasicShowCaptchaProcessor(private val captchaCancelable: Boolean = true) :
    ShowCaptchaProcessor {
    /**
     * The instance itself is the monitor for both wait and notify, so each showCaptcha call blocks
     * the calling thread, which must not be the UI thread.
     */
    private val lock = this
    private val captchaOptions: CaptchaOptions by lazy {
        CaptchaOptionsFactory.createCaptchaOptions(isCancelable = captchaCancelable)
    }

    /**
     * 获取取消验证结果
     */
    private val canceledResult: CaptchaResult
        get() {
            val canceledResult = CaptchaResult()
            canceledResult.isCancel = true
            canceledResult.success = false
            // Code used for both a missing activity and a finishing or destroyed one.
            canceledResult.errorCode = "1100"
            return canceledResult
        }

    fun notifyResult() {
        synchronized(lock) { (lock as java.lang.Object).notify() }
    }

    @Throws(InterruptedException::class)
    private fun waitForResult() {
        synchronized(lock) { (lock as java.lang.Object).wait() } // 为了使客户端阻塞住,直到返回结果
    }

    override fun needToAddCaptchaRequestBody(operationType: String?): Boolean {
        // 判断是否可以需要传 captchaRequestBody
        return QuakeCaptchaManager.isCaptchaEnabled(operationType)
    }

    override fun needToShowCaptcha(exception: CaptchaNeededException): Boolean {
        // 判断是否需要显示验证码
        return true
    }

    @Throws(InterruptedException::class)
    override fun showCaptcha(activity: Activity?): CaptchaResult {
        // 显示验证码,接入3方验证码组件
        var result: CaptchaResult? = null
        if (activity == null) {
            // Returns right away without waiting, because no UI callback would ever notify.
            return canceledResult
        }

        if (activity is BaseActivity) {
            // The loading view is hidden while the captcha shows and brought back only on success.
            activity.hideLoading()
        }

        activity.runOnUiThread {
            // Notifies even when nothing is shown, so the waiting thread is released.
            if (activity.isFinishing || activity.isDestroyed) { //页面销毁
                result = canceledResult
                notifyResult()
                return@runOnUiThread
            }

            TigerTallyApiWrapper.showCaptcha(activity, captchaOptions, object : CaptchaListener {
                override fun onFailed(code: String?) {
                    val fail = CaptchaResult()
                    fail.success = false
                    fail.errorCode = code.toString()
                    result = fail
                    notifyResult()
                }

                override fun onSuccess(data: String?) {
                    val success = CaptchaResult()
                    success.success = true
                    result = success

                    if (activity is BaseActivity) {
                        activity.showLoading()
                    }

                    notifyResult()
                }
            })
        }

        // Only returns once notifyResult is called. A notify that runs before wait starts is lost,
        // and the wait then has no other wake-up.
        waitForResult()
        // If result is still null, the call is reported as a failure.
        return result ?: CaptchaResult().also {
            it.success = false
        }
    }
}
