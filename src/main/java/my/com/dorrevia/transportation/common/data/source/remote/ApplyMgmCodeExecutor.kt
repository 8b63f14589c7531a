/*
 * Wraps a reflected MgmTask method as the invoker function that MgmRemoteDataSource attaches to an
 * RpcPackage for applying a code.
 */
package my.com.dorrevia.transportation.common.data.source.remote

import java.lang.reflect.Method

import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpccore.RpcTask

// Calls the resolved task method reflectively on the given service.
class ApplyMgmCodeExecutor(private val method: Method?) :
    (RpcTask, RpcRequest) -> RpcResult {
    /**
     * A null method throws here, and exceptions from the target arrive wrapped in
     * InvocationTargetException.
     */
    override fun invoke(service: RpcTask, request: RpcRequest): RpcResult =
        method!!.invoke(service, request) as RpcResult
}
