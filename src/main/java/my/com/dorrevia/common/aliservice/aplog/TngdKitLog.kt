/*
 * Implements ILogger as the custom logger that IAPLogWrapper.init installs. None of its log
 * overloads write output directly. The message-only variants pass the message through
 * toValidString, and isLoggable gates logging by build.
 */
package my.com.dorrevia.common.aliservice.aplog

import com.alipay.iap.android.common.log.ILogger
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.util.toValidString

class TngdKitLog : ILogger {
    /**
     * Compared with the build config's applicationId in isLoggable.
     */
    private val applicationId: String = "my.com.dorrevia.ewallet"

    override fun d(tag: String?, msg: String?, ex: Throwable?) {
    }

    override fun e(tag: String?, msg: String?, ex: Throwable?) {
    }

    override fun i(tag: String?, msg: String?, ex: Throwable?) {
    }

    override fun isLoggable(): Boolean {
        val config = ClientHelper.getTngBuildConfig()
        // True for any build whose applicationId differs from the constant, or for any debug
        // build; a release build of "my.com.dorrevia.ewallet" gives false.
        return config.applicationId != applicationId || config.isDebug
    }

    override fun v(tag: String?, msg: String?, ex: Throwable?) {
    }

    override fun w(tag: String?, msg: String?, ex: Throwable?) {
    }

    override fun d(tag: String?, msg: String?) {
        msg.toValidString()
    }

    override fun e(tag: String?, msg: String?) {
        msg.toValidString()
    }

    override fun i(tag: String?, msg: String?) {
        msg.toValidString()
    }

    override fun v(tag: String?, msg: String?) {
        msg.toValidString()
    }

    override fun w(tag: String?, ex: Throwable?) {
    }

    override fun w(tag: String?, msg: String?) {
        msg.toValidString()
    }
}
