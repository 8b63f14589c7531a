/*
 * Exposes the static LoggerWrapper as an ILogger object, so the logger can be passed where an
 * instance is needed. Each log overload forwards its tag, message and throwable unchanged to the
 * matching LoggerWrapper call.
 */
package my.com.dorrevia.common.aliservice.aplog

import android.content.Context
import com.alipay.iap.android.common.log.ILogger
import com.alipay.iap.android.common.log.LoggerWrapper

object IAPLogWrapper : ILogger {

    override fun d(tag: String?, msg: String?) {
        LoggerWrapper.d(tag, msg)
    }

    override fun e(tag: String?, msg: String?) {
        LoggerWrapper.e(tag, msg)
    }

    override fun i(tag: String?, msg: String?) {
        LoggerWrapper.i(tag, msg)
    }

    /**
     * Loggability mirrors LoggerWrapper's debuggable flag rather than any state held here.
     */
    override fun isLoggable(): Boolean {
        return LoggerWrapper.isDebuggable()
    }

    override fun v(tag: String?, msg: String?) {
        LoggerWrapper.v(tag, msg)
    }

    override fun w(tag: String?, msg: String?) {
        LoggerWrapper.w(tag, msg)
    }

    override fun d(tag: String?, msg: String?, ex: Throwable?) {
        LoggerWrapper.d(tag, msg, ex)
    }

    override fun e(tag: String?, msg: String?, ex: Throwable?) {
        LoggerWrapper.e(tag, msg, ex)
    }

    override fun i(tag: String?, msg: String?, ex: Throwable?) {
        LoggerWrapper.i(tag, msg, ex)
    }

    override fun v(tag: String?, msg: String?, ex: Throwable?) {
        LoggerWrapper.v(tag, msg, ex)
    }

    override fun w(tag: String?, msg: String?, ex: Throwable?) {
        LoggerWrapper.w(tag, msg, ex)
    }

    override fun w(tag: String?, ex: Throwable?) {
        LoggerWrapper.w(tag, ex)
    }

    /**
     * Initialises LoggerWrapper with the context first, then installs a new TngdKitLog as its
     * custom logger, so customisation happens on an initialised wrapper.
     */
    fun init(context: Context) {
        LoggerWrapper.init(context)
        LoggerWrapper.customizeLogger(TngdKitLog())
    }
}
