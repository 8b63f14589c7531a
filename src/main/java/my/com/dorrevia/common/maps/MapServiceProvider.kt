/*
 * Parses a JSON map request into map data and asks the map service to open it, reporting the
 * result through one registered callback. Register the callback with addMapServiceCallback before
 * calling openMap.
 */
package my.com.dorrevia.common.maps

import android.content.Context
import my.com.dorrevia.plugin_service_provider.maps.MapService

class MapServiceProvider(
    private val context: Context
) {
    /**
     * Holds a single callback, and registering again replaces it. Because it is lateinit, reading
     * it before any registration throws.
     */
    private lateinit var mapServiceCallback: IMapServiceCallback

    companion object {
        const val ERROR_OPEN_MAP = "MAP0001"
        const val ERROR_PARSE_DATA = "MAP0002"
    }

    fun addMapServiceCallback(callback: IMapServiceCallback) {
        mapServiceCallback = callback
    }

    /**
     * If parsing gives null, the callback gets MAP0002 and the map service is never called. If the
     * service returns false, the callback gets MAP0001.
     */
    fun openMap(mapServiceRequest: MapServiceRequest) {
        val mapData = mapServiceRequest.toMapData()
        if (mapData == null) {
            mapServiceCallback.onMapOpenFailed(ERROR_PARSE_DATA, "Failed to parse map data")
            return
        }
        if (MapService.openMapWithData(context, mapData)) {
            mapServiceCallback.onMapOpenSuccess()
        }
        else {
            mapServiceCallback.onMapOpenFailed(ERROR_OPEN_MAP, "Failed to open map")
        }
    }
}
