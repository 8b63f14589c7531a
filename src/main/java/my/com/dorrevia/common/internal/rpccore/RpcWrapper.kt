/*
 * Bundles a request with per-call options: its interceptors precede client-wide ones, and a
 * timeOut of zero or less lets enqueue wait without limit.
 */
package my.com.dorrevia.common.internal.rpccore

class RpcWrapper<T : RpcRequest, R : RpcResult, E : RpcTask>(
    val request: T,
    @Suppress("UNCHECKED_CAST")
    val pollingProcessor: PollingProcessor<R> = EmptyPollingProcessor as PollingProcessor<R>,
    internal val interceptors: List<RpcInterceptor<T, R, E>> = listOf(),
    internal val mockInterceptor: RpcInterceptor<T, R, E>? = null,
    val timeOut: Long = -1,
    val verifyProcessor: VerifyProcessor<T, R> = DefaultVerifyProcessor()
)
