/*
 * Implements an MVI store: events pass through a channel and reduceState folds them into a
 * StateFlow that starts eagerly in the given scope. One-time events and network-error events go
 * out on two separate SharedFlows. sendEvent routes any UiEvent by its type, and the general error
 * handler feeds its events into the error flow. SingleEventObserver is the Compose side,
 * collecting such a flow only while the lifecycle is at least the given state. With recordEvent
 * on, events passing through are also appended to recordedEvents.
 */
package my.com.dorrevia.plugin_base.mvi.model

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.coroutines.flow.Flow
import java.util.Collections
import java.util.Objects
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import my.com.dorrevia.plugin_base.common.BaseSdkInit

@Composable
internal fun <T> SingleEventObserver(
    sideEffectFlow: Flow<T>,
    lifeCycleState: Lifecycle.State = Lifecycle.State.STARTED,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    collector: (T) -> Unit
) {
    // Keyed on the flow, so a new flow instance cancels the old collection and starts another.
    // repeatOnLifecycle collects only while the owner is at least lifeCycleState, and events
    // emitted without replay in the meantime are lost.
    LaunchedEffect(sideEffectFlow) {
        lifecycleOwner.repeatOnLifecycle(lifeCycleState) {
            sideEffectFlow.collect { collector(it) }
        }
    }
}

private const val ONE_TIME_EVENT_REDUCER_TAG = "ONE_TIME_EVENT_LOG"

private const val STATE_REDUCER_TAG = "STATE_REDUCER_LOG"

/**
 * event  ->  reduce(state)  ->  conflate  ->  multicast
 */
internal class ReducerFlowImpl<STATE : UiState, EVENT : UiEvent, ONE_TIME_EVENT : UiEvent>(
    initialState: STATE,
    reduceState: (STATE, EVENT) -> STATE,
    oneTimeEventReplayValue: Int,
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
    channelBufferSize: Int,
    private val recordEvent: Boolean = false,
) : IReducerFlow<STATE, EVENT, ONE_TIME_EVENT> {

    /**
     * Send suspends once channelBufferSize events wait unread, and a size of 0 makes each send
     * wait for the reducer.
     */
    internal val events = Channel<EVENT>(channelBufferSize)

    /**
     * Synchronized because events are added from coroutines on the dispatcher, which may run in
     * parallel.
     */
    override val recordedEvents: MutableList<UiEvent> = Collections.synchronizedList(mutableListOf())

    /**
     * flowOn moves only the receive, buffer, log and record steps onto dispatcher, while the fold
     * runs in the scope's context. runningFold emits initialState first, so events +1 then +2 from
     * state 0 give 0, 1, 3. The StateFlow keeps only the latest value, so a slow collector may see
     * 0 then 3.
     */
    private val stateFlow = events.receiveAsFlow()
        .buffer(channelBufferSize)
        .logEveryEmitWhenDebugMode()
        .recordEveryEmitIfAllowed()  // If record event mode is enabled, store event
        .flowOn(dispatcher)
        .runningFold(initialState, reduceState) // stateFlow will have 1 element all the time
        .logEveryReducedStateWhenDebugMode()
        .stateIn(scope, SharingStarted.Eagerly, initialState)

    /**
     * With replay 0 and no subscriber an emitted event is dropped, and with replay N a new
     * subscriber receives the last N events again.
     */
    private val _oneTimeEvent: MutableSharedFlow<ONE_TIME_EVENT> =
        MutableSharedFlow<ONE_TIME_EVENT>(
            replay = oneTimeEventReplayValue,
            extraBufferCapacity = 0
        ).logEveryEmitWhenDebugMode()
    private val oneTimeEvent = _oneTimeEvent.asSharedFlow()

    private val _oneTimeErrorEvent: MutableSharedFlow<NetworkErrorEvent> =
        MutableSharedFlow<NetworkErrorEvent>(
            replay = oneTimeEventReplayValue,
            extraBufferCapacity = 0
        ).logEveryEmitWhenDebugMode()
    private val oneTimeErrorEvent = _oneTimeErrorEvent.asSharedFlow()

    /**
     * The handler's callback is not suspending, so each error it produces is emitted from a new
     * coroutine into oneTimeErrorEvent.
     */
    private val generalErrorHandling: IGeneralErrorHandler = MviGeneralErrorHandlerImpl(scope, dispatcher) { error ->
        scope.launch(dispatcher) { emitOneTimeErrorEvent(error) }
    }

    override val value: STATE
        get() = stateFlow.value

    override val replayCache: List<STATE>
        get() = stateFlow.replayCache

    override val generalNetworkHandling: IGeneralErrorHandler
        get() = generalErrorHandling

    override val oneTimeErrorEventFlow: SharedFlow<NetworkErrorEvent>
        get() = oneTimeErrorEvent

    override val oneTimeEventFlow: SharedFlow<ONE_TIME_EVENT>
        get() = oneTimeEvent


    override fun sendSuspendEvent(event: EVENT) {
        // Each call starts its own coroutine undispatched, so the send begins on the calling thread
        // and reaches the channel in call order.
        scope.launch(dispatcher, start = CoroutineStart.UNDISPATCHED) { events.send(event) }
    }

    override fun sendSuspendOneTimeEvent(event: ONE_TIME_EVENT) {
        // Launched dispatched, so on a multi-threaded dispatcher two calls in a row may reach the
        // flow in either order.
        scope.launch(dispatcher) { emitOneTimeEvent(event) }
    }

    override fun sendEvent(event: UiEvent) {
        scope.launch(dispatcher) {
            // NetworkErrorEvent is tested first because it is also a OneTimeEvent, and the generic
            // casts are not checked at runtime.
            when (event) {
                is NetworkErrorEvent -> emitOneTimeErrorEvent(event)
                is OneTimeEvent -> emitOneTimeEvent(event as ONE_TIME_EVENT)
                else -> events.send(event as EVENT)
            }
        }
    }

    private suspend fun emitOneTimeErrorEvent(event: NetworkErrorEvent) {
        _oneTimeErrorEvent.emit(event)
        if (recordEvent) {
            recordedEvents.add(event)
        }
    }

    private suspend fun emitOneTimeEvent(event: ONE_TIME_EVENT) {
        _oneTimeEvent.emit(event)
        if (recordEvent) {
            recordedEvents.add(event)
        }
    }

    private fun <T> Flow<T>.logEveryEmitWhenDebugMode(): Flow<T> {
        return this.logWhenDebug("Emitted event")
    }

    private fun <T> Flow<T>.logEveryReducedStateWhenDebugMode(): Flow<T> {
        return this.logWhenDebug("Reduced State")
    }

    private fun <T> Flow<T>.logWhenDebug(eventName: String): Flow<T> {
        return if (BaseSdkInit.isDebug) {
            this.onEach { Objects.toString(it) }
        } else {
            this
        }
    }

    private fun <T> MutableSharedFlow<T>.logEveryEmitWhenDebugMode(): MutableSharedFlow<T> {
        if (BaseSdkInit.isDebug) {
            this.onEach { it.toString() }
        }
        return this
    }

    private fun <T> Flow<T>.recordEveryEmitIfAllowed(): Flow<T> {
        return if (recordEvent) {
            this.onEach { event ->
                if (event is UiEvent) {
                    recordedEvents.add(event)
                }
            }
        } else {
            this
        }
    }

    /**
     * Returns Nothing because collecting a StateFlow never completes, and only cancellation ends
     * it.
     */
    override suspend fun collect(collector: FlowCollector<STATE>): Nothing {
        stateFlow.collect(collector)
    }
}
