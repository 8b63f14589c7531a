/*
 * Applies GPS and location-permission events to the near-me screen state by returning a copy of
 * NearMeStates where only the nested gpsState changes. Every event kind except OpenGpsSettings
 * sets one gpsState field. OpenGpsSettings leaves the state alone and passes a one-time event to
 * the sendEvent callback given at construction.
 */
package my.com.dorrevia.merchant.near_me.main.ui.gps

import my.com.dorrevia.common.mvi.UiEvent
import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.merchant.near_me.main.data.model.NearMeGpsEvent
import my.com.dorrevia.merchant.near_me.main.data.model.NearMeGpsState
import my.com.dorrevia.merchant.near_me.main.data.model.NearMeOneTimeEvent
import my.com.dorrevia.merchant.near_me.main.data.model.NearMeStates

class NearMeGpsReducer(
    val sendEvent: (UiEvent) -> Unit
) {
    /**
     * Pure for every branch except OpenGpsSettings, whose side effect runs on each call, so
     * reducing the same event twice sends two one-time events.
     */
    fun reduce(currentState: NearMeStates, event: NearMeGpsEvent): NearMeStates {
        return when (event) {
            is NearMeGpsEvent.GpsGranted -> {
                LogUtils.d(message = "GPS GpsGranted = ${event.isGranted}")
                currentState.copy(
                    gpsState = currentState.gpsState.copy(
                        gpsGranted = event.isGranted
                    )
                )
            }

            is NearMeGpsEvent.ShowRationale -> {
                currentState.copy(
                    gpsState = currentState.gpsState.copy(
                        showRationale = event.isShow
                    )
                )
            }

            is NearMeGpsEvent.PermissionGranted -> {
                LogUtils.d(message = "GPS PermissionGranted = ${event.isGranted}")
                currentState.copy(
                    gpsState = currentState.gpsState.copy(
                        permissionGranted = event.isGranted
                    )
                )
            }

            is NearMeGpsEvent.DenyGPS -> {
                // The event's contents are ignored, and gpsDenied is always set to true; no branch
                // of this reducer sets it back to false.
                currentState.copy(
                    gpsState = currentState.gpsState.copy(
                        gpsDenied = true
                    )
                )
            }

            is NearMeGpsEvent.OpenGpsSettings -> {
                // Both flags are forwarded as they are, so the receiver decides whether GPS or
                // permission settings are opened.
                sendEvent(
                    NearMeOneTimeEvent.OpenGpsSettings(event.isGps, event.isPermission)
                )
                // Returns the same instance, so observers comparing states see no change.
                currentState
            }
        }
    }
}
