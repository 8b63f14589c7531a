/*
 * Reports a selection by its id, which may be null.
 */
package my.com.dorrevia.plugin_service_provider.maps.model

data class MapSelectionEvent(
    val id: String?
)
