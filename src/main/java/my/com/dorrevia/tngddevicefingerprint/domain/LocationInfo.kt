/*
 * Holds the coordinates as strings and converts them into a two-entry map, where AL1 carries the
 * longitude and AL2 the latitude.
 */
package my.com.dorrevia.tngddevicefingerprint.domain

data class LocationInfo(
        val latitude: String,
        val longitude: String
) : IConvertToMap {
    override fun toMap(): Map<String, String> {
        return mapOf(
                "AL1" to this.longitude,
                "AL2" to this.latitude
        )
    }
}
