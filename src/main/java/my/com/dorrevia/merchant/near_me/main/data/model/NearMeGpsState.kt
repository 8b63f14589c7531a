package my.com.dorrevia.merchant.near_me.main.data.model

/**
 * Location access as the near-me pages see it: the device's location service (gps), the app's
 * location permission, whether to explain why it is needed, and whether the user turned gps down.
 */
data class NearMeGpsState(
    val gpsGranted: Boolean = false,
    val permissionGranted: Boolean = false,
    val showRationale: Boolean = false,
    val gpsDenied: Boolean = false,
) {
    val isGpsGranted: Boolean
        get() = gpsGranted

    val isPermissionGranted: Boolean
        get() = permissionGranted

    val isShowRationale: Boolean
        get() = showRationale
}
