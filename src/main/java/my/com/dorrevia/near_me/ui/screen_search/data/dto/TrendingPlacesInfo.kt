/*
 * Carries one trending place's name, coordinates, distance and formatted address, and any of these
 * fields may be null.
 */
package my.com.dorrevia.near_me.ui.screen_search.data.dto

import androidx.annotation.Keep

@Keep
data class TrendingPlacesInfo(
    val locationName: String?,
    val location: TrendingCoordinates?,
    val distance: Distance?,
    val trendingPlaceName: String?,
    val formattedAddress: String?
)
