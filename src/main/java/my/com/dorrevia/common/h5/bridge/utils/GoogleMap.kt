/*
 * Produces the same Google Maps search URL as Browser but names the Google Maps app package and
 * keeps the inherited isMap value of true.
 */
package my.com.dorrevia.common.h5.bridge.utils

import java.net.URLEncoder
import kotlin.text.Charsets

object GoogleMap : MapDirection() {

    override var packageName: String = "com.google.android.apps.maps"

    override fun directionUrl(location: Location): String {
        return "https://www.google.com/maps/search/?api=1&query=" + if (location.isEnableGeoCode()) {
            URLEncoder.encode(location.latitude + "," + location.longitude, Charsets.UTF_8.name())
        } else URLEncoder.encode(location.address, Charsets.UTF_8.name())
    }
}
