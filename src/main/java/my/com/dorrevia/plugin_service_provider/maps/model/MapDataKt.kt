@file:JvmName("MapDataKt")

package my.com.dorrevia.plugin_service_provider.maps.model

/**
 * Converts each LocationItem to a MapLocation, keeping list order and copying every field by name.
 */
fun MapData.toMapLocations(): List<MapLocation> {
    // An empty locationList yields an empty list.
    return this.locationList.map { item ->
        MapLocation(
            id = item.id,
            title = item.title,
            address = item.address,
            distance = item.distance,
            latitude = item.latitude,
            longitude = item.longitude,
        )
    }
}
