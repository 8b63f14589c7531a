/*
 * Builds a Waze universal link. With usable coordinates it navigates to latitude,longitude;
 * otherwise it searches for the UTF-8 URL-encoded address.
 */
package my.com.dorrevia.common.h5.bridge.utils

import java.net.URLEncoder

object WazeMap : MapDirection() {

    override var packageName: String = WAZE_PACKAGE_NAME

    override fun directionUrl(location: Location): String {
        // For example, latitude 3.1 and longitude 101.6 give ll=3.1,101.6&navigate=yes.
        return if (location.isEnableGeoCode()) {
            "https://waze.com/ul?ll=${location.latitude},${location.longitude}&navigate=yes"
        } else
            "https://waze.com/ul?q=${
            URLEncoder.encode(
                location.address,
                Charsets.UTF_8.name()
            )
            }"
    }
}
