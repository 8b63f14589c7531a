/*
 * Forwards each value from the flow to collector, suspending while it collects.
 */
package my.com.dorrevia.user.view

import kotlinx.coroutines.flow.Flow

suspend fun <T> observeSideEffects(
    sideEffectFlow: Flow<T>,
    collector: (T) -> Unit
) {
    sideEffectFlow.collect {
        collector(it)
    }
}
