/*
 * Supplies the polling defaults of a PollingProcessor, 15 polls spaced 1,000 ms apart, both as
 * constants and as extension hooks that ignore their arguments. Each internal resolve function
 * passes its arguments straight to the hook of the same name.
 */
package my.com.dorrevia.common.internal.rpccore

/**
 * Defaults of PollingProcessor's count and interval.
 */
const val DEFAULT_POLL_COUNT: Int = 15

const val DEFAULT_POLL_INTERVAL_MILLISECONDS: Long = 1_000L

/**
 * Returns the literal 15, the same value as DEFAULT_POLL_COUNT, whatever the result holds.
 */
fun <R : RpcResult> PollingProcessor<R>.maxPollCount(result: R): Int = 15

fun <R : RpcResult> PollingProcessor<R>.recoverPollError(throwable: Throwable): R? = null

fun <R : RpcResult> PollingProcessor<R>.pollIntervalMillis(result: R): Long = 1_000L

fun <R : RpcResult> PollingProcessor<R>.onPollAttempt(attempt: Int, result: R) = Unit

internal fun <R : RpcResult> PollingProcessor<R>.resolveMaxPollCount(result: R): Int = maxPollCount(result)

internal fun <R : RpcResult> PollingProcessor<R>.resolvePollError(error: Throwable): R? = recoverPollError(error)

internal fun <R : RpcResult> PollingProcessor<R>.resolvePollIntervalMillis(result: R): Long = pollIntervalMillis(result)

internal fun <R : RpcResult> PollingProcessor<R>.resolvePollAttempt(attempt: Int, result: R) = onPollAttempt(attempt, result)
