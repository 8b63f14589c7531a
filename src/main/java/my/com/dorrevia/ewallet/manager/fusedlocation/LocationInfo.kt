/*
 * Serializable immutable sample of a latitude, longitude and timestamp.
 */
package my.com.dorrevia.ewallet.manager.fusedlocation

import java.io.Serializable

data class LocationInfo(
    val lat: Double,
    val lng: Double,
    val timeStamp: Long
) : Serializable
