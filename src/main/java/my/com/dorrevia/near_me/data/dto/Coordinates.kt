/*
 * Holds a latitude and longitude pair as strings, used by NearBrandRequestDTO.
 */
package my.com.dorrevia.near_me.data.dto

import androidx.annotation.Keep

@Keep
data class Coordinates(
    val latitude: String,
    val longitude: String
)
