package my.com.dorrevia.home.fusedlocation

import java.io.Serializable

/**
 * One location sample: latitude, longitude and the fix time (epoch milliseconds).
 */
data class LocationInfo(
    val lat: Double,
    val lng: Double,
    val timeStamp: Long
) : Serializable
