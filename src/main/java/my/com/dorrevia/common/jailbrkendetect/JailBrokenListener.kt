/*
 * Adapts the RPC listener to a plain callback: success passes the result on, and failure is only
 * logged, so the callback never runs.
 */
package my.com.dorrevia.common.jailbrkendetect

import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpcexpress.RpcListener
import my.com.dorrevia.common.util.LogUtils

internal class JailBrokenListener(private val callback: (result: JailBrokenResult) -> Unit) :
    RpcListener<JailBrokenResult> {

    override fun onFailure(cause: RpcApiException) {
        LogUtils.d("JailBrokenError --> ".plus(cause.message))
    }

    override fun onSuccess(result: JailBrokenResult) {
        callback(result)
    }
}
