package my.com.dorrevia.plugin_base.mvi.model

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.coroutines.flow.Flow

@Composable
internal fun <T> SingleEventObserver(
    sideEffectFlow: Flow<T>,
    lifeCycleState: Lifecycle.State = Lifecycle.State.STARTED,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    collector: (T) -> Unit
) {
    // Keyed on the flow, so a new flow instance restarts collection.
    LaunchedEffect(sideEffectFlow) {
        // Collects only while the lifecycle is at least lifeCycleState, so events sent in the
        // background wait instead of being handled then.
        lifecycleOwner.repeatOnLifecycle(lifeCycleState) {
            sideEffectFlow.collect { collector(it) }
        }
    }
}

private const val ONE_TIME_EVENT_REDUCER_TAG = "ONE_TIME_EVENT_LOG"

private const val STATE_REDUCER_TAG = "STATE_REDUCER_LOG"
