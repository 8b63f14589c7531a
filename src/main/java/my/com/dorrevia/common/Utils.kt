/*
 * Runs process and returns its result. If it throws, the exception is logged with the from tag
 * when a logger is set, and an empty string is returned.
 */
package my.com.dorrevia.common

fun tryCatch(from: String = "", process: () -> String): String = try {process.invoke()} catch (e: Exception) {
    TngdDeviceFingerPrintSdkInit.logger?.logException(e, from)
    ""
}
