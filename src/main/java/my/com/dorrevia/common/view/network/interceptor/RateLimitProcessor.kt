/*
 * Claims an outcome as rate limiting when its status is "1002". The result's errorCode is taken
 * first, then the exception's status; with neither present, nothing is claimed.
 */
package my.com.dorrevia.common.view.network.interceptor

import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.view.network.GeneralNetworkState

/**
 * 限流
 */
internal class RateLimitProcessor<R : RpcResult> : BaseNetworkHandleProcessor<R>() {
    override fun needHandle(result: R?, exception: RpcApiException?): Boolean {
        val status = result?.errorCode ?: exception?.status ?: return false
        return status == "1002"
    }

    override fun getNetworkState(): GeneralNetworkState {
        return GeneralNetworkState.RATE_LIMIT
    }
}
