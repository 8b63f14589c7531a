/*
 * Routes the outcome of a DuitNow account-id call to the caller's callbacks. Both failure paths
 * pass on the exception's status and message. A reply counts as success only when it is marked
 * successful and carries a non-empty external id.
 */
package my.com.dorrevia.funding.transfer.rpc

import my.com.dorrevia.common.R
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpcexpress.RpcListener
import my.com.dorrevia.common.multilingual.translate
import my.com.dorrevia.funding.transfers.rpc.duitnow.DuitnowAccountIdResult

class DuitnowAccountIdListener(
    private val success: ResponseSuccess<String>,
    private val fail: ResponseFail?
) : RpcListener<DuitnowAccountIdResult> {
    override fun onFailure(cause: RpcApiException) {
        fail?.invoke(cause.status, cause.message.orEmpty())
    }

    override fun onSpecialStatus(cause: RpcApiException) {
        fail?.invoke(cause.status, cause.message.orEmpty())
    }

    override fun onSuccess(result: DuitnowAccountIdResult) {
        if (result.success && !result.externalId.isNullOrEmpty()) {
            success.invoke(result.externalId!!)
        } else {
            // A reply marked unsuccessful or lacking an id is reported with an empty code and the
            // translated default error text.
            fail?.invoke("", translate("network.mpaas.errormsg.default", R.string.mpaas_error))
        }
    }
}
