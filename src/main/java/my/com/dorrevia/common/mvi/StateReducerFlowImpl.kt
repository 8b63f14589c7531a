/*
 * Builds a StateFlow from a reducer. Events enter a channel and are folded one at a time into the
 * state with reduceState. The result is shared eagerly in the given scope, starting from
 * initialState. Reads and collection all go to that shared flow.
 */
package my.com.dorrevia.common.mvi

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class StateReducerFlowImpl<STATE, EVENT>(
    initialState: STATE,
    reduceState: (STATE, EVENT) -> STATE,
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    channelBufferSize: Int,
) : StateReducerFlow<STATE, EVENT> {

    /**
     * Holds events until the fold takes them; channelBufferSize sets its capacity, so a send waits
     * while the buffer is full.
     */
    private val events = Channel<EVENT>(channelBufferSize)

    // Folds every received event into the current state, starting eagerly from initialState.
    private val stateFlow = events
        .receiveAsFlow()
        .runningFold(initialState) { accumulator, value ->
            reduceState(accumulator, value)
        }
        .stateIn(scope, SharingStarted.Eagerly, initialState)

    override suspend fun collect(collector: FlowCollector<STATE>) = stateFlow.collect(collector)

    override val replayCache: List<STATE>
        get() = stateFlow.replayCache

    override val value: STATE
        get() = stateFlow.value

    @Deprecated("Use sendSuspendEvent instead")
    override fun sendEvent(event: EVENT) {
        // Returns at once; if the buffer is full, trySend fails and its result is ignored, so that
        // event never reaches the reducer.
        events.trySend(event)
    }

    override fun sendSuspendEvent(event: EVENT) {
        // Launches a coroutine in scope for each event, so the caller does not wait while the send
        // waits for buffer space.
        scope.launch {
            events.send(event)
        }
    }
}
