/*
 * An immutable Serializable station record; every field is nullable, coordinates are strings,
 * siteId defaults to 0 and the rest to null.
 */
package my.com.dorrevia.transportation.rfid.data.model

import java.io.Serializable

data class FuelStation(
        val uuid: String? = null,
        val siteId: Int? = 0,
        val siteName: String? = null,
        val stationName: String? = null,
        val address: String? = null,
        val latitude: String? = null,
        val longitude: String? = null
) : Serializable
