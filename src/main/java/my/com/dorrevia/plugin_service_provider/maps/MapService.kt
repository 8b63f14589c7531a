package my.com.dorrevia.plugin_service_provider.maps

import android.content.Context
import my.com.dorrevia.plugin_service_provider.maps.model.MapData
import my.com.dorrevia.plugin_service_provider.maps.model.MapLocation
import my.com.dorrevia.plugin_service_provider.maps.model.toMapLocations

/**
 * Opens map data with the first registered provider that is available on the device. The focus is
 * the data's focus point, or its first location when it has none.
 */
object MapService {

    private val providers = mutableListOf<MapServiceProvider>()

    fun registerProvider(provider: MapServiceProvider) {
        if (provider !in providers) providers.add(provider)
    }

    fun openMapWithData(context: Context, mapData: MapData): Boolean {
        val locations = mapData.toMapLocations()
        val focus = mapData.focusPoint?.let { MapLocation(latitude = it.latitude, longitude = it.longitude) }
            ?: locations.firstOrNull() ?: return false
        val others = if (mapData.focusPoint == null) locations.drop(1) else locations
        return providers.firstOrNull { it.isAvailable(context) }
            ?.openMapView(context, focus, others) ?: false
    }
}
