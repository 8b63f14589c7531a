/*
 * Hands receiver wallet info to the caller's callbacks after first running RpcListener's own
 * onFailure or onSuccess. Failures pass on the exception's status and default message, and nothing
 * is reported when fail is null.
 */
package my.com.dorrevia.funding.transfer.rpc

import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpcexpress.RpcListener

class ReceiverWalletInfoListener(
    private val success: ResponseSuccess<DuitNowQueryWalletInfoResult>,
    private val fail: ResponseFail?
) : RpcListener<DuitNowQueryWalletInfoResult> {
    override fun onFailure(cause: RpcApiException) {
        super.onFailure(cause)
        fail?.invoke(cause.status, cause.getDefaultMsg())
    }

    override fun onSuccess(result: DuitNowQueryWalletInfoResult) {
        super.onSuccess(result)
        success.invoke(result)
    }
}
