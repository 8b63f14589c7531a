/*
 * Opens a location in an external map app, or hands it to MapsRedirect. openInMaps calls the
 * supplied query, usually queryAvailableMapApps. That query builds a geo: intent and launches it
 * if some app can resolve it. Only when the query reports false does openInMaps call
 * MapsRedirect.openDirection.
 */
package my.com.dorrevia.common.util

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import my.com.dorrevia.common.h5.bridge.utils.Location
import my.com.dorrevia.common.h5.bridge.utils.MapsRedirect
import my.com.dorrevia.common.h5.bridge.utils.isEnableGeoCode
import my.com.dorrevia.ewallet.library.utils.EncodeUtils

private const val OPEN_MAPS_UTIL_TAG = "openMapsUtil_TAG"

fun openInMaps(activity: FragmentActivity, location: Location, queryAvailableMaps: () -> Boolean) {
    // A true result means a map app was already launched, so the fallback is skipped.
    if (queryAvailableMaps()) {
        return
    }
    MapsRedirect.openDirection(activity, location)
}

@SuppressLint("QueryPermissionsNeeded")
fun queryAvailableMapApps(activity: FragmentActivity, location: Location, contingency: (() -> Boolean)? = null, onResolvedTracker: (() -> Unit)? = null): Boolean {
    // When contingency returns true, the method returns false without trying an app, so openInMaps
    // falls through to MapsRedirect.
    if (contingency != null && contingency()) {
        return false
    }
    try {
        // Uses latitude and longitude when geocoding is enabled for the location; otherwise it
        // uses the URL-encoded address as the query.
        val gmmIntentUri = if (location.isEnableGeoCode()) Uri.parse("geo:0,0?q=" + location.latitude + "," + location.longitude) else Uri.parse("geo:0,0?q=" + EncodeUtils.urlEncode(location.address))
        println(OPEN_MAPS_UTIL_TAG + gmmIntentUri)
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        // The tracker runs and the activity starts only when a default-category handler exists. If
        // anything here throws, including startActivity, the exception is swallowed and the method
        // returns false.
        return (activity.packageManager.resolveActivity(mapIntent, PackageManager.MATCH_DEFAULT_ONLY) != null).also {
            if (it) {
                onResolvedTracker?.let { tracker -> tracker() }
                activity.startActivity(mapIntent)
            }
        }
    } catch (ignored: Exception) {
        //ignore
    }
    return false
}
