package my.com.dorrevia.common.util

/**
 * The class used by [LogUtils] to throws an exception manually.
 */
internal class LogCausedException(cause: Throwable) : RuntimeException(
    "this is an exception threw by LogUtils.\nCaused by: $cause",
    cause
)
