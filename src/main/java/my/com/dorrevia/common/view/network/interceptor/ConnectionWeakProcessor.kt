/*
 * Claims an outcome as a weak or unavailable connection in two cases: the exception's cause is an
 * RpcException flagged as network-unavailable, or the status equals "-7000" or "-2000".
 */
package my.com.dorrevia.common.view.network.interceptor

import com.alipay.mobile.common.rpc.RpcException
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.view.network.GeneralNetworkState

/**
 * 弱网提示
 */
internal class ConnectionWeakProcessor<R : RpcResult> : BaseNetworkHandleProcessor<R>() {
    override fun needHandle(result: R?, exception: RpcApiException?): Boolean {
                val is7000or2000 = when (val e = exception?.cause) {
            is RpcException -> e.isNetworkUnavailableError
            else -> false
        }
        // The result's errorCode wins; the exception's status is used only when there is no result
        // or its errorCode is null.
        val status = result?.errorCode ?: exception?.status
        return is7000or2000 || status == "-7000" || status == "-2000"
    }

    override fun getNetworkState(): GeneralNetworkState {
        return GeneralNetworkState.CONNECTION_WEAK
    }
}
