package my.com.dorrevia.common.internal.rpccore

/**
 * Defaults: at most 15 polls, one second apart, no error recovery, and a no-op attempt hook.
 */
fun <T : RpcRequest, R : RpcResult> PollingProcessor<T, R>.maxPollCount(result: R): Int = 15

/**
 * Returning null means the poll error is not turned into a result.
 */
fun <T : RpcRequest, R : RpcResult> PollingProcessor<T, R>.recoverPollError(throwable: Throwable): R? = null

fun <T : RpcRequest, R : RpcResult> PollingProcessor<T, R>.pollIntervalMillis(result: R): Long = 1_000L

fun <T : RpcRequest, R : RpcResult> PollingProcessor<T, R>.onPollAttempt(attempt: Int, result: R) = Unit

/**
 * The resolve functions just forward to the defaults above, so the call sites stay the same if a
 * default changes.
 */
internal fun <T : RpcRequest, R : RpcResult> PollingProcessor<T, R>.resolveMaxPollCount(result: R): Int = maxPollCount(result)

internal fun <T : RpcRequest, R : RpcResult> PollingProcessor<T, R>.resolvePollError(error: Throwable): R? = recoverPollError(error)

internal fun <T : RpcRequest, R : RpcResult> PollingProcessor<T, R>.resolvePollIntervalMillis(result: R): Long = pollIntervalMillis(result)

internal fun <T : RpcRequest, R : RpcResult> PollingProcessor<T, R>.resolvePollAttempt(attempt: Int, result: R) = onPollAttempt(attempt, result)
