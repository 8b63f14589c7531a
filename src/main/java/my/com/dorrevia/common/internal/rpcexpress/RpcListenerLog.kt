package my.com.dorrevia.common.internal.rpcexpress

import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.util.LogUtils

/**
 * The logging that RpcListener's own defaults do, for listeners that override an event and still
 * want it logged; each form takes the listener either as argument or as receiver.
 */
fun logStart(listener: RpcListener<*>) {
    LogUtils.i("onStart")
}

fun logFinish(listener: RpcListener<*>) {
    LogUtils.i("onFinish")
}

fun <R> logSuccess(listener: RpcListener<R>, result: R) {
    LogUtils.i("onSuccess")
}

fun logFailure(listener: RpcListener<*>, cause: RpcApiException) {
    LogUtils.i("onFailure")
}

fun logSpecialStatus(listener: RpcListener<*>, cause: RpcApiException) {
    LogUtils.i("onSpecialStatus")
}

@JvmName("logStartOf")
fun RpcListener<*>.logStart() = logStart(this)

@JvmName("logFinishOf")
fun RpcListener<*>.logFinish() = logFinish(this)

@JvmName("logSpecialStatusOf")
fun RpcListener<*>.logSpecialStatus(cause: RpcApiException) = logSpecialStatus(this, cause)
