package my.com.dorrevia.near_me.ui.search_location.data

/**
 * One autocomplete prediction; any field may be missing, and the data source maps a missing one
 * to an empty string.
 */
data class LocationDTO(
    val placeId: String? = null,
    val placeName: String? = null,
    val placeLocation: String? = null,
)
