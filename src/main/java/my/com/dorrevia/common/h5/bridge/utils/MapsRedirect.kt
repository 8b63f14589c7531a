/*
 * Opens driving directions to a Location in Waze, Google Maps or a browser. When either map app is
 * unusable, the target is picked at once. Only when both are usable is a chooser dialog shown,
 * with its answer read through a fragment result listener. Every launch ends in launchMap, which
 * tracks the URL and opens it, falling back to the app store or a toast.
 */
package my.com.dorrevia.common.h5.bridge.utils

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.FragmentActivity
import my.com.dorrevia.common.aliservice.amcs.goYangMapEnable
import my.com.dorrevia.common.aliservice.eventtrack.EventTrack
import my.com.dorrevia.common.aliservice.eventtrack.reportitem.EventReportItem
import my.com.dorrevia.common.multilingual.CommonMultiLangProvider
import my.com.dorrevia.common.util.isAtLeastTiramisu
import my.com.dorrevia.common.util.navigateToLaunchAppStore
import my.com.dorrevia.common.util.ext.showWithLifecycle
import my.com.dorrevia.ewallet.library.utils.TngPackageUtils

object MapsRedirect {

    fun openDirection(activity: FragmentActivity, location: Location) {
        // The condition holds when at least one app is unusable. For example, Waze installed but
        // switched off by its config flag, with Google usable, gives GoogleMap; neither usable
        // gives Browser.
        if (!isMapAvailable(activity, Maps.WAZE) || !isMapAvailable(activity, Maps.GOOGLE)) {
            launchMap(
                activity,
                when {
                    isMapAvailable(activity, Maps.WAZE) -> WazeMap
                    isMapAvailable(activity, Maps.GOOGLE) -> GoogleMap
                    else -> Browser
                },
                location
            )
            return
        }
        // Registered before the dialog is shown so its result is not missed. Only results set
        // under this key, while the activity is at least started, reach the listener.
        activity.supportFragmentManager.setFragmentResultListener(
            "MAP_RESULT_REQUEST_KEY",
            activity
        ) { _, bundle ->
            launchMap(
                activity, if (isAtLeastTiramisu()) {
                    // API 33 and up uses the typed getSerializable. Any value other than GOOGLE,
                    // including a missing one, opens Waze.
                    when (bundle.getSerializable("ITEM_MAP_SELECT", Maps::class.java)) {
                        Maps.GOOGLE -> GoogleMap
                        else -> WazeMap
                    }
                } else {
                    when (bundle.getSerializable("ITEM_MAP_SELECT") as? Maps) {
                        Maps.GOOGLE -> GoogleMap
                        else -> WazeMap
                    }
                }, location
            )
        }
        MapDirectionDialog().showWithLifecycle(activity, null)
    }

    /**
     * An app counts as usable only when it is installed and goYangMapEnable accepts the enum's str
     * key.
     */
    @VisibleForTesting
    fun isMapAvailable(activity: FragmentActivity, map: Maps) =
        TngPackageUtils.isPackageInstalled(
            activity, when (map) {
                Maps.GOOGLE -> GOOGLE_PACKAGE_NAME
                Maps.WAZE -> WAZE_PACKAGE_NAME
            }
        ) && goYangMapEnable(map.str)

    fun launchMap(activity: FragmentActivity, map: MapDirection, location: Location) {
        try {
            // The event is recorded before startActivity, so it is logged even when no app can
            // open the URL.
            val directionUrl = map.directionUrl(location)
            EventTrack.behaviour(
                dataItem = EventReportItem(
                    spmId = "TNGDAPP.GOYANG.MAP",
                    appData = mapOf("address" to directionUrl)
                )
            )
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(directionUrl)))
        } catch (e: ActivityNotFoundException) {
            // Only a map app with a package name is sent to its store page; anything else gets a
            // browser-not-found toast.
            if (map.isMap && map.packageName.isNotEmpty()) {
                EventTrack.behaviour(
                    dataItem = EventReportItem(
                        spmId = "TNGDAPP.GOYANG.MAP",
                        appData = mapOf("packetName" to map.packageName)
                    )
                )
                navigateToLaunchAppStore(activity, map.packageName, null)
            } else {
                Toast.makeText(
                    activity,
                    CommonMultiLangProvider().browserNotFound,
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
