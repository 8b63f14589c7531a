/*
 * Implements MapServiceProvider by reporting availability from whether a particular package is
 * installed, and by launching MapActivity with the focus location and any extra locations as
 * intent extras. Both methods turn any exception into false rather than propagating it.
 */
package my.com.dorrevia.maps

import android.content.Context
import android.content.Intent

import my.com.dorrevia.plugin_service_provider.maps.MapServiceProvider
import my.com.dorrevia.plugin_service_provider.maps.model.MapLocation

class PetalMapsProvider : MapServiceProvider {
    companion object {
        private const val TAG = "PetalMapsProvider"
    }

    override fun isAvailable(context: Context): Boolean {
        return try {
            // getPackageInfo throws when the package is not installed, so reaching the next line
            // means it exists.
            context.packageManager.getPackageInfo("com.huawei.hwid", 0)
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun openMapView(
        context: Context,
        focusLocation: MapLocation,
        additionalLocations: List<MapLocation>,
    ): Boolean {
        return try {
            val intent = Intent(context, MapActivity::class.java)
            intent.putExtra("extra_focus_location", focusLocation)
            if (additionalLocations.isNotEmpty()) {
                intent.putParcelableArrayListExtra(
                    "extra_additional_locations",
                    ArrayList(additionalLocations)
                )
            }
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }
}
