/*
 * Reads the last known GPS position and returns its latitude and longitude as strings, through
 * LocationInfo converted to a map. If hasPermission reports the location permissions as not
 * granted, if there is no cached fix, or if any exception occurs, both values are empty strings.
 * Exceptions are logged through the optional logger.
 */
package my.com.dorrevia.tngddevicefingerprint.data.device

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager

import my.com.dorrevia.common.TngdDeviceFingerPrintSdkInit
import my.com.dorrevia.common.internal.hasPermission
import my.com.dorrevia.tngddevicefingerprint.domain.LocationInfo

/**
 * Handles application behaviour to obtain device location information
 */
internal class LocationDataSource : IDeviceInfoDataSource {
    /**
     * Get device location information
     */
    override suspend fun getInfo(context: Context): Map<String, Any?> {
        // No catch is needed here because generateLocationInfo handles its own exceptions.
        return generateLocationInfo(context).toMap()
    }

    /**
     * Generates the device location information
     *
     * @param context Current application context
     */
    @SuppressLint("MissingPermission")
    private fun generateLocationInfo(context: Context): LocationInfo {
        try {
            val locationPermissionGranted = context.hasPermission(arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ))

            // LocationManager is never touched without the permission check; the MissingPermission
            // lint suppression depends on this early return.
            if(!locationPermissionGranted){
                return LocationInfo("", "")
            }

            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager;
            // This only asks for the cached fix from the "gps" provider and does not request a new
            // one. A null result makes both coordinates empty strings, for example instead of
            // "3.139" and "101.686".
            val lastLocation: Location? = locationManager.getLastKnownLocation("gps");
            val latitude = lastLocation?.latitude?.toString() ?: ""
            val longitude = lastLocation?.longitude?.toString() ?: ""

            return LocationInfo(latitude, longitude)
        } catch (e: Exception) {
            // A failed cast or lookup ends here, and the exception is logged before the empty pair
            // is returned.
            TngdDeviceFingerPrintSdkInit.logger?.logException(e, "LocationDataSource")
            return LocationInfo("", "")
        }
    }
}
