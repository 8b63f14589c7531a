/*
 * Carries one resolved location's id, name, address, geohash and country details.
 */
package my.com.dorrevia.initialization.data.dto

import androidx.annotation.Keep

/**
 * Only placeId is nullable; every field has a default.
 */
@Keep
data class LocationResult(
    val placeId: String? = "",
    val locationDetailName: String = "",
    val formattedAddress: String = "",
    val geohash: String = "",
    val countryName: String = "",
    val countryCode: String = ""
)
