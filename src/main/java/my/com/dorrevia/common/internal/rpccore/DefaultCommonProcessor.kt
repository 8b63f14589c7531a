/*
 * Fills common request fields before sending: it merges extra parameters into an existing map or
 * sets a new one, and builds environment info only when the request has none.
 */
package my.com.dorrevia.common.internal.rpccore

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
internal class DefaultCommonProcessor<T : RpcRequest>(
    private val context: Context
) : CommonProcessor<T> {

    override fun process(request: T) {
        if (request.extParams == null) {
            request.extParams = getExtParams()
        } else {
            request.extParams.putAll(getExtParams())
        }
        if (request.envInfo == null) {
            request.envInfo = buildMobileEnvInfo(context)
        }
    }
}
