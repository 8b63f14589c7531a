/*
 * Static logging helpers that write to Android's Log, and only when isDebuggable allows it. Each
 * message is prefixed with the calling method and line. Every message method builds a stack trace,
 * stores one frame in shared companion fields, then formats the text from them. Int overloads
 * forward to the String versions. Throwable logging can also record to Firebase and, under build
 * flags, rethrow.
 */
package my.com.dorrevia.common.util

import android.text.TextUtils
import android.util.Log
import kotlin.jvm.JvmStatic
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.aliservice.eventtrack.FireBaseLogEventProvider

class LogUtils private constructor() {
    /**
     * Throws even under reflective construction, so the class serves only as a holder for its
     * companion methods.
     */
    init {
        throw AssertionError("no instance")
    }

    companion object {
        private const val APPLICATION_ID = "my.com.dorrevia.ewallet"
        /**
         * Written by getMethodNames just before each Log call and read by createLog; one shared
         * copy serves every thread.
         */
        private var className = ""
        private var methodName = ""
        private var lineNumber = 0

        /**
         * 创建日志
         */
        private fun createLog(log: String): String {
            //App只保留方法、行数
            val buffer = java.lang.StringBuffer()
            // Example: methodName onClick and lineNumber 42 with log "done" yield
            // [onClick:42]------>done.
            buffer.append("[").append(methodName).append(":").append(lineNumber)
                .append("]------>").append(log)
            return buffer.toString()
        }

        /**
         * 获得方法名
         */
        private fun getMethodNames(sElements: Array<StackTraceElement>) {
            // Index 0 of a trace built inside a logging method is that method itself, so index 1
            // is the next frame out.
            className = "--->" + sElements[1].fileName
            methodName = sElements[1].methodName
            lineNumber = sElements[1].lineNumber
        }

        fun isDebuggable(): Boolean {
            return try {
                // Only a build whose applicationId equals the constant consults its debuggable
                // flag. Any other id counts as debuggable, and any failure reading the config
                // turns logging off.
                if (APPLICATION_ID == ClientHelper.getTngBuildConfig().applicationId) {
                    ClientHelper.getTngBuildConfig().debuggable
                } else {
                    true
                }
            } catch (e: java.lang.Exception) {
                false
            }
        }

        @JvmStatic
        fun i(message: Int) {
            i(message.toString())
        }

        @JvmStatic
        fun d(message: Int) {
            d(message.toString())
        }

        @JvmStatic
        fun e(message: Int) {
            e(message.toString())
        }

        @JvmStatic
        fun v(message: Int) {
            v(message.toString())
        }

        @JvmStatic
        fun w(message: Int) {
            w(message.toString())
        }

        @JvmStatic
        fun wtf(message: Int) {
            wtf(message.toString())
        }

        @JvmStatic
        fun i(e: java.lang.Exception) {
            if (!isDebuggable()) {
                return
            }
            val sElements = Throwable().stackTrace
            getMethodNames(sElements)
            Log.i(className, createLog(e.message ?: ""))
        }

        @JvmStatic
        fun e(e: java.lang.Exception?) {
            // Forwards with recording off, so this overload never reports to Firebase.
            e(e, false);
        }

        @JvmStatic
        fun e(e: Throwable?, recordException: Boolean = false) {
            if (e == null) {
                return
            }
            // Recording happens before the debuggable check, so it also runs in release builds.
            if (recordException) {
                FireBaseLogEventProvider.recordException(e)
            }
            if (!isDebuggable()) {
                return
            }
            val sElements = Throwable().stackTrace
            getMethodNames(sElements)
            // A null or empty message is replaced by a fixed text, so the log line is never blank.
            Log.e(className, if (TextUtils.isEmpty(e.message)) createLog(
                "Exception.message is empty"
            ) else createLog(e.message!!))
            // Reached only in debuggable builds. When throwOnError is set and throwDisabled is
            // not, the logged throwable is rethrown wrapped in LogCausedException, which ends the
            // caller's flow unless it catches RuntimeException.
            if (ClientHelper.getTngBuildConfig()
                    .throwOnError && !ClientHelper.getTngBuildConfig().throwDisabled
            ) {
                throw LogCausedException(e)
            }
        }

        @JvmStatic
        fun i(message: String) {
            if (!isDebuggable()) {
                return
            }
            val sElements = Throwable().stackTrace
            getMethodNames(sElements)
            Log.i(className, createLog(message))
        }

        @JvmStatic
        fun d(message: String) {
            if (!isDebuggable()) {
                return
            }
            val sElements = Throwable().stackTrace
            getMethodNames(sElements)
            Log.d(className, createLog(message))
        }

        @JvmStatic
        fun e(message: String?) {
            if (!isDebuggable()) {
                return
            }
            // Unlike the other String overloads, a null or empty message is dropped without
            // logging.
            if (message == null || message.isEmpty()) {
                return
            }
            val sElements = Throwable().stackTrace
            getMethodNames(sElements)
            Log.e(className, createLog(message))
        }

        @JvmStatic
        fun v(message: String) {
            if (!isDebuggable()) {
                return
            }
            val sElements = Throwable().stackTrace
            getMethodNames(sElements)
            Log.v(className, createLog(message))
        }

        @JvmStatic
        fun w(message: String) {
            if (!isDebuggable()) {
                return
            }
            val sElements = Throwable().stackTrace
            getMethodNames(sElements)
            Log.w(className, createLog(message))
        }

        @JvmStatic
        fun wtf(message: String) {
            if (!isDebuggable()) {
                return
            }
            val sElements = Throwable().stackTrace
            getMethodNames(sElements)
            Log.wtf(className, createLog(message))
        }
    }
}
