package my.com.dorrevia.common.util

/**
 * The short-named logger the feature code calls; every call goes to LogUtils, so it logs only in
 * debuggable builds and an exception logged through logError is also reported to Crashlytics.
 */
object LogUtil {

    /** The same logger under the name the legacy Java screens call it by (LogUtil.logger.i(...)). */
    @JvmField
    val logger: LogUtil = this

    @JvmStatic
    fun d(message: String?) = LogUtils.d(message.orEmpty())

    @JvmStatic
    fun i(message: String?) = LogUtils.i(message.orEmpty())

    @JvmStatic
    fun v(message: String?) = LogUtils.v(message.orEmpty())

    @JvmStatic
    fun e(message: String?) = LogUtils.e(message)

    @JvmStatic
    fun e(e: Throwable?) = LogUtils.e(e)

    @JvmStatic
    fun logError(e: Throwable?) = LogUtils.e(e, true)
}
