/*
 * Defines a logger with five log levels; AsapExtensionManager supplies the implementation through
 * get.
 */
package com.alipay.plus.android.asap.base.common.extension

/**
 * 日志接口，通过 AsapExtensionManager.get(AsapLoggerExtensionProxy::class) 获取实现类
 */
interface AsapLoggerExtensionProxy : AsapExtensionProxy {
    fun d(tag: String, msg: String)
    fun i(tag: String, msg: String)
    fun w(tag: String, msg: String, throwable: Throwable? = null)
    fun e(tag: String, msg: String, throwable: Throwable? = null)
    fun v(tag: String, msg: String)
}
