/*
 * Wraps TigerTallyAPI so the app passes its own CollectType, CaptchaOptions and CaptchaListener
 * instead of library types. initialize translates the collect type and forwards everything to
 * TigerTallyAPI.init. The account, check, sign and hash methods pass straight through to the
 * library. showCaptcha copies the options into a TTOption, creates the captcha, shows it at once
 * and adapts the library callbacks to the listener.
 */
package my.com.dorrevia.captcha

import android.app.Activity
import android.content.Context
import com.aliyun.TigerTally.TigerTallyAPI
import com.aliyun.TigerTally.captcha.api.TTCaptcha

object TigerTallyApiWrapper {

    private var initialized = false
    private val TAG = "TigerTallyApiWrapper"

    fun initialize(
        context: Context,
        appKey: String,
        type: CollectType,
        otherOptions: Map<String, String>?,
        initListener: ((Int) -> Unit)? = null
    ) {
        // This when is exhaustive, so adding a CollectType constant breaks compilation until it is
        // mapped here.
        val collectType = when (type) {
            CollectType.DEFAULT -> TigerTallyAPI.CollectType.DEFAULT
            CollectType.NOT_GRANTED -> TigerTallyAPI.CollectType.NOT_GRANTED
        }
        TigerTallyAPI.init(
            context,
            appKey,
            collectType,
            otherOptions
        ) {
            // Runs in the library's init callback, and the Int result is forwarded unchanged to
            // initListener if one was given.
            initialized = true
            initListener?.invoke(it)
        }
    }

    fun setAccount(account: String) {
        TigerTallyAPI.setAccount(account)
    }

    fun captchaCheck(cookie: String, body: String): Int {
        return TigerTallyAPI.cptCheck(cookie, body)
    }

    fun sign(body: ByteArray): String {
        return TigerTallyAPI.vmpSign(1, body)
    }

    fun hash(body: ByteArray): String {
        return TigerTallyAPI.vmpHash(TigerTallyAPI.RequestType.POST, body)
    }


    fun showCaptcha(
        activity: Activity?,
        options: CaptchaOptions,
        listener: CaptchaListener
    ) {

        val option = TTCaptcha.TTOption()
        option.language = options.language
        option.cancelable = options.cancelable

        TigerTallyAPI.cptCreate(activity,option,object : TTCaptcha.TTListener{
            override fun success(captcha: TTCaptcha, data: String) {
                // On success the captcha is dismissed before the listener runs, but the failure
                // path does not dismiss it.
                captcha.dismiss()
                listener.onSuccess(data)
            }

            override fun failed(captcha: TTCaptcha, code: String) {
                listener.onFailed(code)
            }

        }).show()
    }

}
