/*
 * Holds the near-me secondary screen state in a ReducerFlow and turns GPS events into new state.
 * Callers push events through sendEvent. GPS events go to sendSuspendEvent and are folded by
 * reduceStates, which hands them to reduceGpsEvent. One-time events go to the flow's sendEvent
 * without touching state. checkGpsState reads whether GPS is on and feeds the result back in as a
 * GpsGranted event.
 */
package my.com.dorrevia.merchant.near_me.secondary

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.mvi.IReducerFlow
import my.com.dorrevia.common.mvi.ReducerFlow
import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.ewallet.manager.LocationHelper
import my.com.dorrevia.merchant.near_me.main.NearMeScreenReducer
import my.com.dorrevia.merchant.near_me.main.data.model.NearMeGpsEvent
import my.com.dorrevia.merchant.near_me.main.data.model.NearMeOneTimeEvent
import my.com.dorrevia.merchant.near_me.main.data.model.NearMeScreenEvent
import my.com.dorrevia.merchant.near_me.main.data.model.NearMeStates

@HiltViewModel
class NearMeSecondaryViewModel(
    private val nearMeInitialState: NearMeStates,
    recordEvent: Boolean = false,
) : ViewModel() {

    /**
     * Injection entry point: starts from a default NearMeStates with event recording off.
     */
    @Inject
    constructor() : this(NearMeStates())

    private val nearMeReducer = NearMeScreenReducer(::sendEvent)
    /**
     * Takes NearMeScreenEvent values in and emits NearMeOneTimeEvent values out; recordEvent is
     * passed straight through from the constructor.
     */
    val nearMeStates: IReducerFlow<NearMeStates, NearMeScreenEvent, NearMeOneTimeEvent> =
        ReducerFlow(
            initialState = nearMeInitialState,
            reduceState = ::reduceStates,
            recordEvent = recordEvent
        )

    private fun reduceGpsEvent(
        currentState: NearMeStates,
        event: NearMeGpsEvent
    ): NearMeStates =
        when (event) {

            is NearMeGpsEvent.GpsGranted -> {
                LogUtils.d("GPS GpsGranted = ${event.isGranted}")
                currentState.copy(
                    gpsState = currentState.gpsState.copy(gpsGranted = event.isGranted),
                )
            }

            is NearMeGpsEvent.ShowRationale -> {
                currentState.copy(
                    gpsState = currentState.gpsState.copy(showRationale = event.isShow),
                )
            }

            is NearMeGpsEvent.PermissionGranted -> {
                LogUtils.d("GPS PermissionGranted = ${event.isGranted}")
                val orderState = currentState.gpsState.copy(permissionGranted = event.isGranted)
                currentState.copy(
                    gpsState = orderState
                )

            }

            is NearMeGpsEvent.DenyGPS -> {
                // DenyGPS only sets gpsDenied to true, and no branch here sets it back, because
                // the other branches copy gpsState and keep the flag.
                currentState.copy(
                    gpsState = currentState.gpsState.copy(gpsDenied = true),
                )
            }

            is NearMeGpsEvent.OpenGpsSettings -> {
                // Emits a one-time event for the UI from inside the reducer and returns the state
                // unchanged. For example, OpenGpsSettings(true, false) leaves gpsState exactly as
                // it was.
                sendEvent(NearMeOneTimeEvent.OpenGpsSettings(event.isGps, event.isPermission))
                currentState
            }
        }

    private fun reduceStates(
        currentState: NearMeStates,
        event: NearMeScreenEvent
    ): NearMeStates {
        // Any screen event that is not a GPS event leaves the state unchanged.
        return when (event) {
            is NearMeGpsEvent -> {
                reduceGpsEvent(currentState, event)
            }

            else -> currentState
        }
    }

    fun checkGpsState(): Boolean {
        // Reads the system GPS setting at call time, returns it to the caller and also records it
        // in state as gpsGranted.
        val isGpsGranted = LocationHelper.gpsEnabled(ClientHelper.client.context)
        sendEvent(NearMeGpsEvent.GpsGranted(isGpsGranted))
        return isGpsGranted
    }

    fun sendEvent(event: UiEvent) {
        // Events that are neither GPS nor one-time events match no branch and are dropped.
        when (event) {
            is NearMeGpsEvent -> {
                nearMeStates.sendSuspendEvent(event)
            }

            is NearMeOneTimeEvent -> {
                nearMeStates.sendEvent(event)
            }
        }
    }

}
