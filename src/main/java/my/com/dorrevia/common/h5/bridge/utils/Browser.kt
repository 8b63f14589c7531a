/*
 * Builds a Google Maps search web URL and marks itself as not a map app, keeping the inherited
 * empty package name.
 */
package my.com.dorrevia.common.h5.bridge.utils

import java.net.URLEncoder
import kotlin.text.Charsets

object Browser : MapDirection() {

    override var isMap: Boolean = false

    override fun directionUrl(location: Location): String {
        // Queries by "latitude,longitude" when isEnableGeoCode() is true, otherwise by address,
        // UTF-8 URL-encoded.
        return "https://www.google.com/maps/search/?api=1&query=" + if (location.isEnableGeoCode()) {
            URLEncoder.encode(location.latitude + "," + location.longitude, Charsets.UTF_8.name())
        } else URLEncoder.encode(location.address, Charsets.UTF_8.name())
    }
}
