package my.com.dorrevia.plugin_service_provider.maps.i18n

import my.com.dorrevia.plugin_service_provider.common.utils.translate
import my.com.dorrevia.service_provider.R

/**
 * Copy of the map screens, grouped as the map components read it (i18ns.mapI18n.confirmStation).
 */
class MapI18ns(val mapI18n: MapI18n = MapI18n())

class MapI18n {
    /** Label of the button that confirms the station picked on the map. */
    val confirmStation: String by lazy {
        "maps.location.confirm.station".translate(R.string.maps_location_confirm_station)
    }
}
