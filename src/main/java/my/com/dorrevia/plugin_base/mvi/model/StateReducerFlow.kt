/*
 * A StateFlow that also accepts events, where sendEvent is deprecated in favour of
 * sendSuspendEvent.
 */
package my.com.dorrevia.plugin_base.mvi.model

import kotlinx.coroutines.flow.StateFlow

interface StateReducerFlow<STATE, EVENT> : StateFlow<STATE> {
    @Deprecated(message = "Use sendSuspendEvent instead")
    fun sendEvent(event: EVENT)
    fun sendSuspendEvent(event: EVENT)
}
