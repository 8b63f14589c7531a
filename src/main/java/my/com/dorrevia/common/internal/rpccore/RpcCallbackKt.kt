/*
 * Each forward function calls the dispatch function of the same event. Each dispatch function only
 * writes that event's name to the info log through LogUtils and ignores its result or cause
 * argument. AndroidRpcCallback calls the dispatch functions so that every event is logged before
 * it reaches a listener.
 */
package my.com.dorrevia.common.internal.rpccore

import my.com.dorrevia.common.util.LogUtils

internal fun RpcCallback<*>.forwardSuccess(result: Any?) {
  dispatchSuccess(result)
}

internal fun RpcCallback<*>.forwardFailure(cause: RpcApiException) {
  dispatchFailure(cause)
}

internal fun RpcCallback<*>.forwardSpecialStatus(cause: RpcApiException) {
  dispatchSpecialStatus(cause)
}

internal fun RpcCallback<*>.forwardFinish() {
  dispatchFinish()
}

internal fun RpcCallback<*>.forwardStart() {
  dispatchStart()
}

internal fun RpcCallback<*>.dispatchSuccess(result: Any?) {
  LogUtils.i("onSuccess")
}

internal fun RpcCallback<*>.dispatchFailure(cause: RpcApiException) {
  LogUtils.i("onFailure")
}

internal fun RpcCallback<*>.dispatchSpecialStatus(cause: RpcApiException) {
  LogUtils.i("onSpecialStatus")
}

internal fun RpcCallback<*>.dispatchFinish() {
  LogUtils.i("onFinish")
}

internal fun RpcCallback<*>.dispatchStart() {
  LogUtils.i("onStart")
}
