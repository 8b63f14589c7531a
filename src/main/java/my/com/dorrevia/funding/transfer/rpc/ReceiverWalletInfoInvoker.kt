/*
 * Adapts a reflected Method into a callable that takes a task and a request and casts the reply to
 * DuitNowQueryWalletInfoResult. A reply of another type throws ClassCastException.
 */
package my.com.dorrevia.funding.transfer.rpc

import java.lang.reflect.Method
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpccore.RpcTask

class ReceiverWalletInfoInvoker(val method: Method?) : Function2<RpcTask, RpcRequest, DuitNowQueryWalletInfoResult> {
    override fun invoke(service: RpcTask, request: RpcRequest): DuitNowQueryWalletInfoResult {
        return method!!.invoke(service, request) as DuitNowQueryWalletInfoResult
    }
}
