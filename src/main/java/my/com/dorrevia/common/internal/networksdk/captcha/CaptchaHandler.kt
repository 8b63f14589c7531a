/*
 * Gives the network SDK its captcha behaviour: signing request bodies into headers, picking which
 * requests and responses involve a captcha, and showing the captcha on the foreground activity.
 * The observer registered at construction keeps a weak reference to the last resumed activity, and
 * showCaptcha reads it. showCaptcha posts the captcha to the UI thread and then parks the request
 * thread in wait until a listener or the cancel path calls notify for the same chain, with the
 * locks map and notified set joining the two threads.
 */
package my.com.dorrevia.common.internal.networksdk.captcha

import android.app.Activity
import com.torlador.networksdk.apisix.captcha.ICaptchaHandler
import com.torlador.networksdk.apisix.interceptor.CaptchaResult
import com.torlador.networksdk.common.model.NetworkChainInfo
import com.torlador.networksdk.common.model.NetworkRequestDetail
import com.torlador.networksdk.common.model.NetworkResponseDetail
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import my.com.dorrevia.captcha.CaptchaListener
import my.com.dorrevia.captcha.CaptchaOptions
import my.com.dorrevia.captcha.TigerTallyApiWrapper
import my.com.dorrevia.common.ActivityObservable
import my.com.dorrevia.common.ActivityObserver
import my.com.dorrevia.common.aliservice.amcs.getCaptchaUrl
import my.com.dorrevia.common.util.sanitizeRequestPath
import my.com.dorrevia.common.view.BaseActivity

class CaptchaHandler(observable: ActivityObservable) : ICaptchaHandler {
    /**
     * Written by the observer on the UI thread and read on request threads, so volatile keeps the
     * latest activity visible.
     */
    @Volatile
    private var topActivity: WeakReference<Activity>? = null

    /**
     * One monitor per chain, so concurrent captchas for different requests wake only their own
     * waiter.
     */
    private val locks: MutableMap<NetworkChainInfo, Object> = ConcurrentHashMap()

    /**
     * Chains whose captcha has finished before their waiter consumed the signal; wait removes the
     * entry, so one notify releases one wait.
     */
    private val notified: MutableSet<NetworkChainInfo> =
        Collections.newSetFromMap(ConcurrentHashMap<NetworkChainInfo, Boolean>())

    private fun lockFor(networkChainInfo: NetworkChainInfo): Object = synchronized(locks) {
        locks[networkChainInfo] ?: Object().also { locks[networkChainInfo] = it }
    }

    private val captchaOptions: CaptchaOptions by lazy {
        CaptchaOptionsFactory.createCaptchaOptions()
    }

    private fun notify(networkChainInfo: NetworkChainInfo) {
        // The completion is recorded so that a waiter arriving later does not block.
        val lock = lockFor(networkChainInfo)
        synchronized(lock) {
            notified.add(networkChainInfo)
            lock.notify()
        }
    }

    private fun wait(networkChainInfo: NetworkChainInfo) {
        // The lock is created on first use for this chain and reused after that.
        val lock = lockFor(networkChainInfo)

        synchronized(lock) {
            // Looping on the flag survives spurious wakeups, and removing it resets the chain for
            // a later captcha on it.
            while (!notified.remove(networkChainInfo)) {
                lock.wait()
            }
        }
    }

    override fun injectCaptchaInfo(chain: NetworkChainInfo) {
        val headers = chain.requestDetail.headers
        val requestBody = chain.getRequestBodyAsBytes()

        val requestHash = TigerTallyApiWrapper.hash(requestBody)
        val wToken = TigerTallyApiWrapper.sign(requestHash.toByteArray())
        headers["wToken"] = wToken
        headers["ali_sign_whash"] = requestHash
    }

    /**
     * True only when captcha is switched on and the sanitized request path equals one of the
     * sanitized paths from getCaptchaUrl(DefaultRequestUrl).
     */
    override fun needHandleCaptcha(requestDetail: NetworkRequestDetail): Boolean {
        val isCaptchaEnabled = my.com.dorrevia.common.aliservice.amcs.isCaptchaEnabled
        if (!isCaptchaEnabled) {
            return false
        }

        // Only consider if the url is enabled captcha
        val hitCaptchaUrl: List<String> =
            getCaptchaUrl(DefaultRequestUrl).map { it.sanitizeRequestPath() }
        val realRequestUrl = requestDetail.requestPath.sanitizeRequestPath()

        return hitCaptchaUrl.contains(realRequestUrl)
    }

    override fun needVerifyCaptcha(responseDetail: NetworkResponseDetail): Boolean {
        // Each Set-Cookie value is followed by a semicolon, so a=1 and b=2 become "a=1;b=2;";
        // without that header the string stays empty.
        val cookieBuilder = StringBuilder()
        val setCookie = responseDetail.headers["Set-Cookie"]
        if (setCookie != null) {
            for (cookie in setCookie) {
                cookieBuilder.append(cookie).append(";")
            }
        }

        val responseBody = responseDetail.rawResponseBody as String
        val code = TigerTallyApiWrapper.captchaCheck(cookieBuilder.toString(), responseBody)
        // Any non-zero code from captchaCheck means the response needs a captcha.
        return code != 0
    }

    private val observer = object : ActivityObserver {
        override fun onActivityResumed(activity: Activity) {
            topActivity = WeakReference(activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
            if (topActivity?.get() == activity) {
                topActivity = null
            }
        }
    }

    init {
        observable.registerActivityObserver(observer)
    }

    override fun showCaptcha(networkChainInfo: NetworkChainInfo): CaptchaResult {
        val activity = topActivity?.get()
        // With no live foreground activity nothing can be shown, so failure returns at once
        // without waiting.
        if (activity == null) {
            return CaptchaResult().apply { success = false }
        }
        if (activity is BaseActivity) {
            activity.hideLoading()
        }
        val captchaResult = CaptchaResult()
        // The result is filled on the UI thread and read here only after wait returns; both sides
        // synchronize on the chain's lock, which orders those writes before the read.
        activity.runOnUiThread {
            if (activity.isFinishing || activity.isDestroyed) {
                captchaResult.isCancel = true
                captchaResult.success = false
                captchaResult.errorCode = CAPTCHA_CANCEL_STATUS_CODE.toString()
                notify(networkChainInfo)
            } else {
                TigerTallyApiWrapper.showCaptcha(activity, captchaOptions, object : CaptchaListener {
                    override fun onSuccess(data: String?) {
                        captchaResult.success = true
                        if (activity is BaseActivity) {
                            activity.showLoading()
                        }
                        notify(networkChainInfo)
                    }

                    override fun onFailed(code: String?) {
                        captchaResult.success = false
                        captchaResult.errorCode = code.toString()
                        notify(networkChainInfo)
                    }
                })
            }
        }
        // Returns only after one of the three branches above has called notify for this chain.
        wait(networkChainInfo)
        return captchaResult
    }
}
