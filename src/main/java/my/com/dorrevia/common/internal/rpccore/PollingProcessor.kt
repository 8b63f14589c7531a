/*
 * Hooks that PollingInterceptor consults after every response: whether to repeat, how long to
 * wait, how many tries, and exception mapping.
 */
package my.com.dorrevia.common.internal.rpccore

/**
 * 轮询功能
 */
interface PollingProcessor<R : RpcResult> {
    fun continuePolling(result: R): Boolean

    fun interval(result: R): Long = DEFAULT_POLL_INTERVAL_MILLISECONDS

    fun count(result: R): Int = DEFAULT_POLL_COUNT

    fun getResultFromException(t: Throwable): R? = null

    /**
     * 轮询结束的时候，不做任何处理
     */
    fun onPollingEnd(queryCount: Int, result: R) {}
}
