/*
 * Holds a latitude and longitude pair, both kept as strings.
 */
package my.com.dorrevia.near_me.ui.screen_search.data.dto

import androidx.annotation.Keep

@Keep
data class TrendingCoordinates(
    val lat: String,
    val lon: String
)
