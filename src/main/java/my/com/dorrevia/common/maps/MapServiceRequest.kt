/*
 * Wraps raw JSON and parses it only when asked; MapServiceProvider reports a null result as a
 * parse error.
 */
package my.com.dorrevia.common.maps

import my.com.dorrevia.plugin_service_provider.maps.model.MapData
import my.com.dorrevia.plugin_service_provider.maps.util.MapDataParser

data class MapServiceRequest(
    val jsonData: String
) {
    fun toMapData(): MapData? {
        return MapDataParser.parseMapData(jsonData)
    }
}
