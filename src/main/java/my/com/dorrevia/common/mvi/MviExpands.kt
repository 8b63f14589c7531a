/*
 * Binds one-time side-effect flows to Compose and the Android lifecycle; changing the flow, owner
 * or state restarts collection from scratch.
 */
package my.com.dorrevia.common.mvi

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.coroutines.flow.Flow

/**
 * Collects [sideEffectFlow] while [lifecycleOwner] is at least in [lifeCycleState],
 * always forwarding each item to the latest [collector].
 */
@Composable
fun <T> SingleEventObserver(
    sideEffectFlow: Flow<T>,
    lifeCycleState: Lifecycle.State = Lifecycle.State.STARTED,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    collector: (T) -> Unit,
) {
    // Reading the newest lambda lets the collector change across recompositions without
    // relaunching the effect or the collection.
    val currentCollector by rememberUpdatedState(newValue = collector)
    LaunchedEffect(key1 = sideEffectFlow, key2 = lifecycleOwner, key3 = lifeCycleState) {
        // Below the given state the collect is cancelled, so items emitted meanwhile arrive only
        // if the flow itself keeps them.
        lifecycleOwner.repeatOnLifecycle(state = lifeCycleState) {
            sideEffectFlow.collect { currentCollector(it) }
        }
    }
}
