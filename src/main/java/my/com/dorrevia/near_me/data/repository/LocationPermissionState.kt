/*
 * Holds three location permission flags: coarse, fine and overall, each defaulting to false.
 */
package my.com.dorrevia.near_me.data.repository

data class LocationPermissionState(
    val hasCoarseLocationPermission: Boolean = false,
    val hasFineLocationPermission: Boolean = false,
    val hasLocationPermission: Boolean = false
)
