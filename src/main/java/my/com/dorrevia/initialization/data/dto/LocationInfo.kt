package my.com.dorrevia.initialization.data.dto

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * The place the app treats as the user's location: resolved from GPS by /nm/v1/location/resolve,
 * picked by the user, or the module config's default. Stored as JSON by LocationInfoDataStore.
 */
@Keep
@Serializable
data class LocationInfo(
    val placeId: String? = "",
    val locationDetailName: String = "",
    val formattedAddress: String = "",
    val geoHash: String? = "",
    val countryName: String = "",
    val countryCode: String = "",
    val latitude: String = "",
    val longitude: String = "",
    // When the location was last chosen or resolved; a newer stamp makes an equal place a new value.
    val updateTimestamp: Long = 0L,
) {
    companion object
}

/** A location with every field empty, used when nothing is stored or selected. */
fun LocationInfo.Companion.empty() = LocationInfo()
