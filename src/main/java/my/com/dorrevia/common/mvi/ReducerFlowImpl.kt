/*
 * Turns UI events into a state stream: events go into a channel, through optional debug hooks and
 * recording, are folded by the reducer into successive states, and are shared as a StateFlow
 * started eagerly in the given scope. One-time events and network error events skip the reducer
 * and go to two separate SharedFlows that replay the last oneTimeEventReplayValue items. sendEvent
 * routes each event by its runtime type. The error handler feeds errors back into the error flow.
 * When recordEvent is set, all three kinds of event are appended to one shared list.
 */
package my.com.dorrevia.common.mvi

import java.util.Collections
import java.util.Objects
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.error.domain.IGeneralErrorHandler
import my.com.dorrevia.common.error.domain.MviGeneralErrorHandlerImpl
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

internal class ReducerFlowImpl<STATE : UiState, EVENT : UiEvent, ONE_TIME_EVENT : UiEvent>(
    initialState: STATE,
    reduceState: (STATE, EVENT) -> STATE,
    oneTimeEventReplayValue: Int,
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
    channelBufferSize: Int,
    private val recordEvent: Boolean = false
) : IReducerFlow<STATE, EVENT, ONE_TIME_EVENT> {
    /**
     * With the default suspend policy, send waits once the buffer is full, so a burst of events
     * parks the launched coroutines instead of dropping events.
     */
    private val events: Channel<EVENT> = Channel(channelBufferSize)

    /**
     * Synchronized because coroutines on the dispatcher may add to it concurrently; iterating it
     * still needs a lock on the list.
     */
    override val recordedEvents: MutableList<UiEvent> = Collections.synchronizedList(mutableListOf())

    /**
     * Recording happens upstream of flowOn, so it runs on the dispatcher. runningFold emits
     * initialState first, then each reduced state: from S0 with events e1 and e2 it yields S0,
     * reduce(S0,e1)=S1, then reduce(S1,e2)=S2. Eager sharing collects at once, so events sent
     * before any collector appears are still reduced.
     */
    private val stateFlow: StateFlow<STATE> = events
        .receiveAsFlow()
        .buffer(channelBufferSize)
        .logEveryEmitWhenDebugMode()
        .recordEveryEmitIfAllowed()
        .flowOn(dispatcher)
        .runningFold(initialState, reduceState)
        .logEveryReducedStateWhenDebugMode()
        .stateIn(scope, SharingStarted.Eagerly, initialState)

    /**
     * With replay 0 and no subscribers, emit returns at once and the event is lost; with
     * subscribers and a full replay buffer, emit suspends until they take it.
     */
    private val _oneTimeEvent: MutableSharedFlow<ONE_TIME_EVENT> =
        MutableSharedFlow(replay = oneTimeEventReplayValue)
    private val oneTimeEvent: SharedFlow<ONE_TIME_EVENT> = _oneTimeEvent.asSharedFlow()

    private val _oneTimeErrorEvent: MutableSharedFlow<NetworkErrorEvent> =
        MutableSharedFlow(replay = oneTimeEventReplayValue)
    private val oneTimeErrorEvent: SharedFlow<NetworkErrorEvent> = _oneTimeErrorEvent.asSharedFlow()

    private val generalErrorHandling: IGeneralErrorHandler = MviGeneralErrorHandlerImpl(
        scope,
        dispatcher,
        sendEvent = {
            scope.launch(dispatcher) {
                emitOneTimeErrorEvent(it)
            }
        }
    )

    internal suspend fun emitOneTimeErrorEvent(event: NetworkErrorEvent) {
        if (ClientHelper.tngBuildConfig.isDebug) {
            event.toString()
        }

        // The event is recorded only after emit returns, so a suspended emit also delays the
        // record.
        _oneTimeErrorEvent.emit(event)

        if (recordEvent) {
            recordedEvents.add(event)
        }
    }

    internal suspend fun emitOneTimeEvent(event: ONE_TIME_EVENT) {
        if (ClientHelper.tngBuildConfig.isDebug) {
            event.toString()
        }

        _oneTimeEvent.emit(event)

        if (recordEvent) {
            recordedEvents.add(event)
        }
    }

    private fun <T> Flow<T>.logEveryEmitWhenDebugMode(): Flow<T> =
        logWhenDebug("Emitted event")

    private fun <T> Flow<T>.logEveryReducedStateWhenDebugMode(): Flow<T> =
        logWhenDebug("Reduced State")

    private fun <T> Flow<T>.logWhenDebug(action: String): Flow<T> =
        when {
            ClientHelper.tngBuildConfig.isDebug -> onEach { Objects.toString(it) }
            else -> this
        }

    /**
     * Events are recorded in channel order, before reduction.
     */
    private fun <T : UiEvent> Flow<T>.recordEveryEmitIfAllowed(): Flow<T> {
        return when {
            recordEvent -> onEach { recordedEvents.add(it) }
            else -> this
        }
    }

    override suspend fun collect(collector: FlowCollector<STATE>) =
        stateFlow.collect(collector)

    override val generalNetworkHandling: IGeneralErrorHandler
        get() = generalErrorHandling

    override val oneTimeErrorEventFlow: SharedFlow<NetworkErrorEvent>
        get() = oneTimeErrorEvent
    override val oneTimeEventFlow: SharedFlow<ONE_TIME_EVENT>
        get() = oneTimeEvent
    /**
     * For a StateFlow this always holds exactly the current state.
     */
    override val replayCache: List<STATE>
        get() = stateFlow.replayCache

    override fun sendEvent(event: UiEvent) {
        scope.launch(dispatcher) {
            // NetworkErrorEvent is checked before OneTimeEvent, so an event of both types goes
            // only to the error flow; anything else goes to the reducer's channel.
            when (event) {
                is NetworkErrorEvent -> {
                    emitOneTimeErrorEvent(event)
                }
                is OneTimeEvent -> {
                    @Suppress("UNCHECKED_CAST")
                    emitOneTimeEvent(event as ONE_TIME_EVENT)
                }
                else -> {
                    @Suppress("UNCHECKED_CAST")
                    events.send(event as EVENT)
                }
            }
        }
    }

    override val value: STATE
        get() = stateFlow.value
    override fun sendSuspendEvent(event: EVENT) {
        // Started undispatched, so the send begins on the calling thread and events reach the
        // channel in call order.
        scope.launch(dispatcher, start = CoroutineStart.UNDISPATCHED) {
            events.send(event)
        }
    }

    override fun sendSuspendOneTimeEvent(event: ONE_TIME_EVENT) {
        // Unlike sendSuspendEvent, this launch is dispatched, so the emit begins later on the
        // dispatcher rather than on the calling thread.
        scope.launch(dispatcher) {
            emitOneTimeEvent(event)
        }
    }
}

private const val ONE_TIME_EVENT_REDUCER_TAG = "ONE_TIME_EVENT_LOG"
private const val STATE_REDUCER_TAG = "STATE_REDUCER_LOG"
