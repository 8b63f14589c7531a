/*
 * Maps each dispatcher kind to a fixed global instance from kotlinx Dispatchers, as extensions on
 * CoroutineDispatcherProvider. The public resolve functions only forward to the internal getters,
 * and no function reads its receiver.
 */
package my.com.dorrevia.common.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Default dispatchers for coroutines */
internal fun CoroutineDispatcherProvider.getDefaultDispatcher(): CoroutineDispatcher = Dispatchers.Default

internal fun CoroutineDispatcherProvider.getIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

internal fun CoroutineDispatcherProvider.getMainDispatcher(): CoroutineDispatcher = Dispatchers.Main

internal fun CoroutineDispatcherProvider.getUnconfinedDispatcher(): CoroutineDispatcher =
    Dispatchers.Unconfined

/**
 * Public entry points outside the module; each returns the same global dispatcher whatever the
 * receiver.
 */
fun CoroutineDispatcherProvider.resolveDefaultDispatcher(): CoroutineDispatcher = getDefaultDispatcher()

fun CoroutineDispatcherProvider.resolveIoDispatcher(): CoroutineDispatcher = getIoDispatcher()

fun CoroutineDispatcherProvider.resolveMainDispatcher(): CoroutineDispatcher = getMainDispatcher()

fun CoroutineDispatcherProvider.resolveUnconfinedDispatcher(): CoroutineDispatcher = getUnconfinedDispatcher()
