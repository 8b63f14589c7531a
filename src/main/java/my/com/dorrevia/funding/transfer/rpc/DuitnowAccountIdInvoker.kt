/*
 * Adapts a reflected Method into a function that the RPC layer calls with a task and a request,
 * casting the reply to DuitnowAccountIdResult. A null method throws NullPointerException on the
 * first call.
 */
package my.com.dorrevia.funding.transfer.rpc

import java.lang.reflect.Method
import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpccore.RpcTask
import my.com.dorrevia.funding.transfers.rpc.duitnow.DuitnowAccountIdResult

class DuitnowAccountIdInvoker(val method: Method?) : Function2<RpcTask, RpcRequest, DuitnowAccountIdResult> {
    override fun invoke(service: RpcTask, request: RpcRequest): DuitnowAccountIdResult {
        return method!!.invoke(service, request) as DuitnowAccountIdResult
    }
}
