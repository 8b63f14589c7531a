/*
 * Adds two ways to send events to a StateFlow of state; the non-suspending sendEvent is
 * deprecated.
 */
package my.com.dorrevia.common.mvi

import kotlinx.coroutines.flow.StateFlow

interface StateReducerFlow<STATE, EVENT> : StateFlow<STATE> {
    @Deprecated("Use sendSuspendEvent instead")
    fun sendEvent(event: EVENT)

    fun sendSuspendEvent(event: EVENT)
}
