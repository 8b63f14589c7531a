/*
 * Holds one latitude and longitude pair as a plain value type.
 */
package my.com.dorrevia.plugin_service_provider.maps.model

data class FocusPoint(
    val latitude: Double,
    val longitude: Double
)
