package my.com.dorrevia.maps

import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import my.com.dorrevia.plugin_service_provider.maps.model.MapLocation
import my.com.dorrevia.plugin_service_provider.maps.model.MapSelectionEvent
import org.greenrobot.eventbus.EventBus

/**
 * The screen [PetalMapsProvider.openMapView] opens: the focus location (extra_focus_location) and
 * the other locations (extra_additional_locations, absent when there are none) on a Petal map.
 * Without a focus location there is nothing to show and the screen closes. Confirming a location
 * answers the page that opened the map (a [MapSelectionEvent] with its id) and closes the screen.
 */
class MapActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val focus = focusLocation()
        if (focus == null) {
            finish()
            return
        }
        val others = additionalLocations()
        setContent {
            PetalMapView(focusLocation = focus, locations = others, onOverlayClick = { location ->
                EventBus.getDefault().post(MapSelectionEvent(location.id))
                finish()
            })
        }
    }

    @Suppress("DEPRECATION")
    private fun focusLocation(): MapLocation? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("extra_focus_location", MapLocation::class.java)
        } else {
            intent.getParcelableExtra("extra_focus_location")
        }

    @Suppress("DEPRECATION")
    private fun additionalLocations(): List<MapLocation> =
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayListExtra("extra_additional_locations", MapLocation::class.java)
        } else {
            intent.getParcelableArrayListExtra("extra_additional_locations")
        }) ?: emptyList()
}
