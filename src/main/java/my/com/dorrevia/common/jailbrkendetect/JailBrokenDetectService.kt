/*
 * Builds a packed RPC executor for the jail-broken check. check wraps a new JailBrokenRequest in
 * an RpcPackage and copies the token and terminal type into it. It adds a reflective invoker only
 * when the package has none yet, then returns what RpcExpress.pack makes of the package.
 */
package my.com.dorrevia.common.jailbrkendetect

import my.com.dorrevia.common.internal.rpcexpress.RpcPackage
import my.com.dorrevia.common.internal.rpcexpress.RpcExecutor
import my.com.dorrevia.common.internal.rpcexpress.RpcExpress
import my.com.dorrevia.common.util.ReflectionUtil

class JailBrokenDetectService : IJailBrokenDetect {
    override fun check(
        token: String?,
        type: String?
    ): RpcExecutor<JailBrokenRequest, JailBrokenResult, JailBrokenTask>? {
        // newInstance needs a public no-argument constructor on JailBrokenRequest; null token or
        // type values are copied as given.
        val builder = RpcPackage(
            JailBrokenRequest::class.java.newInstance(),
            JailBrokenResult::class.java,
            JailBrokenTask::class.java
        )
        builder.request.tokenId = token
        builder.request.terminalType = type

        if (!builder.invokerInitialized) {
            val method = ReflectionUtil.findMethod(
                JailBrokenTask::class.java,
                JailBrokenResult::class.java,
                JailBrokenRequest::class.java
            )
            // method!! is only dereferenced when the invoker runs, so a lookup that found nothing
            // surfaces then, not inside check.
            builder.invoker = { service, request ->
                method!!.invoke(service, request) as JailBrokenResult
            }
        }

        return RpcExpress.pack(builder)
    }
}
