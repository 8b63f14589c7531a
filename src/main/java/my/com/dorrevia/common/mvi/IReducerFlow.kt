/*
 * Contract for a reducer that exposes its current state as a StateFlow, with separate shared flows
 * for one-time events and network error events, plus a list of recorded events for tests.
 */
package my.com.dorrevia.common.mvi

import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import my.com.dorrevia.common.error.domain.IGeneralErrorHandler

interface IReducerFlow<STATE, EVENT, SHARE_FLOW_EVENT>: StateFlow<STATE> {

    val generalNetworkHandling: IGeneralErrorHandler

    val oneTimeEventFlow: SharedFlow<SHARE_FLOW_EVENT>

    val oneTimeErrorEventFlow: SharedFlow<NetworkErrorEvent>

    @VisibleForTesting
    val recordedEvents: List<UiEvent>

    fun sendEvent(event: UiEvent)

    fun sendSuspendOneTimeEvent(event: SHARE_FLOW_EVENT)

    fun sendSuspendEvent(event: EVENT)
}
