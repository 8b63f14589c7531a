/*
 * Passes the status string from a DuitNow status reply to success, using an empty string when it
 * is null. Failures forward their status and message to fail when it is given.
 */
package my.com.dorrevia.funding.transfer.rpc

import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpcexpress.RpcListener

class DuitnowStatusListener (
    private val success: ResponseSuccess<String>,
    private val fail: ResponseFail?
) : RpcListener<DuitnowStatusResult>{
    override fun onFailure(cause: RpcApiException) {
        fail?.invoke(cause.status, cause.message.orEmpty())
    }

    override fun onSuccess(result: DuitnowStatusResult) {
        success.invoke(result.status.orEmpty())
    }
}
