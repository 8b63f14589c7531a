/*
 * Describes one listed place with its identifier, text fields and coordinates.
 */
package my.com.dorrevia.plugin_service_provider.maps.model

data class LocationItem(
    val id: String,
    val title: String,
    val address: String,
    val distance: String,
    val latitude: Double,
    val longitude: Double
)
