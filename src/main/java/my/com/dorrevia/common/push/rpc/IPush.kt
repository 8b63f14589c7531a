/*
 * Declares the push-token RPC entry points. Bind, report and unbind each take a request and return
 * an executor typed by request, RpcResult and the task interface that carries the call.
 */
package my.com.dorrevia.common.push.rpc

import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpcexpress.RpcExecutor
import my.com.dorrevia.common.push.bind.PushBindRequest
import my.com.dorrevia.common.push.report.PushReportRequest

interface IPush {

    fun bindToken(rpcRequest: PushBindRequest): RpcExecutor<PushBindRequest, RpcResult, PushTask>

    fun reportToken(rpcRequest: PushReportRequest): RpcExecutor<PushReportRequest, RpcResult, PushTask>

    fun unbindToken(rpcRequest: PushBindRequest): RpcExecutor<PushBindRequest, RpcResult, PushUnbindTask>
}
