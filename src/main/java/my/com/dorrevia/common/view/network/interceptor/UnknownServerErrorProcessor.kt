/*
 * Claims outcomes in three cases: the exception's cause is an RpcException flagged as a server
 * error, a result arrived with success false, or the exception is an RpcUnSuccessException. It
 * reports UNKNOWN_SERVER_ERROR. In CombinedProcessor's default order it is checked last, so only
 * outcomes that the weak-connection and rate-limit checks did not claim reach it.
 */
package my.com.dorrevia.common.view.network.interceptor

import com.alipay.mobile.common.rpc.RpcException
import my.com.dorrevia.common.internal.rpccore.RpcApiException
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpccore.RpcUnSuccessException
import my.com.dorrevia.common.view.network.GeneralNetworkState

internal class UnknownServerErrorProcessor<R : RpcResult> : BaseNetworkHandleProcessor<R>() {

    override fun needHandle(result: R?, exception: RpcApiException?): Boolean {
        val r =
            (exception?.cause as? RpcException)?.isServerError == true ||
                    (result != null && result.success == false) ||
                    // 或者是不可恢复的rpc异常 提示也算服务端(业务异常)导致的
                    exception is RpcUnSuccessException
        return r
    }

    override fun getNetworkState(): GeneralNetworkState {
        return GeneralNetworkState.UNKNOWN_SERVER_ERROR
    }

}
