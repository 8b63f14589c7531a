package my.com.dorrevia.common.security.shielding.trackers

import android.app.Activity
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.security.SecurityEventType

/**
 * The insecure-wifi warning was shown on the page, for this network.
 */
fun trackInsecureWifi(activity: Activity, ssid: String?, bssid: String?) {
    EventTrack.behaviour("TNGAPP.SECURITY.WIFI.INSECURE_WARNING", activity.javaClass.simpleName) {
        it.put("ssid", ssid ?: "")
        it.put("bssid", bssid ?: "")
    }
}

/**
 * A detection with no error screen closed the app.
 */
fun trackUnhandledEvent(event: SecurityEventType) {
    EventTrack.behaviour("TNGAPP.SECURITY.UNHANDLED_EVENT", "") {
        it.put("event", event.name)
    }
}
