/*
 * Describes one searchable place; every field is text defaulting to empty, so Location() is a
 * blank place and coordinates stay unparsed strings.
 */
package my.com.dorrevia.near_me.ui.search_location

data class Location(
    val placeId: String = "",
    val locationDetailName: String = "",
    val formattedAddress: String = "",
    val countryName: String = "",
    val countryCode: String = "",
    val latitude: String = "",
    val longitude: String = "",
    val distanceStr: String = "",
    val trendingPlaceName: String = "",

    val searchSessionId: String = "",
)
