// Stand-in for com.rousetime.android_startup.model.LoggerLevel (android-startup library).
package com.rousetime.android_startup.model

enum class LoggerLevel {
    NONE, ERROR, DEBUG
}
