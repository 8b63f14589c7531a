/*
 * Implements the push RPC entry points. Each request is wrapped in an RpcPackage with the optional
 * mock and one shared polling processor, then handed to RpcExpress to get an executor. Bind and
 * report target PushTask and unbind targets PushUnbindTask; otherwise the three methods build
 * their packages the same way.
 */
package my.com.dorrevia.common.push.rpc

import androidx.annotation.VisibleForTesting

import my.com.dorrevia.common.internal.mock.Mock
import my.com.dorrevia.common.internal.rpccore.PollingProcessor
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpcexpress.RpcExecutor
import my.com.dorrevia.common.internal.rpcexpress.RpcExpress
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.common.push.bind.PushBindRequest
import my.com.dorrevia.common.push.report.PushReportRequest

internal class IPushImpl(val mock: Mock? = null) : IPush {

    // 结果未成功时继续轮询
    @VisibleForTesting
    val processor: PollingProcessor<RpcResult> = object : PollingProcessor<RpcResult> {
        override fun continuePolling(result: RpcResult): Boolean = !result.success

        // Returns 4 for every result, whatever its content.
        override fun count(result: RpcResult): Int = 4

    }

    override fun bindToken(rpcRequest: PushBindRequest): RpcExecutor<PushBindRequest, RpcResult, PushTask> {
        val rp = RpcPackage(rpcRequest, RpcResult::class.java, PushTask::class.java)
        // With the default constructor, this passes a null mock.
        rp.addMock(mock)
        rp.pollingProcessor = processor
        return RpcExpress.pack(rp)
    }

    override fun reportToken(rpcRequest: PushReportRequest): RpcExecutor<PushReportRequest, RpcResult, PushTask> {
        val rp = RpcPackage(rpcRequest, RpcResult::class.java, PushTask::class.java)
        rp.addMock(mock)
        rp.pollingProcessor = processor
        return RpcExpress.pack(rp)
    }

    override fun unbindToken(rpcRequest: PushBindRequest): RpcExecutor<PushBindRequest, RpcResult, PushUnbindTask> {
        // Only this method pairs the bind request type with PushUnbindTask, so the executor is
        // typed for the unbind operation.
        val rp = RpcPackage(rpcRequest, RpcResult::class.java, PushUnbindTask::class.java)
        rp.addMock(mock)
        rp.pollingProcessor = processor
        return RpcExpress.pack(rp)
    }
}
