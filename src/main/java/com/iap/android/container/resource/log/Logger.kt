/*
 * Routes every log call to a settable LoggerProxy, or to a proxy that discards everything when
 * none is set. Each logging method looks the proxy up at call time, so setLoggerProxy affects
 * later calls at once, and passing null restores silent logging.
 */
package com.iap.android.container.resource.log

object Logger {

    /**
     * Fallback used while no proxy is set, so callers never need a null check.
     */
    private val NO_OP: LoggerProxy = object : LoggerProxy {
        override fun d(tag: String?, msg: String?) {
        }

        override fun e(tag: String?, msg: String?) {
        }

        override fun w(tag: String?, msg: String?) {
        }

        override fun e(tag: String?, msg: String?, tr: Throwable?) {
        }

        override fun w(tag: String?, msg: String?, tr: Throwable?) {
        }
    }

    private var proxy: LoggerProxy? = null

    fun setLoggerProxy(loggerProxy: LoggerProxy?) {
        proxy = loggerProxy
    }

    /**
     * Returns the installed proxy or NO_OP, never null.
     */
    fun getLoggerProxy() = proxy ?: NO_OP

    fun d(tag: String?, msg: String?) {
        getLoggerProxy().d(tag, msg)
    }

    fun e(tag: String?, msg: String?) {
        getLoggerProxy().e(tag, msg)
    }

    fun w(tag: String?, msg: String?) {
        getLoggerProxy().w(tag, msg)
    }

    fun w(tag: String?, msg: String?, tr: Throwable?) {
        getLoggerProxy().w(tag, msg, tr)
    }

    fun e(tag: String?, msg: String?, tr: Throwable?) {
        getLoggerProxy().e(tag, msg, tr)
    }

    /**
     * Implemented by the host to receive debug, error and warning messages, with an optional
     * Throwable.
     */
    interface LoggerProxy {
        fun d(tag: String?, msg: String?)
        fun e(tag: String?, msg: String?)
        fun w(tag: String?, msg: String?)
        fun e(tag: String?, msg: String?, tr: Throwable?)
        fun w(tag: String?, msg: String?, tr: Throwable?)
    }
}
