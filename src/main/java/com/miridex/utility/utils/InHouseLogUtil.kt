/*
 * Debug-gated logger. Each level method passes a priority to log, which returns at once unless
 * setDebugMode enabled it. Otherwise log prefixes the message with the calling file and line,
 * which it reads from a fresh stack trace.
 */
package com.miridex.utility.utils

import android.util.Log

object InHouseLogUtil {
    /**
     * Volatile, so a mode change made on one thread is seen by logging calls on other threads.
     */
    @Volatile
    private var isDebugMode: Boolean = false

    const val BASE_TAG = "MiriDex"

    private fun createMessage(message: String): String {
        // Frame 3 skips createMessage, log and the level method to reach the caller; if the stack
        // is shorter, the last frame is used.
        val stackTrace = Throwable().stackTrace
        val callerFrame =
            stackTrace.getOrNull(3) ?: stackTrace.last() // Use Kotlin's safe access and direct null check

        return "(${callerFrame.fileName}:${callerFrame.lineNumber}) $message"
    }

    private fun log(priority: Int, message: String) {
        if (!isDebugMode) return // Early exit if debug mode is disabled

        val fullMessage = createMessage(message)


    }

    fun d(message: String) {
        log(Log.DEBUG, message)
    }

    fun e(message: String) {
        log(Log.ERROR, message)
    }

    fun i(message: String) {
        log(Log.INFO, message)
    }

    fun setDebugMode(debugMode: Boolean) {
        isDebugMode = debugMode
        i("Debug mode set to: $debugMode")
    }

    fun v(message: String) {
        log(Log.VERBOSE, message)
    }

    fun w(message: String) {
        log(Log.WARN, message)
    }

    fun wtf(message: String) {
        log(Log.ASSERT, message)
    }

}
