/*
 * Bundles a place list with an optional focus point that defaults to null.
 */
package my.com.dorrevia.plugin_service_provider.maps.model

data class MapData(
    val locationList: List<LocationItem>,
    val focusPoint: FocusPoint? = null
)
