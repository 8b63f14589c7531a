/*
 * Builds packed RPC executors for binding, reporting and unbinding a push delivery token. Each
 * method wraps a new request of the argument's type in an RpcPackage, copies the caller's fields
 * across and attaches a polling processor. It adds a reflective invoker only when the package has
 * none, then returns the result of RpcExpress.pack. Binding and reporting target PushTask, while
 * unbinding targets PushUnbindTask but reuses PushBindRequest. The three nested polling processors
 * have identical bodies.
 */
package my.com.dorrevia.common.push.rpc

import my.com.dorrevia.common.internal.rpccore.PollingProcessor
import my.com.dorrevia.common.internal.rpccore.RpcResult
import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.common.internal.rpcexpress.RpcExecutor
import my.com.dorrevia.common.internal.rpcexpress.RpcExpress
import my.com.dorrevia.common.push.bind.PushBindRequest
import my.com.dorrevia.common.push.report.PushReportRequest
import my.com.dorrevia.common.util.ReflectionUtil

class PushService : IPush {

    /**
     * count gives 4 for every result, and continuePolling returns true only while result.success
     * is false: success=false gives true, success=true gives false.
     */
    class BindPollingProcessor : PollingProcessor<RpcResult> {
        override fun count(result: RpcResult): Int {
            return 4
        }

        override fun continuePolling(result: RpcResult): Boolean {
            return !result.success
        }
    }

    override fun bindToken(
        rpcRequest: PushBindRequest
    ): RpcExecutor<PushBindRequest, RpcResult, PushTask> {
        // A new request is built rather than reusing rpcRequest, so reassigning fields on
        // rpcRequest afterwards does not change the packaged request; newInstance needs a public
        // no-argument constructor.
        val builder = RpcPackage(
            PushBindRequest::class.java.newInstance(),
            RpcResult::class.java, PushTask::class.java
        )
        // Only these five fields are copied; any other field keeps the new instance's default.
        builder.request.appId = rpcRequest.appId
        builder.request.deliveryToken = rpcRequest.deliveryToken
        builder.request.osType = rpcRequest.osType
        builder.request.userId = rpcRequest.userId
        builder.request.workspaceId = rpcRequest.workspaceId

        // Set on every call, whether or not an invoker already exists.
        builder.pollingProcessor = BindPollingProcessor()

        // An existing invoker is kept; otherwise the new one calls the method that
        // ReflectionUtil.findMethod locates from PushTask, RpcResult and PushBindRequest, and
        // method!! is only checked when the invoker runs.
        if (!builder.invokerInitialized) {
            val method = ReflectionUtil.findMethod(
                PushTask::class.java, RpcResult::class.java, PushBindRequest::class.java)
            builder.invoker = { service, request ->
                method!!.invoke(service, request) as RpcResult
            }
        }

        return RpcExpress.pack(builder)
    }


    /**
     * Same rule as BindPollingProcessor: count gives 4, and polling continues only while the
     * result is not successful.
     */
    class ReportPollingProcessor : PollingProcessor<RpcResult> {
        override fun count(result: RpcResult): Int {
            return 4
        }

        override fun continuePolling(result: RpcResult): Boolean {
            return !result.success
        }
    }

    override fun reportToken(
        rpcRequest: PushReportRequest
    ): RpcExecutor<PushReportRequest, RpcResult, PushTask> {
        val builder = RpcPackage(
            PushReportRequest::class.java.newInstance(),
            RpcResult::class.java, PushTask::class.java
        )
        // Copies twelve fields; unlike bind and unbind, userId is not among them.
        builder.request.appId = rpcRequest.appId
        builder.request.appVersion = rpcRequest.appVersion
        builder.request.channel = rpcRequest.channel
        builder.request.connectType = rpcRequest.connectType
        builder.request.deliveryToken = rpcRequest.deliveryToken
        builder.request.imei = rpcRequest.imei
        builder.request.imsi = rpcRequest.imsi
        builder.request.osType = rpcRequest.osType
        builder.request.model = rpcRequest.model
        builder.request.thirdChannel = rpcRequest.thirdChannel
        builder.request.thirdChannelDeviceToken = rpcRequest.thirdChannelDeviceToken
        builder.request.workspaceId = rpcRequest.workspaceId

        // As in bindToken, the processor is attached before the invoker check, on every call.
        builder.pollingProcessor = ReportPollingProcessor()

        if (!builder.invokerInitialized) {
            // The lookup uses PushReportRequest as the parameter type, so it resolves separately
            // from the bind method.
            val method = ReflectionUtil.findMethod(
                PushTask::class.java, RpcResult::class.java, PushReportRequest::class.java)
            builder.invoker = { service, request ->
                method!!.invoke(service, request) as RpcResult
            }
        }

        return RpcExpress.pack(builder)
    }


    /**
     * Same rule again, kept as a separate class for the unbind call.
     */
    class UnbindPollingProcessor : PollingProcessor<RpcResult> {
        override fun count(result: RpcResult): Int {
            return 4
        }

        override fun continuePolling(result: RpcResult): Boolean {
            return !result.success
        }
    }

    override fun unbindToken(
        rpcRequest: PushBindRequest
    ): RpcExecutor<PushBindRequest, RpcResult, PushUnbindTask> {
        // Unbinding reuses PushBindRequest and copies the same five fields as bindToken, but the
        // task type, and so the reflective lookup, is PushUnbindTask.
        val builder = RpcPackage(PushBindRequest::class.java.newInstance(),
            RpcResult::class.java, PushUnbindTask::class.java)
        builder.request.appId = rpcRequest.appId
        builder.request.deliveryToken = rpcRequest.deliveryToken
        builder.request.osType = rpcRequest.osType
        builder.request.userId = rpcRequest.userId
        builder.request.workspaceId = rpcRequest.workspaceId

        builder.pollingProcessor = UnbindPollingProcessor()

        if (!builder.invokerInitialized) {
            val method = ReflectionUtil.findMethod(PushUnbindTask::class.java,
                RpcResult::class.java, PushBindRequest::class.java)
            builder.invoker = { service, request ->
                method!!.invoke(service, request) as RpcResult
            }
        }

        return RpcExpress.pack(builder)
    }
}
