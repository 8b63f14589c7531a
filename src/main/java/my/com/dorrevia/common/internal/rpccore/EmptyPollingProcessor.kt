/*
 * Polling policy that never continues polling, reporting a count of 0 and an interval of -1.
 */
package my.com.dorrevia.common.internal.rpccore

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
object EmptyPollingProcessor : PollingProcessor<RpcResult> {

    override fun continuePolling(result: RpcResult) = false

    override fun count(result: RpcResult) = 0

    override fun interval(result: RpcResult) = -1L
}
