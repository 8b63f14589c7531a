/*
 * Extends StateFlow so that one object exposes the current state, two SharedFlows for one-shot
 * events and network errors, an error handler and the methods that send events; recordedEvents is
 * a mutable list exposed for tests.
 */
package my.com.dorrevia.plugin_base.mvi.model

import androidx.annotation.VisibleForTesting
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface IReducerFlow<STATE, EVENT, SHARE_FLOW_EVENT> : StateFlow<STATE> {
    val oneTimeEventFlow: SharedFlow<SHARE_FLOW_EVENT>
    val oneTimeErrorEventFlow: SharedFlow<NetworkErrorEvent>
    val generalNetworkHandling: IGeneralErrorHandler

    @get:VisibleForTesting
    val recordedEvents: MutableList<UiEvent>

    fun sendEvent(event: UiEvent)
    fun sendSuspendEvent(event: EVENT)
    fun sendSuspendOneTimeEvent(event: SHARE_FLOW_EVENT)
}
