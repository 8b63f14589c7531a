/*
 * Initialises the captcha SDK wrapper in the main process with the build's WAF captcha key, the
 * default collect type and one extra option, then logs the result it reports back. It declares
 * false for create-on-main-thread and true for wait-on-main-thread.
 */
package my.com.dorrevia.app.launcher.initializer

import android.content.Context
import my.com.dorrevia.app.launcher.initializer.base.MainProcessOnlyStartUp
import my.com.dorrevia.captcha.CollectType
import my.com.dorrevia.captcha.TigerTallyApiWrapper
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.util.LogUtils

class CaptchaInitializer : MainProcessOnlyStartUp() {

    override fun callCreateOnMainThread(): Boolean {
        return false
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }

    override fun initialize(context: Context) {
        val map = HashMap<String, String>()
        map["Intl"] = "1"
        TigerTallyApiWrapper.initialize(context, ClientHelper.getTngBuildConfig().wafCaptchaKey, CollectType.DEFAULT, map) {
            LogUtils.d("Captcha SDK initialized with result: $it")
        }
    }
}
