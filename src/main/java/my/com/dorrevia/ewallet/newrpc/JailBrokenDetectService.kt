/*
 * Builds a packaged jailbreak-check RPC call that carries a token and terminal type. It creates a
 * JailBrokenRequest reflectively and fills it in, attaches a reflective invoker if none is set
 * yet, then hands the call to RpcExpress.
 */
package my.com.dorrevia.ewallet.newrpc

import my.com.dorrevia.common.internal.rpccore.RpcRequest
import my.com.dorrevia.common.internal.rpcexpress.RpcCallBuilder
import my.com.dorrevia.common.internal.rpcexpress.RpcExecutor
import my.com.dorrevia.common.internal.rpcexpress.RpcExpress
import my.com.dorrevia.common.util.ReflectionUtil

class JailBrokenDetectService : IJailBrokenDetect {
    override fun check(token: String, type: String): RpcExecutor<JailBrokenRequest, JailBrokenResult, JailBrokenTask> {
        val express = RpcExpress
        val request = JailBrokenRequest::class.java.newInstance() as RpcRequest
        val rpcCall = RpcCallBuilder(request, JailBrokenResult::class.java, JailBrokenTask::class.java)
        (rpcCall.request as JailBrokenRequest).tokenId = token
        (rpcCall.request as JailBrokenRequest).terminalType = type
        if (!rpcCall.invokerInitialized) {
            val method = ReflectionUtil.findMethod(JailBrokenTask::class.java, JailBrokenResult::class.java, JailBrokenRequest::class.java)
            // The invoker calls the JailBrokenTask method that matches these result and request
            // types; if findMethod returned null, the !! throws when the invoker runs.
            rpcCall.invoker = { service, req -> method!!.invoke(service, req) as JailBrokenResult }
        }
        return express.pack(rpcCall)
    }
}
