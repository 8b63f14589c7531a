/*
 * Turns events into state by folding each event sent to a channel with reduceState, starting from
 * initialState, into a StateFlow that is shared eagerly in scope. The collect, replayCache and
 * value members read that flow.
 */
package my.com.dorrevia.plugin_base.mvi.model

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.stateIn

class StateReducerFlowImpl<STATE, EVENT>(
    initialState: STATE,
    reduceState: (STATE, EVENT) -> STATE,
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
    channelBufferSize: Int,
) : StateReducerFlow<STATE, EVENT> {

    /**
     * When channelBufferSize is 0 this is a rendezvous channel, so each send waits until the fold
     * receives the event.
     */
    private val events = Channel<EVENT>(channelBufferSize)

    /**
     * Eagerly starts folding at once in scope, so events are reduced even before any collector
     * subscribes.
     */
    private val stateFlow: StateFlow<STATE> = events
        .receiveAsFlow()
        .runningFold(initialState, reduceState)
        .stateIn(scope, SharingStarted.Eagerly, initialState)


    override suspend fun collect(collector: FlowCollector<STATE>): Nothing {
        stateFlow.collect(collector)
    }

    override val replayCache: List<STATE>
        get() = stateFlow.replayCache

    override val value: STATE
        get() = stateFlow.value

    @Deprecated(message = "Use sendSuspendEvent instead")
    override fun sendEvent(event: EVENT) {
        events.trySend(event)
    }

    override fun sendSuspendEvent(event: EVENT) {
        // Launching in scope lets a non-suspending caller still use the suspending send, which
        // waits for buffer space.
        scope.launch {
            events.send(event)
        }
    }
}
