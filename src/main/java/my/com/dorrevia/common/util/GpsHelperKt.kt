/*
 * Location helpers that check GPS state and permissions, validate coordinates and query the
 * current position through LocationHelper on the top activity. A failed query falls back to the
 * last known location, cached up to ten minutes, and then to (0, 0). getGpsLocation ties these
 * together: valid caller coordinates pass straight through, otherwise a query runs.
 */
package my.com.dorrevia.common.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.annotation.VisibleForTesting
import androidx.core.content.ContextCompat
import my.com.dorrevia.common.ClientHelper
import my.com.dorrevia.common.TopActivityProvider
import my.com.dorrevia.ewallet.alipay.utilities.request.LocationRequest
import my.com.dorrevia.ewallet.alipay.utilities.response.LocationResponse
import my.com.dorrevia.ewallet.manager.LocationHelper

/**
 * Ten minutes in milliseconds.
 */
private const val CACHE_VALID_TIME_10MIN = 600000L

/**
 * Requires GPS to be enabled and both location permissions to be granted.
 */
fun gpsAllGranted(context: Context = ClientHelper.getClient().context): Boolean {
    return LocationHelper.gpsEnabled(context) && hasPermission(context)
}

@VisibleForTesting
fun getLastKnownLocation(): LBSLocationWrapper {
    val locationRequestWrapper = LBSLocationRequestWrapper()
    locationRequestWrapper.cacheValidTime = CACHE_VALID_TIME_10MIN

    return try {
        val lbsLocation: LBSLocationWrapper = LBSLocationManagerWrapper.getLastKnownLocation(locationRequestWrapper)
        lbsLocation
    } catch (ex: Exception) {
        // Any exception yields (0, 0) with a non-zero error code, which queryLocationWithRequest
        // treats as failure.
        LBSLocationWrapper(0.0, 0.0, 1006)
    }
}

private fun isLocationAvailableNotNull(longitude: Double?, latitude: Double?): Boolean {
    return longitude != null && latitude != null
}

private fun isLocationAvailableNotDefaultValue(longitude: Double?, latitude: Double?): Boolean {
    // Rejects -360.0 in either coordinate.
    return longitude != -360.0 && latitude != -360.0
}

private fun isLocationAvailableNotZeroDefault(longitude: Double?, latitude: Double?): Boolean {
    // Rejects 0.0 in either coordinate, so a real point on the equator or prime meridian also
    // counts as unavailable.
    return latitude != 0.0 && longitude != 0.0
}

/**
 * Example: (101.7, 3.1) is true, (101.7, 0.0) is false and (null, 3.1) is false.
 */
fun isLocationAvailable(longitude: Double?, latitude: Double?): Boolean {
    return isLocationAvailableNotNull(longitude, latitude)
        && isLocationAvailableNotDefaultValue(longitude, latitude)
        && isLocationAvailableNotZeroDefault(longitude, latitude)
}

fun queryLocation(setLocation: (latitude: Double?, longitude: Double?) -> Unit) {
    val locationRequest = LocationRequest()
    queryLocationWithRequest(setLocation, locationRequest)
}

fun queryLocationWithRequest(
    setLocation: (latitude: Double?, longitude: Double?) -> Unit,
    locationRequest: LocationRequest,
) {
    LocationHelper.getLocation(
        TopActivityProvider.get().topActivity,
        locationRequest, object : LocationHelper.LocationCallback {
            override fun onResponse(response: LocationResponse?) {
                // A null response never invokes setLocation, so the caller gets no callback.
                if (response == null) {
                    return
                }
                if (response.success) {
                    LogUtils.d("GpsHelper onResponse: gps query location success")
                    setLocation(response.latitude, response.longitude)
                } else {
                    // The live query failed, so it tries the cached location; an errorCode of 0
                    // means usable.
                    val location = getLastKnownLocation()
                    if (location.errorCode == 0) {
                        LogUtils.d("GpsHelper onResponse: gps using last known location")
                        setLocation(location.latitude, location.longitude)
                    } else {
                        LogUtils.d("GpsHelper onResponse: gps last known location failed")
                        // The reported (0, 0) would itself fail isLocationAvailable.
                        setLocation(0.0, 0.0)
                    }
                }
            }
        }
    )
}

/**
 * Uses the given coordinates when they are valid, otherwise queries the current location.
 * A failed query reports (0, 0).
 */
fun getGpsLocation(originalLongitude: Double? = null, originalLatitude: Double? = null, callBack: (GpsData) -> Unit) {
    // The check rejects nulls, so the !! assertions below do not throw; note that GpsData takes
    // latitude first.
    if (isLocationAvailable(originalLongitude, originalLatitude)) {
        callBack(GpsData(originalLatitude!!, originalLongitude!!))
        return
    }
    queryLocation { latitude, longitude ->
        callBack(
            GpsData(
                latitude!!,
                longitude!!
            )
        )
    }
}

/**
 * Both fine and coarse permissions must be granted; the first one not granted returns false.
 */
fun hasPermission(context: Context): Boolean {
    val permissions: MutableList<String> = ArrayList()
    permissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
    permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION)
    if (permissions.isEmpty()) {
        return true
    }
    for (permission in permissions) {
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
            return false
        }
    }
    return true
}
