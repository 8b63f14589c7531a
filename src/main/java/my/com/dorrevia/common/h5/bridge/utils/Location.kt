package my.com.dorrevia.common.h5.bridge.utils

/**
 * Wrap location data.
 */
class Location(
    /**
     * target address for navigation.
     */
    val address: String,
    /**
     * latitude of target address
     */
    val latitude: String? = "0.0",
    /**
     * longitude of target address
     */
    val longitude: String? = "0.0"
)
