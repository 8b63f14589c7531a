/*
 * Reports OTA config update requests and received configs as EventTrack behaviour events, with
 * epochs sent as strings.
 */
package my.com.dorrevia.common.security.ota

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack

object PromonOtaTracker {

    fun onOtaConfigUpdateReceived(timestamp: String, currentEpoch: Long) {
        EventTrack.behaviour("TNGAPP.PROMON.OTA_RECEIVED", "") {
            it.put("configTimestamp", timestamp)
            it.put("currentEpoch", "$currentEpoch")
        }
    }

    fun onRequestOtaConfigUpdate(forceRefreshEpoch: Long) {
        EventTrack.behaviour("TNGAPP.PROMON.OTA_UPDATE_REQUEST", "") {
            // The force-refresh epoch goes under the same currentEpoch key that the received event
            // uses.
            it.put("currentEpoch", "$forceRefreshEpoch")
        }
    }

}
