package my.com.dorrevia.plugin_service_provider.maps

import android.content.Context
import my.com.dorrevia.plugin_service_provider.maps.model.MapLocation

/**
 * A map app or SDK that can show locations; [MapService] asks the registered ones in turn.
 */
interface MapServiceProvider {

    fun isAvailable(context: Context): Boolean

    /** True when the map was opened. */
    fun openMapView(
        context: Context,
        focusLocation: MapLocation,
        additionalLocations: List<MapLocation>,
    ): Boolean
}
