/*
 * Answers HomeListActivity's location permission request: a full grant starts location, while any
 * denial marks the first request as denied, removes the background location work and saves the
 * location status.
 */
package my.com.dorrevia.home.ui

import my.com.dorrevia.common.util.LogUtils
import my.com.dorrevia.common.view.PermissionListener
import my.com.dorrevia.home.fusedlocation.FusedLocationManager
import my.com.dorrevia.near_me.api.NearMeMemoryCache

class LocationPermissionListener(
    private val activity: HomeListActivity
) : PermissionListener {
    override fun onAllGranted() {
        activity.startLocation()
    }

    override fun onDeniedOccur(
        granted: Array<String>,
        denied: Array<String>,
        permanentDenied: Array<String>
    ) {
        LogUtils.d("onDeniedOccur")

        // The flag is set on every denial, including permanent ones.
        NearMeMemoryCache.isFirstLocationRequestDenied = true
        FusedLocationManager.removeBackgroundLocationWorkManager()
        activity.locationHelper.saveLocationStatus(activity)
    }

}
