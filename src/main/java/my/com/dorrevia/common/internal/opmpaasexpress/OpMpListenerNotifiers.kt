/*
 * Routes each listener event through a dispatch function to the handle function for the same
 * event, so callers use the dispatch layer while the handle layer holds the behaviour. Neither
 * layer reads the listener, exception or value it is given, and nothing here checks the order in
 * which events arrive.
 */
package my.com.dorrevia.common.internal.opmpaasexpress

import my.com.dorrevia.common.util.LogUtils

// Default listener callbacks: each one only logs the event name.

internal fun handleFailure(listener: OpMpListener<*>?, cause: OpMpException) {
    LogUtils.i("onFailure")
}

internal fun handleFinish(listener: OpMpListener<*>?) {
    LogUtils.i("onFinish")
}

internal fun handleSpecialStatus(listener: OpMpListener<*>?, cause: OpMpException) {
    LogUtils.i("onSpecialStatus")
}

internal fun handleStart(listener: OpMpListener<*>?) {
    LogUtils.i("onStart")
}

internal fun handleSuccess(listener: OpMpListener<*>?, value: Any?) {
    LogUtils.i("onSuccess")
}

/**
 * Every dispatch function in this file passes its arguments unchanged to the matching handle
 * function in one line.
 */
internal fun dispatchFailure(listener: OpMpListener<*>?, e: OpMpException) {
    handleFailure(listener, e)
}

internal fun dispatchFinish(listener: OpMpListener<*>?) {
    handleFinish(listener)
}

internal fun dispatchSpecialStatus(listener: OpMpListener<*>?, e: OpMpException) {
    handleSpecialStatus(listener, e)
}

internal fun dispatchStart(listener: OpMpListener<*>?) {
    handleStart(listener)
}

internal fun dispatchSuccess(listener: OpMpListener<*>?, value: Any?) {
    handleSuccess(listener, value)
}
