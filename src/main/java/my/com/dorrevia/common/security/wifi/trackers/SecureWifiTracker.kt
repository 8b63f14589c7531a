/*
 * Reports a WiFi network's security type as a behaviour event under a fixed spm id. It sends the
 * ssid, the bssid and the type's enum name.
 */
package my.com.dorrevia.common.security.wifi.trackers

import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.security.wifi.WifiSecurityType

private const val WIFI_TYPE = "TNGAPP.SECURITY.WIFI.TYPE"

/**
 * Secure wifi tracker
 */
object SecureWifiTracker {

    fun trackWifiSecurity(ssid: String?, bssid: String?, type: WifiSecurityType) {
        // A null ssid or bssid is sent as an empty string, so all three keys are always present.
        EventTrack.behaviour(EventReportItem(spmId = WIFI_TYPE, appData = mapOf(
            "ssid" to (ssid ?: ""),
            "bssid" to (bssid ?: ""),
            "wifiSecurityType" to type.name
        )))
    }

}
