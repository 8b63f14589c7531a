/*
 * Receives fused-location update broadcasts and forwards the fixes to `FusedLocationManager`. A
 * broadcast is handled only when its action is `ACTION_PROCESS_UPDATES` and the manager's
 * `grayScaleConfig` is non-null. The handler pulls a `LocationResult` out of the intent and maps
 * each location to a `LocationInfo` of latitude, longitude and time in seconds. It then sends the
 * whole list in one call.
 */
package my.com.dorrevia.ewallet.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.LocationResult
import my.com.dorrevia.common.util.LogUtil
import my.com.dorrevia.ewallet.manager.fusedlocation.FusedLocationManager
import my.com.dorrevia.ewallet.manager.fusedlocation.LocationInfo

class FusedLocationBroadcastReceiver : BroadcastReceiver() {

    companion object {
        const val ACTION_PROCESS_UPDATES = "my.com.dorrevia.ewallet.LOCATION_UPDATES"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Broadcasts with any other action, or a null intent, are ignored.
        if (intent != null && ACTION_PROCESS_UPDATES == intent.action) {
            val config = FusedLocationManager.grayScaleConfig
            // While no config is loaded, updates are dropped rather than queued.
            if (config != null) {
                val locationResult = LocationResult.extractResult(intent)
                processLocationResult(locationResult)
            }
        }
    }

    private fun processLocationResult(locationResult: LocationResult?) {
        // A missing result or an empty location list ends processing, so nothing is sent.
        if ((locationResult == null || locationResult.locations == null || locationResult.locations.size == 0)) {
            return
        }

        LogUtil.d("FusedLocationManager: getLocation " + locationResult.locations.size)
        val locationList = mutableListOf<LocationInfo>()
        for (location in locationResult.locations) {
            val latitude = location.latitude
            val longitude = location.longitude
            // Location time is in epoch milliseconds; integer division truncates to whole seconds,
            // e.g. 1700000123456 becomes 1700000123.
            val time = location.time / 1000
            val tLocation = LocationInfo(latitude, longitude, time)
            locationList.add(tLocation)
        }

        if (locationList.isNotEmpty()) {
            FusedLocationManager.sendLocation(locationList)
        }
    }
}
