/*
 * Marks a response as rate limited when its error code equals one of two fixed codes, and reports
 * the RATE_LIMIT network state for it.
 */
package my.com.dorrevia.funding.moneypacket.common.data.rpc

import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.view.network.GeneralNetworkState
import my.com.dorrevia.common.view.network.interceptor.BaseNetworkHandleProcessor

private const val CLAIM_PACKET_LIMIT_CODE = "ME001216"

internal class ClaimPacketRateLimitProcessor<R : RpcResult> : BaseNetworkHandleProcessor<R>() {
    override fun getNetworkState(): GeneralNetworkState {
        return GeneralNetworkState.RATE_LIMIT
    }

    override fun needHandle(result: R?, exception: RpcApiException?): Boolean {
        // The result's errorCode takes priority over the exception's status. When neither exists,
        // the response is not handled. For example, a null result with exception status "1002" is
        // handled.
        val errorCode = result?.errorCode ?: exception?.status ?: return false
        return errorCode == CLAIM_PACKET_LIMIT_CODE || errorCode == "1002"
    }
}
