// Stand-in for com.rousetime.android_startup.model.StartupConfig (android-startup library): how
// long await() waits and how much StartupManager logs.
package com.rousetime.android_startup.model

class StartupConfig private constructor(
    val loggerLevel: LoggerLevel,
    val awaitTimeout: Long
) {
    class Builder {
        private var loggerLevel = LoggerLevel.NONE
        private var awaitTimeout = 10000L

        fun setLoggerLevel(level: LoggerLevel) = apply { loggerLevel = level }

        fun setAwaitTimeout(timeoutMillis: Long) = apply { awaitTimeout = timeoutMillis }

        fun build() = StartupConfig(loggerLevel, awaitTimeout)
    }
}
