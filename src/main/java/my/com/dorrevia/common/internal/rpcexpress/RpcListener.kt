/*
 * Lifecycle callbacks for one RPC call. Each default only logs its own name, so implementers
 * override just the events they need.
 */
package my.com.dorrevia.common.internal.rpcexpress

import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.util.LogUtils

interface RpcListener<R> {

    fun onStart() {
        LogUtils.i("onStart")
    }

    fun onFailure(cause: RpcApiException) {
        LogUtils.i("onFailure")
    }

    fun onSuccess(result: R) {
        LogUtils.i("onSuccess")
    }

    fun onSpecialStatus(cause: RpcApiException) {
        LogUtils.i("onSpecialStatus")
    }

    fun onFinish() {
        LogUtils.i("onFinish")
    }

}
